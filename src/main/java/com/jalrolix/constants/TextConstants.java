/*
 * Names the remote actions and the request and reply keys of the document (text) screens: search
 * and count, detail and process history, signing, pre-signer transfer, rejection, voting and
 * attachments. Actions are final prefix.method strings under several prefixes (text., textAction.,
 * MobileDigitalSign., Brief., Sign.); keys are non-final lower-camel fields. Some keys break the
 * camel-case pattern and must be used exactly as written.
 */
package com.jalrolix.constants;

public class TextConstants {

    public static String assignerCommentKey = "assignerComment";
    public static String assignerNameKey = "assignerName";
    public static String emailKey = "email";
    public static String staffIdKey = "staffId";
    public static String listTextIdKey = "listTextId";
    public static String listInfoFlashSignKey = "listInfoFlashSign";
    public static String listTextProcessSignMainKey = "listTextProcessSignMain";
    public static String listTextProcessSignReviewKey = "listTextProcessSignReview";
    public static String listTextProcessSignFlasingKey = "listTextProcessSignFlasing";
    /**
     * The key text "Time_process" starts upper-case and uses an underscore, unlike the camel-case
     * keys around it, so it is matched exactly as written.
     */
    public static String timeProcessKey = "Time_process";
    public static String listTextTimeProcessKey = "listTextTimeProcess";

    public static final String getDetailApi = "text.getDetail";
    /**
     * getDetailApi and getDetailWithCommentApi share the text. prefix and name two different
     * detail actions.
     */
    public static final String getDetailWithCommentApi = "text.getDetailWithComment";

    public static String textIdKey = "textId";
    /**
     * lstPreSignerKey holds "lstPreSigern"; the field name and the key differ in spelling, and
     * only the key text reaches the request.
     */
    public static String lstPreSignerKey = "lstPreSigern";
    public static String lstSignDraffKey = "lstSignDraff";
    public static String stateKey = "state";
    public static String officePublishedNameKey = "officePublishedName";
    public static String areaIdKey = "areaId";
    public static String officeSenderIdKey = "officeSenderId";
    public static String titleKey = "title";
    public static String recieverPlaceKey = "recieverPlace";
    public static String descriptionKey = "description";
    public static String priorityNameKey = "priorityName";
    public static String priorityIdKey = "priorityId";
    public static String createDateKey = "createDate";

    public static final String searchTextApi = "text.searchText";

    public static String stateNameKey = "stateName";
    public static String textProcesssIdKey = "textProcesssId";
    public static String textCommentKey = "textComment";
    public static String signDateKey = "signDate";
    public static String chiefIdKey = "chiefId";
    public static String receivedIdKey = "receivedId";
    public static String senderIdKey = "senderId";

    public static final String countTextApi = "text.countText";

    public static String roleUserIdKey = "roleUserId";
    public static String jobNameKey = "jobName";
    public static String commentKey = "comment";
    public static String rejectTypeKey = "rejectType";
    public static String phoneNumberKey = "phoneNumber";

    /**
     * Signing actions use two prefixes, MobileDigitalSign. and textAction., so similar steps such
     * as actionTranformToPreSignerApi and transferToPreSignerApi reach different remote methods.
     */
    public static final String actionTranformToPreSignerApi = "MobileDigitalSign.actionTranformToPreSigner";
    public static final String replaceUserSignApi = "text.replaceUserSign";
    public static final String actionSignSoftApi = "MobileDigitalSign.actionSignSoft";
    public static final String getCertStatusApi = "MobileDigitalSign.getCertStatus";
    public static final String transferToPreSignerApi = "textAction.transferToPreSigner";
    /**
     * getInforTranstionSignAltApi and getInforTranstionSignApi below hold the same action string.
     */
    public static final String getInforTranstionSignAltApi = "text.getInforTranstionSign";
    public static final String rejectSignDocByVTActionApi = "textAction.rejectSignDocByVTAction";
    public static final String rejectSignDocumentApi = "textAction.rejectSignDocument";
    /**
     * getTextDetailActionApi ("textAction.getTextDetail") and getTextDetailApi
     * ("text.getTextDetail") differ only in prefix and call different actions.
     */
    public static final String getTextDetailActionApi = "textAction.getTextDetail";
    public static final String updateListSignerApi = "textAction.updateListSigner";
    public static final String getVotingListApi = "textAction.getVotingList";
    public static final String getListBriefInfoApi = "Brief.getListBriefInfo";
    public static final String signTextByCasimApi = "Sign.SignTextByCASIM";

    public static String publishDateKey = "publishDate";
    /**
     * The key text ends with a space, "loginName ", so it does not equal a "loginName" key;
     * trimming it would change which entry it names.
     */
    public static String loginNameTrailingSpaceKey = "loginName ";
    public static String signLevelKey = "signLevel";
    /**
     * "OtherAttach" starts with an upper-case letter and is matched as written.
     */
    public static String otherAttachKey = "OtherAttach";
    public static String creatorIdKey = "creatorId";
    public static String officeSenderKey = "officeSender";
    public static String codeKey = "code";
    public static String isDeletedKey = "isDeleted";
    public static String typeNameKey = "typeName";
    /**
     * typeNameKey and sTypeNameKey, like typeIdKey and stypeIdKey, name different entries;
     * "sTypeName" and "stypeId" also differ in the case of their t.
     */
    public static String sTypeNameKey = "sTypeName";
    public static String creatorNameKey = "creatorName";
    public static String areaNameKey = "areaName";
    public static String stypeIdKey = "stypeId";
    public static String registerNumberKey = "registerNumber";

    public static String typeIdKey = "typeId";
    public static String documentIdKey = "documentId";
    public static String signatureTypeKey = "signatureType";
    public static String attackKey = "attack";
    public static String mainStatusKey = "mainStatus";
    public static String listTextKey = "listText";
    public static String isDocKey = "isDoc";
    public static String listSubmitterKey = "listSubmitter";

    public static final String getTextProcessByTextIdApi = "text.getTextProcessByTextId";
    public static final String getTextProcessSignMainReviewFlashingByTextIdApi = "text.getTextProcessSignMainReviewFlashingByTextId";

    public static String groupNameKey = "groupName";
    public static String chiefNameKey = "chiefName";

    public static final String getInforTranstionSignApi = "text.getInforTranstionSign";
    public static final String getTextDetailApi = "text.getTextDetail";
    public static final String getLstTextTextAttachApi = "text.getLstTextTextAttach";
    /**
     * The Vanthu search and count actions parallel searchTextApi and countTextApi under different
     * method names.
     */
    public static final String searchTextByVanthuApi = "text.searchTextByVanthu";
    public static final String countTextByVanthuApi = "text.countTextByVanthu";

     public static String signerKey = "signer";
    public static String signerIdKey = "signerId";
    public static String voteResultKey = "voteResult";
    public static String statusKey = "status";
    public static String noteKey = "note";
    public static String isPresidentKey = "isPresident";

    public static String fileAttachFromSignKey = "fileAttachFromSign";
    public static String fileAttachFromDocKey = "fileAttachFromDoc";
    public static String fileMainSignKey = "fileMainSign";

    public static String areaTypeKey = "areaType";
    public static String strSearchKey = "strSearch";
    public static String strGroupIdKey = "strGroupId";
    public static String chkSendSmsKey = "chkSendSms";
    public static String roleIdKey = "roleId";
    public static String userIdKey = "userId";
    public static String groupIdKey = "groupId";
    public static String pageSizeKey = "pageSize";
    public static String startRecordKey = "startRecord";
    /**
     * isOrderDescKey sits with the paging keys; pageSizeKey and startRecordKey hold the same text
     * as the paging keys of the staff and task classes.
     */
    public static String isOrderDescKey = "isOrderDesc";
    public static String isFromReadFileKey = "isFromReadFile";
    
}
