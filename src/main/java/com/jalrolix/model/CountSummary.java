/*
 * Holds the counters of one document list as strings. Two sets of setters write the same fields:
 * the document-list names such as setNewCount are aliases for the plain setters.
 */
package com.jalrolix.model;

public class CountSummary {

	/**
	 * The counts are stored exactly as given. Nothing here parses, checks or defaults them, so
	 * each one is null until it is set.
	 */
	String pending;
	String approved;
	String processed;
	String rejected;
	String expired;
	String total;
	String overdue;
	

	public String getOverdue() {
		return overdue;
	}

	public void setOverdue(String overdue) {
		this.overdue = overdue;
	}

	public String getPending() {
		return pending;
	}

	public void setPending(String pending) {
		this.pending = pending;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getApproved() {
		return approved;
	}

	public void setApproved(String approved) {
		this.approved = approved;
	}

	public String getProcessed() {
		return processed;
	}

	public void setProcessed(String processed) {
		this.processed = processed;
	}

	public String getRejected() {
		return rejected;
	}

	public void setRejected(String rejected) {
		this.rejected = rejected;
	}

	public String getExpired() {
		return expired;
	}

	public void setExpired(String expired) {
		this.expired = expired;
	}

	/*
	 * The document list counters: new in pending, being processed in processed, all in total,
	 * saved in approved, not read in overdue and read in expired.
	 */

	public void setNewCount(String newCount) {
		// Writes the same field as setPending, so whichever of the two runs last sets the value
		// getPending returns. The other aliases below behave the same way; rejected has only its
		// own setter.
		this.pending = newCount;
	}

	public void setProcessingCount(String processingCount) {
		this.processed = processingCount;
	}

	public void setAllCount(String allCount) {
		this.total = allCount;
	}

	public void setSavedCount(String savedCount) {
		this.approved = savedCount;
	}

	public void setNotReadCount(String notReadCount) {
		this.overdue = notReadCount;
	}

	public void setReadCount(String readCount) {
		this.expired = readCount;
	}
}
