/*
 * Collects the string keys of document requests and records as constants, so builders and parsers
 * spell each key once. The value, not the constant's name, is what is sent, and several differ,
 * such as NUMBER for "registerNumber" or DEPART_LEVEL for "orgLevel".
 */
package com.jalrolix.constants;

/**
 * Request keys of the document list, search and record builders (DocumentApi). Where the tree
 * sends the same field elsewhere (DocumentConstants, RequestKeys), the value is spelled the same.
 */
public class DocumentFields {

    public static final String STAFF_ID = "staffId";
    public static final String DOC_ID = "docId";
    public static final String START_RECORD = "startRecord";
    public static final String PAGE_SIZE = "pageSize";
    /** Document number/symbol, as DocumentConstants.codeNumber. */
    public static final String DOC_SYMBOL = "codeNumber";
    /**
     * Bounds of the date filter, sent as fromDate and toDate.
     */
    public static final String DATE_FROM = "fromDate";
    public static final String DATE_TO = "toDate";
    /** Mark flag, as the synced document list carries it. */
    public static final String MARK_VALUE = "isMark";
    /** Status filter of the document lists, as DocumentConstants.searchStatus. */
    public static final String MSG_STATUS = "searchStatus";
    public static final String MSG_ID = "msgId";
    public static final String FUN_USER_SELECTED = "funUserSelected";
    public static final String LIST_STATUS_REMOVE = "listStatusRemove";
    public static final String LIST_STATUS_ADD = "listStatusAdd";

    // Fields of a document record.
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String NUMBER = "registerNumber";
    public static final String ARRIVAL_NUMBER = "incomingNumber";
    public static final String SYNC_LEVEL = "securityLevel";
    public static final String SYNC_URGENCY = "urgency";
    public static final String AREA_LEVEL = "area";
    public static final String SEMI_DAY_TIME_READ = "semiDayTimeRead";
    public static final String DOC_KEY = "docKey";
    public static final String STATUS = "status";
    public static final String GROUP_LEVEL = "groupLevel";
    public static final String DEPART_LEVEL = "orgLevel";
    public static final String DISTRIBUTION_NUMBER = "distributionNumber";
    public static final String FILE_SYNC = "fileSync";
    public static final String DOC_COUNT = "countDoc";
    public static final String DOC_DAY_TIME_READ = "docDayTimeRead";
    /**
     * The key carries an id, conclusionId, although the constant is named CONCLUSION.
     */
    public static final String CONCLUSION = "conclusionId";
    public static final String DOC_NUMBER_READ = "docNumberRead";
    public static final String DOC_NUMBER_ALLOW_READ = "docNumberAllowRead";
    /**
     * This is the same key LoginActivity2 wraps a reply's code under before LoginHelper parses it.
     */
    public static final String ERROR_CODE = "errorCode";
}
