package com.jalrolix.voffice.utils;

/**
 * Request parameter names and server action names. They are sent as written, so spelling must
 * match the server, including the odd spellings and the trailing space in loginName.
 */
public class RequestKeys {

    public static String listTextProcessSignReview = "listTextProcessSignReview";
    public static String listTextProcessSignFlasing = "listTextProcessSignFlasing";
    public static String timeProcess = "Time_process";
    public static String listTextTimeProcess = "listTextTimeProcess";
    public static String status = "status";

    public static String isSecretary = "isSecretary";

    /**
     * Constants with a dotted "group.method" form name server actions; the others are field names.
     */
    public static final String textGetDetail = "text.getDetail";

    public static final String textGetDetailWithComment = "text.getDetailWithComment";

    public static String textId = "textId";
    /**
     * The values differ from the field names ("lstPreSigern", "lstSignDraff"); the server expects
     * these exact strings.
     */
    public static String lstPreSigner = "lstPreSigern";
    public static String lstSignDraft = "lstSignDraff";
    public static String state = "state";
    public static String officePublishedName = "officePublishedName";
    public static String areaId = "areaId";
    public static String officeSenderId = "officeSenderId";
    public static String title = "title";
    public static String receiverPlace = "recieverPlace";
    public static String description = "description";
    public static String priorityName = "priorityName";
    public static String priorityId = "priorityId";
    public static String createDate = "createDate";
    public static String publishDate = "publishDate";
    /**
     * The value ends with a space, so any key built or matched with it includes that space.
     */
    public static String loginName = "loginName ";
    public static String signLevel = "signLevel";
    public static String otherAttach = "OtherAttach";
    public static String creatorId = "creatorId";
    public static final String textSearchText = "text.searchText";
    public static String stateName = "stateName";


    /**
     * The value has three s's ("textProcesssId") and must be sent as is.
     */
    public static String textProcessId = "textProcesssId";
    public static String textComment = "textComment";
    public static String signDate = "signDate";
    public static String chiefId = "chiefId";
    public static String receivedId = "receivedId";
    public static String senderId = "senderId";

    public static String countTextRejectInitial="countTextRejectInitial";
    public static String countTextWaitingInitial="countTextWaitingInitial";
    public static String countTextSignRejectByLeader="countTextSignRejectByLeader";
    public static String countTextSigned="countTextSigned";
    public static String countTextSignedInitial="countTextSignedInitial";
    public static String countTextAll="countTextAll";
    public static String countTextWaitSign="countTextWaitSign";
    /**
     * The value is "countTextrejectd", which differs from the field name.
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
     * Same string as textActionSearchText; both send the same action.
     */
    public static final String textActionSearchTextSecond = "textAction.searchText";

    public static final String countTextSignAll = "textAction.countTextSignAll";

    public static final String lstTextTextAttach = "text.getLstTextTextAttach";

    public static final String searchTextByVanthu = "text.searchTextByVanthu";
    public static final String countTextByVanthu = "text.countTextByVanthu";

    public static final String digitalDocumentVT = "MobileDigitalSign.actionVTDigitalDocument";
    public static final String rejectSignDocByVTAction = "MobileDigitalSign.rejectSignDocByVTAction";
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
    public static String isOrderDesc = "isOrderDesc";
    public static String isFromReadFile = "isFromReadFile";
    public static String assignerComment = "assignerComment";
    public static String assignerName = "assignerName";
    public static String staffId = "staffId";
    public static String listTextId = "listTextId";
    public static String listInfoFlashSign = "listInfoFlashSign";
    public static String listTextProcessSignMain = "listTextProcessSignMain";


}
