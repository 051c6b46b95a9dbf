/*
 * Collects the string keys and dotted operation names that the document code shares, all as static
 * fields of a class with no instance state and no methods. Two kinds of value sit side by side:
 * plain keys such as staffId or deadlineDate, and names of the form prefix.operation such as
 * document.getDetailDocument or DocumentAction.search, plus three names starting with tbl_. Some
 * fields are final literals, which the compiler copies into every class that reads them. The
 * others are mutable statics, read at run time. Many values repeat under different field names, so
 * each field holds its own reference and changing one leaves its duplicates untouched.
 */
package com.jalrolix.voffice.document;

/**
 * Declares no constructor, so Java supplies a public no-argument one; an instance offers nothing
 * beyond the static fields.
 */
public class DocumentConstants {

    /**
     * Mutable: any class can assign a new value, and every later read through this field sees it,
     * while countValue below, which starts with the same text, keeps its own value. Because the
     * field is not final it cannot be a switch case label.
     */
    public static String count = "count";

    public static String quantityTasksList = "quantityTasksList";

    /**
     * Together with quantityTasksList above, five of the quantity keys share a suffix with keys
     * declared later: tasksList, empSendDoc, empRecipientDoc, attachFiles and groupReceiverDoc.
     * quantityNotesResult has no such partner. The texts differ, so each pair is two separate
     * keys.
     */
    public static String quantityNotesResult = "quantityNotesResult";
    public static String quantityEmpSendDoc = "quantityEmpSendDoc";
    public static String quantityEmpRecipientDoc = "quantityEmpRecipientDoc";
    public static String quantityAttachFiles = "quantityAttachFiles";
    public static String quantityGroupReceiverDoc = "quantityGroupReceiverDoc";

    public static String staffCode = "staffCode";
    public static String receiveName = "receiveName";
    /**
     * The text mobile is also held by mobileNumber and phoneMobile; a new value assigned here does
     * not carry over to them.
     */
    public static String mobile = "mobile";
    public static String senderMobile = "senderMobile";

    public static String incomingNumber = "incomingNumber";

    public static String url = "url";

    /**
     * The value ends in upper-case ID, while creatorId further down ends in Id. Java string
     * comparison is case-sensitive, so the two keys never match each other.
     */
    public static String creatorIdKey = "creatorID";

    public static String isForwardAgent = "isForwardAgent";

    public static String listUserSign = "listUserSign";

    public static String listTextSignReview = "listTextSignReview";

    public static String assignerComment = "assignerComment";

    public static String state = "state";

    public static String textProcessId = "textProcesssId";
    public static String textComment = "textComment";

    public static String sendDate = "sendDate";

    public static String signDate = "signDate";

    public static String chiefName = "chiefName";

    public static String stateName = "stateName";

    public static String chiefId = "chiefId";
    public static String revcDate = "revcDate";
    public static String mainGroupName = "mainGroupName";

    public static String officialDispatchId = "officialDispatchId";

    public static String arrJoinGroupIdName = "arrJoinGroupIdName";

    public static String recvStaffId = "recvStaffId";
    public static String completedDate = "completedDate";
    public static String creatorName = "creatorName";
    public static String parentGroupId = "parentGroupId";
    public static String taskCount = "taskCount";
    public static String month = "month";
    public static String mainRecvGroupId = "mainRecvGroupId";
    public static String taskProposalId = "taskProposalId";
    public static String recvStaffName = "recvStaffName";
    public static String typeId = "typeId";

    public static String tasksList = "tasksList";
    public static String commentFromDir = "commentFromDir";
    public static String stateSign = "stateSign";
    public static String documentItem = "documentItem";

    public static String priority = "priority";
    public static String area = "area";
    public static String listAttachment = "listAttachment";
    public static String storage = "storage";

    /**
     * First of the final operation names. A final field set from a literal is a compile-time
     * constant, so other classes get the text at compile time. A changed value here reaches them
     * only after they are recompiled.
     */
    public static final String documentGetSyncDocument = "document.getSyncDocument";
    public static final String documentCountDocumentNotSync = "document.countDocumentNotSync";
    public static final String documentUpdateListMark = "document.updateListMark";
    public static final String documentUpdateReadDocument = "document.updateReadDocument";
    public static final String documentGetListDocumentByStatus = "document.getListDocumentByStatus";
    /**
     * receivedId, recevId and receiverId hold three distinct strings despite their similar names;
     * a lookup succeeds only with the exact text.
     */
    public static String receivedId = "receivedId";
    public static String listTextSignMain = "listTextSignMain";

    public static String listTextSignFlashing = "listTextSignFlasing";

    public static String recvGroupId = "recvGroupId";

    public static String progress = "progress";

    public static String conclusionName = "conclusionName";

    public static String joinGroupName = "joinGroupName";

    public static String startDate = "startDate";

    public static String parentWorkId = "parentWorkId";
    public static String parentWorkName = "parentWorkName";
    public static String taskType = "taskType";

    public static String proposalStatus = "proposalStatus";

    public static String isDeptWork = "isDeptWork";

    public static String logUserName = "logUserName";

    public static String taskName = "taskName";

    public static String conclusionId = "conclusionId";

    public static String description = "description";

    public static String parentGroupName = "parentGroupName";

    public static String year = "year";
    public static String isMain = "isMain";
    public static String taskId = "taskId";

    public static String otherTask = "otherTask";

    /**
     * Differs from creatorIdKey only in the case of its final letter, so each finds only entries
     * stored under its own spelling.
     */
    public static String creatorId = "creatorId";
    public static String joinStaffName = "joinStaffName";
    public static String arrJoinStaffIdName = "arrJoinStaffIdName";
    public static String arrJoinStaffGroupId = "arrJoinStaffGroupId";

    public static String groupName = "groupName";

    /**
     * tableDocument and tableDocAttach follow further down; these three are the only values in the
     * class with the tbl_ prefix.
     */
    public static final String tableDocNote = "tbl_DocNote";

    public static String rowid = "rowid";
    public static String userId = "userId";
    public static String searchStatus = "searchStatus";

    public static String isNotRead = "isNotRead";
    public static String isImportant = "isImportant";
    public static String isAll = "isAll";

    public static String loaded = "loaded";
    /**
     * perLoad and pageSize are separate keys; a value stored under one is not found when looked up
     * under the other.
     */
    public static String perLoad = "perLoad";
    public static String pageSize = "pageSize";
    public static String startRecord = "startRecord";
    public static String addGroup = "addGroup";
    public static String startSync = "startSync";
    /**
     * Unlike the mutable keys around it, this one is final, so it can serve as a case label and is
     * inlined at compile time. Its text starts with a capital I, while the id key near the end is
     * all lower-case.
     */
    public static final String idKey = "Id";
    public static String textId = "textId";
    public static String content = "content";
    /**
     * Same text as revcDate above. Since neither is final, reassigning one leaves the other on the
     * old value.
     */
    public static String textRevcDate = "revcDate";
    public static String deadlineDate = "deadlineDate";
    /**
     * The text promulgateDate is held by three fields: this one, promulgateDate and
     * KEY_PROMULGATE_DATE. Only the last is final.
     */
    public static String textPromulgateDate = "promulgateDate";
    public static String staffName = "staffName";
    public static String registerNumber = "registerNumber";
    public static String isNew = "isNew";
    public static String isLock = "isLock";
    public static String title = "title";
    public static String titleUnsigned = "titleUnsigned";
    public static String codeNumber = "codeNumber";

    /**
     * Operation names come with two kinds of prefix: a lower-case one such as document. or staff.,
     * and a capitalised one such as DocumentAction. further down. The prefix is part of the
     * string, so document.sendDocumentToGroup and DocumentAction.sendDocumentToGroup are different
     * values.
     */
    public static final String documentQuickSearch = "document.quickSearch";
    /**
     * The only operation-style value written in upper case with an underscore instead of a dotted
     * prefix.
     */
    public static final String fnUserSelect = "FN_USERSELECT";

    public static final String documentCountDocument = "document.countDocument";
    public static final String documentCountUnReadDocument = "document.countUnReadDocument";
    public static final String documentGetCountDocByStatus = "document.getCountDocByStatus";

    public static final String documentActionSearchDoc = "document.actionSearchDoc";
    public static final String documentCountSearchDoc = "document.countSearchDoc";

    public static final String documentGetListGroupDocSendTo = "document.getListGroupDocSendTo";
    public static final String staffGetListStaffByGroupId = "staff.getListStaffByGroupId";
    public static final String documentGetLstReceiveStaffDoc = "document.getLstReceiveStaffDoc";
    public static final String staffGetListGroupByStaffId = "staff.getListGroupByStaffId";
    public static final String staffGetListStaffOfGroup = "staff.getListStaffOfGroup";

    public static final String documentSendDocumentToStaff = "document.sendDocumentToStaff";
    public static final String documentSendDocumentToGroup = "document.sendDocumentToGroup";
    public static final String documentSendDocumentToListPersonalGroup = "document.sendDocumentToListPersonalGroup";

    public static final String documentGetDetailDocument = "document.getDetailDocument";
    public static final String documentGetDetailFromTask = "document.getDetailFromTask";
    public static final String documentUpdateDocumentProcessing = "document.updateDocumentProcessing";

    public static final String documentGetListReceiveFromDoc = "document.getListReceiveFromDoc";
    public static final String documentCountReceiveFromDoc = "document.countReceiveFromDoc";
    public static final String documentGetListCommentById = "document.getListCommentById";
    public static final String documentGetListSignUserById = "document.getListSignUserById";
    public static final String textGetInfoFlashSign = "text.getInfoFlashSign";
    public static final String textCountTextTimeProcess = "text.countTextTimeProcess";

    public static final String tableDocument = "tbl_Document";
    public static final String tableDocAttach = "tbl_DocAttach";

    public static String staffEmail = "staffEmail";
    public static String docProcessing = "docProcessing";
    public static String docSaved = "docSaved";
    public static String docAll = "docAll";
    public static String searchAll = "searchAll";
    public static String docNotRead = "docNotRead";
    public static String docIsRead = "docIsRead";
    public static String countDocumentByStatus = "countDocumentByStatus";
    public static String receiveDate = "receiveDate";
    public static String receiverId = "receiverId";
    public static String email = "email";
    public static String roleName = "roleName";
    public static String fullName = "fullName";
    public static String userLogin = "userLogin";
    public static String logOut = "logOut";


    public static String processTime = "processTime";
    public static String isReceiveDirect = "isReceiveDirect";
    public static String fileName = "fileName";
    public static String path = "path";
    public static String fileAttachmentId = "fileAttachmentId";
    public static String name = "name";
    public static String attachment = "attachment";
    public static String pathClient = "pathClient";
    public static String noteText = "noteText";
    public static String noteTextUnsigned = "noteTextUnsigned";
    public static String dateNote = "dateNote";
    public static String staffId = "staffId";
    public static String codeNumberUnsigned = "codeNumberUnsigned";
    public static String fromDate = "fromDate";
    public static String toDate = "toDate";
    public static String endDate = "endDate";
    public static String signer = "signer";
    public static String status = "status";
    public static String commentContent = "commentContent";
    public static String isMark = "isMark";
    public static String confirmDate = "confirmDate";
    public static String documentExtra = "documentExtra";
    public static String idDocumentInStaff = "idDocumentInStaff";
    public static String documentId = "documentId";
    public static String isVote = "isVote";
    public static String staffIdSendDoc = "staffIdSendDoc";
    public static String isRead = "isRead";
    public static String homepage = "homepage";
    public static String keyword = "keyword";
    public static String dateNumberBefor = "dateNumberBefor";
    public static String strStatus = "strStatus";
    public static String type = "type";

    public static String keySearch = "keySearch";
    public static String attack = "attack";
    public static String countDoc = "countDoc";
    public static String code = "code";
    public static String noteId = "noteId";
    public static String docNew = "docNew";
    public static String staffMobile = "staffMobile";
    /**
     * staffFullname and fullnameKey both hold the all-lower-case fullname. fullName and
     * KEY_FULL_NAME hold fullName with a capital N. Choosing the wrong field reads a different
     * key.
     */
    public static String staffFullname = "fullname";
    /**
     * Shares its text with mobile and phoneMobile. phoneNumber and MOBILEPHONE hold two other
     * keys.
     */
    public static String mobileNumber = "mobile";
    public static String jobTitle = "jobTitle";


    /**
     * Holds the same text as listStaff, so both fields address one key.
     */
    public static String listStaffDetail = "listStaff";

    /**
     * All-lower-case loginname, also held by loginNameKey, LOGIN_KEY and LOGIN_NAME; only the last
     * two are final.
     */
    public static String loginName = "loginname";

    /**
     * Same text as groupName and KEY_GROUP_NAME.
     */
    public static String staffGroupName = "groupName";

    public static String userEmail = "email";

    /**
     * staffid in lower case, as in staffIdLower. The staffId field has a capital I, so a map
     * filled under one spelling does not answer the other.
     */
    public static String staffIdKey = "staffid";

    /**
     * groupid here, but groupId in groupId and targetGroupId; the two spellings are different
     * keys.
     */
    public static String groupIdShort = "groupid";

    public static String fullnameKey = "fullname";

    public static String jobTitleKey = "jobTitle";

    public static String phoneMobile = "mobile";

    /**
     * Second field holding count. String literals with equal text are interned, so count and
     * countValue start as the same String object and even a reference comparison matches, until
     * one of them is reassigned.
     */
    public static String countValue = "count";

    /**
     * Its capitalised-prefix counterpart, documentActionTranferTextPromulgateOrNotPromulgate,
     * appears further down with the same operation text.
     */
    public static final String documentTranferTextPromulgateOrNotPromulgate = "document.tranferTextPromulgateOrNotPromulgate";

    /**
     * The DocumentAction. names repeat several document. operation names with a different prefix.
     * Each is a full string, prefix included, and matches only that exact text.
     */
    public static final String documentActionSearch = "DocumentAction.search";
    public static final String documentActionCountDocument = "DocumentAction.countDocument";
    public static final String documentActionGetDocumentDetail = "DocumentAction.getDocumentDetail";
    public static final String documentActionGetListGroup = "DocumentAction.getListGroup";
    public static final String documentActionSendDocumentToGroup = "DocumentAction.sendDocumentToGroup";
    public static final String documentActionSendDocumentToStaff = "DocumentAction.sendDocumentToStaff";
    public static final String documentActionGetListReceiver = "DocumentAction.getListReceiver";
    public static final String syncFavActionSyncOrganizationFav = "syncFavAction.syncOrganizationFav";
    public static final String syncFavActionSyncEmployeeFav = "syncFavAction.syncEmployeeFav";
    public static final String cvGroupActionGetListStaffOfGroup = "CvGroupAction.getListStaffOfGroup";
    public static final String cvGroupActionGetListGroup = "CvGroupAction.getListGroup";
    public static final String documentActionUpdateDocumentProcessing = "DocumentAction.updateDocumentProcessing";

    public static String docId = "docId";
    public static String lstGroupId = "lstGroupId";
    public static String lstStaff = "lstStaff";
    public static String comment = "comment";
    public static String groupId = "groupId";
    public static String publisherId = "publisherId";
    public static String isProcessing = "isProcessing";
    public static String phoneNumber = "phoneNumber";
    public static String addInfor = "addInfor";
    public static String note = "note";
    public static String senderId = "senderId";
    public static String sendGroupId = "sendGroupId";
    public static String receiverGroupId = "receiverGroupId";
    public static String docCode = "docCode";
    public static String officeSender = "officeSender";


    public static String listDoc = "listDoc";
    public static String listStaffReceive = "listStaffReceive";

    /**
     * Holds groupId, the same text as the groupId field. The different field name does not make it
     * a separate key.
     */
    public static String targetGroupId = "groupId";

    /**
     * Same text as description; itemName below likewise repeats name.
     */
    public static String documentDescription = "description";
    public static String itemName = "name";

    public static String isPublic = "isPublic";


    public static String listGroup = "listGroup";
    /**
     * Same text as listStaffDetail.
     */
    public static String listStaff = "listStaff";
    public static String loginNameKey = "loginname";
    /**
     * Fourth field holding email, after email and userEmail and before EMAIL. staffEmail and
     * senderEmail hold different keys.
     */
    public static String emailAddress = "email";
    public static String staffIdLower = "staffid";

    public static final String documentGetListReceivedStaffInDepartment = "document.getListReceivedStaffInDepartment";
    public static final String documentActionSendDocumentToListPersonalGroup = "DocumentAction.sendDocumentToListPersonalGroup";
    public static final String filesGetInfoFile = "Files.getInfoFile";
    public static final String documentActionGetListReceivedPersonalGroup = "DocumentAction.getListReceivedPersonalGroup";
    public static final String documentActionGetListReceivedStaffInPersonalGroup = "DocumentAction.getListReceivedStaffInPersonalGroup";
    /**
     * Holds exactly the same text as documentActionGetListGroup. Both are final, so either can be
     * a case label, but not both in one switch, since duplicate case labels do not compile.
     */
    public static final String documentActionGetListGroupAlt = "DocumentAction.getListGroup";
    public static final String documentActionGetListReceivedStaffInDepartment = "DocumentAction.getListReceivedStaffInDepartment";
    public static final String staffActionGetUserInfor = "staffAction.getUserInfor";
    public static final String documentActionTranferTextPromulgateOrNotPromulgate = "DocumentAction.tranferTextPromulgateOrNotPromulgate";
    public static final String documentActionSendDocument = "DocumentAction.sendDocument";
    public static final String staffActionGetListUser = "staffAction.getListUser";
    public static final String taskActionGetListTaskFromDocument = "taskAction.getListTaskFromDocument";
    public static final String meetingGetMissionByMeetingId = "Meeting.getMissionByMeetingId";
    public static final String documentActionUpdateStatusDocumentInStaff = "DocumentAction.updateStatusDocumentInStaff";
    /**
     * Authenticate names keep their operation text as written, with capitals as in
     * CheckServerStatus next to lower-case forms as in getRsaKeyPublic. Matching on them is
     * case-sensitive.
     */
    public static final String authenticateCheckServerStatus = "Authenticate.CheckServerStatus";
    public static final String authenticateEncryptAccountSsoForSmartOffice = "Authenticate.EncryptAccountSSOForSmartOffice";
    public static final String textMarkSyncActionAddTextMarkSync = "textMarkSyncAction.addTextMarkSync";
    public static final String textMarkSyncActionGetTextMarkSync = "textMarkSyncAction.getTextMarkSync";
    public static final String documentActionCheckIsOnlyReceiveDoc = "DocumentAction.checkIsOnlyReceiveDoc";
    public static final String authenticateSyncFavouriteList = "Authenticate.SyncFavouriteList";
    public static final String authenticateGetRsaKeyPublic = "Authenticate.getRsaKeyPublic";
    public static final String authenticateCheckLockAccountSso = "Authenticate.checkLockAccountSSO";
    public static final String documentActionGetProcessedDetailByUser = "DocumentAction.getProcessedDetailByUser";
    public static final String documentActionGetListStaffReceiveFromDoc = "DocumentAction.getListStaffReceiveFromDoc";
    public static final String authenticateLogin = "Authenticate.login";
    public static final String authenticateLogOut = "Authenticate.logOut";
    public static final String documentGetListReceivedStaffInPersonalGroup = "document.getListReceivedStaffInPersonalGroup";
    public static final String documentGetListReceivedPersonalGroup = "document.getListReceivedPersonalGroup";
    public static final String missionActionGetListMission = "missionAction.getListMission";
    public static String cvGroupId = "cvGroupId";

    public static String isLeader = "isLeader";

    public static String promulgateDate = "promulgateDate";
    public static String senderEmail = "senderEmail";
    public static String recevId = "recevId";
    public static String docDetail = "docDetail";
    public static String stateNumber = "stateNumber";
    public static String isCorporation = "isCorporation";
    /**
     * Lower-case id, distinct from the Id held by idKey.
     */
    public static String id = "id";
    public static String isArrive = "isArrive";

    /**
     * publicerID here, publisherId above: different spelling and case, so two separate keys.
     */
    public static String publicerId = "publicerID";

    public static String statusNumber = "statusNumber";
    public static String receivedPlace = "receivedPlace";
    public static String attachFiles = "attachFiles";
    public static String empRecipientDoc = "empRecipientDoc";
    public static String empSendDoc = "empSendDoc";
    public static String groupReceiverDoc = "groupReceiverDoc";
    public static String parentId = "parentId";

    /**
     * Reply keys of the document screens: the document detail, its receivers and their
     * processing, the signers and sign files, and staff entries (employee id, display name,
     * e-mail, position, mobile phone, unit, login name).
     */
    public static final String CODE = "code";
    /**
     * From here through SYSORGANIZATIONID every field is final, so these keys can be switch labels
     * and are copied into callers at compile time.
     */
    public static final String DISPLAYNAME = "displayName";
    public static final String DOCUMENT_ID = "documentId";
    /**
     * DOC_ID equals docId, and DOCUMENT_ID and KEY_DOCUMENT_ID both equal documentId, so a final
     * field and a mutable field exist for the same key. The final one cannot drift if the mutable
     * one is reassigned.
     */
    public static final String DOC_ID = "docId";
    public static final String DOC_STATUS = "docStatus";
    public static final String EMAIL = "email";
    public static final String EMPLOYEECODE = "employeeCode";
    public static final String EMPLOYEEID = "employeeId";
    /**
     * FILE_ID and KEY_FILE_ID hold the same text as fileAttachmentId. FILE_PATH and KEY_FILE_PATH
     * hold filePath, which is a different key from path and pathAttach.
     */
    public static final String FILE_ID = "fileAttachmentId";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_PATH = "filePath";
    public static final String KEY_ATTACHMENT_COUNT = "attachmentCount";
    public static final String KEY_BOOK_NAME = "bookName";
    /**
     * Repeats CODE and the mutable code field; all three address one key.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_COMMENT = "comment";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_COPY_COUNT = "copyCount";
    public static final String KEY_CREATE_DATE = "createDate";
    public static final String KEY_CREATOR = "creator";
    public static final String KEY_DEADLINE = "deadline";
    public static final String KEY_DOCUMENT_ID = "documentId";
    public static final String KEY_DOCUMENT_TYPE = "documentType";
    public static final String KEY_FIELD_NAME = "fieldName";
    public static final String KEY_FILE_ID = "fileAttachmentId";
    public static final String KEY_FILE_NAME = "fileName";
    public static final String KEY_FILE_PATH = "filePath";
    /**
     * fullName with a capital N, matching the mutable fullName but not fullnameKey.
     */
    public static final String KEY_FULL_NAME = "fullName";
    public static final String KEY_GROUP_NAME = "groupName";
    public static final String KEY_NOTE = "note";
    public static final String KEY_ORGANIZATION = "organization";
    public static final String KEY_PAGE_COUNT = "pageCount";
    public static final String KEY_POSITION = "position";
    public static final String KEY_PROCESS_DATE = "processDate";
    public static final String KEY_PROMULGATE_DATE = "promulgateDate";
    public static final String KEY_PUBLISHER = "publisher";
    public static final String KEY_READ_DATE = "readDate";
    public static final String KEY_RECEIVER = "receiver";
    public static final String KEY_RECEIVER_ID = "receiverId";
    /**
     * Same text as the mutable receiveDate; KEY_RECEIVER_ID and RECEIVER_ID likewise repeat
     * receiverId.
     */
    public static final String KEY_RECEIVE_DATE = "receiveDate";
    public static final String KEY_RECEIVE_LIST = "receiveList";
    public static final String KEY_RECEIVE_NUMBER = "receiveNumber";
    public static final String KEY_RECEIVE_TYPE = "receiveType";
    public static final String KEY_RECEIVE_UNIT = "receiveUnit";
    public static final String KEY_SECURITY_LEVEL = "securityLevel";
    public static final String KEY_SENDER_ID_VOF1 = "senderIdVof1";
    public static final String KEY_SENDER_ID_VOF2 = "senderIdVof2";
    public static final String KEY_SEND_UNIT = "sendUnit";
    public static final String KEY_SIGNER = "signer";
    public static final String KEY_STATE = "state";
    public static final String KEY_STATUS = "status";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_URGENCY = "urgency";
    /**
     * LOGIN_KEY and LOGIN_NAME hold the same text, so both name one key.
     */
    public static final String LOGIN_KEY = "loginname";
    public static final String LOGIN_NAME = "loginname";
    /**
     * mobilePhone is a key of its own, separate from the mobile text held by several mutable
     * fields.
     */
    public static final String MOBILEPHONE = "mobilePhone";
    public static final String ORGNAME = "orgName";
    public static final String POSITION = "position";
    public static final String RECEIVER_GROUP_ID = "receiverGroupId";
    public static final String RECEIVER_ID = "receiverId";
    public static final String RECEIVER_LIST = "receiverList";
    public static final String SEND_DATE = "sendDate";
    public static final String SYSORGANIZATIONID = "sysOrganizationId";
    /**
     * The last five keys are mutable again: reassignable at run time and not usable as case
     * labels.
     */
    public static String department = "department";
    public static String listCommentReceiver = "listCommentReceiver";
    public static String attachType = "attachType";
    public static String nameAttachment = "nameAttachment";
    public static String pathAttach = "pathAttach";
}
