package com.jalrolix.voffice.document;

/**
 * Field names of the receiver and receiver-group records in a document detail reply, as the
 * detail screen reads them (same values as the matching DocumentConstants names).
 */
public class DocumentKeys {

    /** Receiver's staff code. */
    public static final String KEY_USER_ID = "staffCode";
    /** Receiver's staff id. */
    public static final String KEY_UNIT = "staffId";
    /** Whether the document was received directly. */
    public static final String KEY_CODE = "isReceiveDirect";
    /** Receiver's role name. */
    public static final String KEY_RECEIVER_DEPARTMENT = "roleName";
    /** Receiver id. */
    public static final String KEY_STATUS = "receiverId";
    /** Receiver group id. */
    public static final String KEY_ROLE = "receiverGroupId";
    /** Receiver name. */
    public static final String KEY_NOTE = "receiveName";
    /** Receiver's comment. */
    public static final String KEY_COMMENT = "commentContent";
    /** Date received (first key tried). */
    public static final String KEY_TITLE = "revcDate";
    /** Date received (fallback key). */
    public static final String KEY_RECEIVER_TITLE = "receiveDate";
    /** Document id of a receiver group entry. */
    public static final String KEY_DEPARTMENT = "documentId";
    /** Receiver group name. */
    public static final String KEY_GROUP_NAME = "groupName";
    /** List of receiver groups. */
    public static final String KEY_RECEIVER_GROUP_LIST = "groupReceiverDoc";
    /** Id of a comment attachment. */
    public static final String KEY_FILE_ID = "fileAttachmentId";
}
