/*
 * Serializable value holder for one document row, read by DocumentDetailAdapter and passed to
 * DocumentExtentPopup. Text fields start as empty strings and priority as 0, so an object that was
 * never filled can still be displayed without null checks.
 */
package com.jalrolix.voffice.document.detail;

import java.io.Serializable;

/**
 * Because it is Serializable, an instance can be stored in a Bundle or Intent extra. All fields
 * must therefore stay serializable.
 */
public class DocumentDetail implements Serializable {
   /**
    * Fields are package-private, so classes in this package can read them directly as well as
    * through the accessors.
    */
   String documentId = "";
   String title = "";
   String content = "";
   String createdDate = "";
   String dueDate = "";
   String status = "";
   String sender = "";
   int priority = 0;
   String receiver = "";
   String attachment = "";
   String department = "";

   public String getDocumentId() {
      return this.documentId;
   }

   public void setPriority(int pri) {
      this.priority = pri;
   }

   public void setDocumentId(String documentId) {
      this.documentId = documentId;
   }

   public String getTitle() {
      return this.title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getContent() {
      return this.content;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public String getCreatedDate() {
      return this.createdDate;
   }

   public void setCreatedDate(String createdDate) {
      this.createdDate = createdDate;
   }

   public String getStatus() {
      return this.status;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public String getSender() {
      return this.sender;
   }

   public void setSender(String sender) {
      this.sender = sender;
   }

   public int getPriority() {
      return this.priority;
   }

   public void setReceiver(String name) {
      this.receiver = name;
   }

   public String getReceiver() {
      return this.receiver;
   }

   /**
    * The adapter uses an empty due date to decide whether to show a date range or a single date,
    * so store "" rather than null for "no due date".
    */
   public void setDueDate(String dueDate) {
      this.dueDate = dueDate;
   }

   public String getDueDate() {
      return this.dueDate;
   }

   public void setAttachment(String attachment) {
      this.attachment = attachment;
   }

   public String getAttachment() {
      return this.attachment;
   }

   public void setDepartment(String depart) {
      this.department = depart;
   }

   public String getDepartment() {
      return this.department;
   }
}
