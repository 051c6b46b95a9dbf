/*
 * Holds string constants: dotted action names such as text.getDetail, which are final, and plain
 * parameter or field keys, most of which are public static but not final, so any code can reassign
 * them and every later reader sees the new value. Final String constants are compiled into the
 * classes that use them, so changing one needs those classes recompiled, and only final ones can
 * serve as switch case labels. Several names share one value, so the string, not the field name,
 * decides what is matched.
 */
package com.jalrolix.voffice.utils;

public class RequestKeys {

    public static String listTextProcessSignReview = "listTextProcessSignReview";
    public static String listTextProcessSignFlasing = "listTextProcessSignFlasing";
    public static String timeProcess = "Time_process";
    public static String listTextTimeProcess = "listTextTimeProcess";
    public static String status = "status";

    public static String isSecretary = "isSecretary";

    /**
     * Final, unlike the keys around it, so usable as a switch case label and inlined into callers
     * at compile time.
     */
    public static final String textGetDetail = "text.getDetail";

    /**
     * Differs from textGetDetail only by the WithComment suffix; both are final action names.
     */
    public static final String textGetDetailWithComment = "text.getDetailWithComment";

    public static String textId = "textId";
    /**
     * Value and field name differ in spelling; code matching on text must use lstPreSigern.
     */
    public static String lstPreSigner = "lstPreSigern";
    /**
     * The value is lstSignDraff, spelled differently from the field name.
     */
    public static String lstSignDraft = "lstSignDraff";
    public static String state = "state";
    public static String officePublishedName = "officePublishedName";
    public static String areaId = "areaId";
    public static String officeSenderId = "officeSenderId";
    public static String title = "title";
    /**
     * The value is recieverPlace, spelled differently from the field name.
     */
    public static String receiverPlace = "recieverPlace";
    public static String description = "description";
    public static String priorityName = "priorityName";
    public static String priorityId = "priorityId";
    public static String createDate = "createDate";
    public static String publishDate = "publishDate";
    /**
     * The value ends in a space, so it matches only a key written as loginName followed by that
     * space.
     */
    public static String loginName = "loginName ";
    public static String signLevel = "signLevel";
    public static String otherAttach = "OtherAttach";
    public static String creatorId = "creatorId";
    /**
     * A final action name placed among mutable keys; its finality, not its position, is what
     * allows it as a switch case label.
     */
    public static final String textSearchText = "text.searchText";
    public static String stateName = "stateName";


    /**
     * The value has three s letters (textProcesssId); TEXT_PROCESS_ID and PROCESS_ID below carry
     * the same string.
     */
    public static String textProcessId = "textProcesssId";
    public static String textComment = "textComment";
    public static String signDate = "signDate";
    public static String chiefId = "chiefId";
    public static String receivedId = "receivedId";
    public static String senderId = "senderId";

    /**
     * These count keys are mirrored by the COUNT_ aliases near the end, whose names do not follow
     * them: countTextRejectInitial is also COUNT_EXPIRED.
     */
    public static String countTextRejectInitial="countTextRejectInitial";
    public static String countTextWaitingInitial="countTextWaitingInitial";
    public static String countTextSignRejectByLeader="countTextSignRejectByLeader";
    public static String countTextSigned="countTextSigned";
    public static String countTextSignedInitial="countTextSignedInitial";
    public static String countTextAll="countTextAll";
    public static String countTextWaitSign="countTextWaitSign";
    /**
     * The value is countTextrejectd, not the field name; COUNT_REJECTED below holds the same
     * string.
     */
    public static String countTextRejected="countTextrejectd";
    public static String statusAll="statusAll";
    public static String countTextSecretaryAll="countTextSecretaryAll";
    public static String countTextSecretaryWaitSign="countTextSecretaryWaitSign";
    public static String countTextSecretarySigned="countTextSecretarySigned";
    public static String countTextSecretaryReject="countTextSecretaryReject";

    public static String countTextEnact="countTextEnact";

    public static final String actionDigitalDocument = "MobileDigitalSign.actionDigitalDocument";

    public static final String rejectSignDocumentAction = "MobileDigitalSign.rejectSignDocumentAction";

    public static final String countText = "text.countText";

    public static String roleUserId = "roleUserId";
    public static String jobName = "jobName";
    public static String officeSender = "officeSender";
    public static String code = "code";
    public static String isDeleted = "isDeleted";
    public static String typeName = "typeName";
    public static String sTypeName = "sTypeName";
    public static String creatorName = "creatorName";
    public static String areaName = "areaName";
    public static String stypeId = "stypeId";
    public static String registerNumber = "registerNumber";
    public static String typeId = "typeId";
    public static String documentId = "documentId";
    public static String signatureType = "signatureType";
    public static String attack = "attack";
    public static String mainStatus = "mainStatus";

    public static String listText = "listText";
    public static String isDoc = "isDoc";

    public static String orderNumberMax = "orderNumberMax";
    public static String orderNumber = "orderNumber";
    public static String numberHtime = "numberHtime";

    public static String keyword = "keyword";

    public static String startDate = "startDate";
    public static String completeDate = "completeDate";

    public static final String textProcessByTextId = "text.getTextProcessByTextId";

    public static final String textProcessSignMainReviewFlashingByTextId = "text.getTextProcessSignMainReviewFlashingByTextId";

    public static String groupName = "groupName";
    public static String chiefName = "chiefName";
    public static final String textInforTranstionSign = "text.getInforTranstionSign";

    public static String comment = "comment";
    public static String rejectType = "rejectType";
    public static String phoneNumber = "phoneNumber";

    public static final String countTextByStatus = "text.getCountTextByStatus";
    public static final String tranformToPreSigner = "MobileDigitalSign.actionTranformToPreSigner";
    public static final String commentTranformToPreSigner = "MobileDigitalSign.actionCommentTranformToPreSigner";

    public static final String getListStaffByGroupId = "staff.getListStaffByGroupId";

    public static String orgId = "orgId";

    public static String enforcementId="enforcementId";
    public static String isSigned="isSigned";
    public static String isResign="isResign";
    public static String startDateFrom="startDateFrom";
    public static String startDateTo="startDateTo";

    public static String isCount = "isCount";
    public static String fileName = "fileName";
    public static String filePath = "filePath";
    public static String signedHash = "signedHash";
    public static String publicKey = "publicKey";
    public static String serial = "serial";

    public static String startExpiredDate = "startExpiredDate";
    public static String endExpiredDate = "endExpiredDate";


    public static final String textActionSearchText = "textAction.searchText";
    /**
     * Same string as textActionSearchText, so comparing a value against either gives the same
     * result.
     */
    public static final String textActionSearchTextSecond = "textAction.searchText";

    public static final String countTextSignAll = "textAction.countTextSignAll";

    public static final String lstTextTextAttach = "text.getLstTextTextAttach";

    public static final String searchTextByVanthu = "text.searchTextByVanthu";
    public static final String countTextByVanthu = "text.countTextByVanthu";

    public static final String digitalDocumentVT = "MobileDigitalSign.actionVTDigitalDocument";
    public static final String rejectSignDocByVTAction = "MobileDigitalSign.rejectSignDocByVTAction";
    /**
     * type is also the value of TASK_TYPE, TYPE, FILE_MODE and FileType below.
     */
    public static String type = "type";

    public static String areaType = "areaType";
    public static String strSearch = "strSearch";
    public static String strGroupId = "strGroupId";
    public static String chkSendSms = "chkSendSms";
    public static String roleId = "roleId";
    public static String userId = "userId";
    public static String groupId = "groupId";
    public static String pageSize = "pageSize";
    public static String startRecord = "startRecord";
    public static String filterType = "filterType";
    /**
     * isOrderDesc is also the value of RECEIVE_DATE_TO below.
     */
    public static String isOrderDesc = "isOrderDesc";
    public static String isFromReadFile = "isFromReadFile";
    public static String assignerComment = "assignerComment";
    public static String assignerName = "assignerName";
    public static String staffId = "staffId";
    public static String listTextId = "listTextId";
    public static String listInfoFlashSign = "listInfoFlashSign";
    public static String listTextProcessSignMain = "listTextProcessSignMain";



    // Upper-case names used by the list, mission and file builders; values as the same
    // parameters are spelled by the other requests (for example textAction.searchText pages with
    // pageSize and startRecord, and Files.DownloadContentFile takes type, fileName, filePath and
    // documentId).
    public static final String PAGE_SIZE = "pageSize";
    public static final String PAGE_NO = "startRecord";
    /**
     * Same string as PAGE_NO, so the two names are interchangeable.
     */
    public static final String PAGE_INDEX = "startRecord";
    public static final String FOLDER_ID = "folderId";
    public static final String TASK_TYPE = "type";
    /**
     * Go by the values: TYPE_KEYS is areaType, TYPE_VALUE strSearch, ASSIGN_GROUPS roleId,
     * USER_ASSIGN_DOC_INFO_ID userId and TYPE_FILTER groupId, none matching its own name.
     */
    public static final String TYPE_KEYS = "areaType";
    public static final String TYPE_VALUE = "strSearch";
    public static final String ASSIGN_GROUPS = "roleId";
    public static final String USER_ASSIGN_DOC_INFO_ID = "userId";
    public static final String TYPE_FILTER = "groupId";
    /**
     * RECEIVE_DATE_TO holds isOrderDesc, so it names the ordering key, not a date.
     */
    public static final String RECEIVE_DATE_TO = "isOrderDesc";
    /**
     * ARR_DOCUMENT_ID, TEXT_ID and DEPARTMENT all hold textId, so they cannot be told apart by
     * value.
     */
    public static final String ARR_DOCUMENT_ID = "textId";
    public static final String TEXT_ID = "textId";
    /**
     * Triple-s spelling, the same as textProcessId above; PROCESS_ID holds it too.
     */
    public static final String TEXT_PROCESS_ID = "textProcesssId";
    public static final String PROCESS_ID = "textProcesssId";
    public static final String PROCESS_VALUE = "processValue";
    public static final String PROCESS_NOTE = "processNote";
    public static final String ATTACHED_VALUE = "attachValue";
    public static final String STR_COMMENT = "comment";
    public static final String STR_NOTE = "note";
    public static final String STR_FILE = "strFile";
    public static final String STR_ORDINAL = "strOrdinal";
    public static final String STR_ORDINAL_ID = "strOrdinalId";
    /**
     * HAS_SECRETARY is isSecretary, the same string as the mutable key near the top.
     */
    public static final String HAS_SECRETARY = "isSecretary";
    public static final String FIELD_KEY = "key";
    public static final String FIELD_VALUE = "value";
    public static final String OPTIONAL_INFO = "optionalInfo";
    public static final String OPTION_FLAG = "optionFlag";
    public static final String SERIAL_CER = "serialCer";
    /**
     * USER_ID and USER_ASSIGN_DOC_INFO_ID both hold userId.
     */
    public static final String USER_ID = "userId";
    /**
     * The COUNT_ aliases go by value: COUNT_PROCESSING reads countTextWaitingInitial,
     * COUNT_PROCESSED countTextSignedInitial, COUNT_EXPIRED countTextRejectInitial and
     * COUNT_UNREAD countTextSignRejectByLeader.
     */
    public static final String COUNT_TOTAL = "countTextAll";
    public static final String COUNT_WAITING = "countTextWaitSign";
    public static final String COUNT_SIGNED = "countTextSigned";
    public static final String COUNT_REJECTED = "countTextrejectd";
    public static final String COUNT_PROCESSING = "countTextWaitingInitial";
    public static final String COUNT_PROCESSED = "countTextSignedInitial";
    public static final String COUNT_EXPIRED = "countTextRejectInitial";
    public static final String COUNT_UNREAD = "countTextSignRejectByLeader";
    /**
     * ITEM_LIST and SIMPLE_ITEM_LIST reuse listText and listTextId; FILE_LIST, listFileSignMain,
     * has no lower-case twin here.
     */
    public static final String ITEM_LIST = "listText";
    public static final String SIMPLE_ITEM_LIST = "listTextId";
    public static final String FILE_LIST = "listFileSignMain";
    public static final String NAME = "name";
    public static final String FULL_NAME = "fullName";
    public static final String POSITION = "position";
    /**
     * DEPARTMENT holds textId, the same string as TEXT_ID.
     */
    public static final String DEPARTMENT = "textId";
    public static final String STATUS = "status";
    public static final String ATTACH_ID = "attachId";
    public static final String RECEIVE_DATE = "receiveDate";
    public static final String CONTACT_EMAIL = "email";
    public static final String DISPLAY_VERSION = "displayVersion";
    public static final String VERSION = "version";
    public static final String REMAINING_DAYS = "remainingDays";
    public static final String TYPE = "type";
    /**
     * ORG_ID and ENFORCEMENT_ID are final copies of orgId and enforcementId.
     */
    public static final String ORG_ID = "orgId";
    public static final String OWNER_ID = "ownerId";
    public static final String ENFORCEMENT_ID = "enforcementId";
    public static final String EMPLOYEE_ID = "employeeId";
    public static final String MISSION_ID = "missionId";
    /**
     * KEYWORD, FILTER_TYPE and START_DATE repeat keyword, filterType and startDate above; END_DATE
     * is endDate, not completeDate.
     */
    public static final String KEYWORD = "keyword";
    public static final String FILTER_TYPE = "filterType";
    public static final String FROM_DATE = "fromDate";
    public static final String TO_DATE = "toDate";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    /**
     * FILE_MODE, FILE_NAME, FILE_PATH and FILE_ID equal FileType, FileNameRequest, FilePath and
     * FileId below, and the lower-case type, fileName, filePath and documentId.
     */
    public static final String FILE_MODE = "type";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_ID = "documentId";
    /**
     * A second set of names for the same four file keys; either set yields identical strings.
     */
    public static final String FileType = "type";
    public static final String FileNameRequest = "fileName";
    public static final String FilePath = "filePath";
    public static final String FileId = "documentId";
}
