package com.jalrolix.voffice.document;

/**
 * Request keys of the document-detail builders (DocumentApi). Values are spelled as the same
 * parameters are sent by the other document requests (DocumentRequests, DocumentConstants,
 * RequestKeys).
 */
public class DocumentParams {

    public static final String USER_ID = "userId";
    public static final String STAFF_ID = "staffId";
    public static final String TYPE = "type";
    /** Document id as updateDocumentProcessing and getListStaffReceiveFromDoc send it. */
    public static final String RECORD_ID = "docId";
    public static final String DOCUMENT_ID = "documentId";
    /** Id of a text (signing document), as RequestKeys.TEXT_ID. */
    public static final String ITEM_ID = "textId";
    public static final String PARENT_ID = "parentId";
    /** Processing flag sent with updateDocumentProcessing. */
    public static final String HANDLED = "isProcessing";
    /** "1" asks for the whole list, as getListGroup and getListReceivedPersonalGroup send it. */
    public static final String MODE = "isGetAll";
    /** The tree pages every list with startRecord/pageSize; both pairs send those keys. */
    public static final String START_RECORD = "startRecord";
    public static final String PAGE_SIZE = "pageSize";
    public static final String START_INDEX = "startRecord";
    public static final String PAGE_LENGTH = "pageSize";
}
