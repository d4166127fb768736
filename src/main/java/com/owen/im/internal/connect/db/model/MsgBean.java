/*
 * Represents one chat message, both as a stored row and as an outgoing message under construction.
 * The static factories share the private obtain, which stamps a fresh client id, the current time,
 * meSend, sendStatus 1 and isRead 1. Each factory then attaches its typed content and writes the
 * serialized form into content: Gson JSON for text, or protobuf bytes turned into Base64 through
 * setContent(byte[]). The typed content fields are transient, so Gson skips them and they never
 * travel in the JSON that writeToParcel and CREATOR exchange; getContentByte undoes the Base64
 * step so the bytes can be parsed again.
 */
package com.owen.im.internal.connect.db.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.owen.im.internal.connect.core.model.MessageType;
import com.owen.im.internal.model.message.BackMsgContent;
import com.owen.im.internal.model.message.CardMsgContent;
import com.owen.im.internal.model.message.FileMsgContent;
import com.owen.im.internal.model.message.GameStickersMsgContent;
import com.owen.im.internal.model.message.GeoMsgContent;
import com.owen.im.internal.model.message.GroupNoticeMsgContent;
import com.owen.im.internal.model.message.ImageMsgContent;
import com.owen.im.internal.model.message.MergeForwardMessage;
import com.owen.im.internal.model.message.StickersMsgContent;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.model.message.SystemNoticeMessage;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.internal.model.message.VideoMsgContent;
import com.owen.im.internal.model.message.VoiceMsgContent;
import com.owen.im.internal.model.message.call.BizCallEvent;
import com.owen.im.internal.tool.IDGenerator;

/**
 * One chat message row (table msg_&lt;targetId&gt;). Protobuf payloads are kept in content as
 * Base64 text; text-like payloads as JSON.
 */
public class MsgBean implements Parcelable {
    /**
     * Every factory fills this through getFpMsgId, so a factory-built bean has an id before it is
     * stored or sent; a bean made with the bare constructor has null here.
     */
    private String clientSeq;
    private String sMsgId;
    /**
     * Comes from the constructor: obtain passes 0, and createBaseSystemMsg passes its own
     * argument.
     */
    private int displayType;
    private boolean meSend;
    private long localSendTime;
    /**
     * The factories set it to 1 for outgoing messages and to 3 for system tips; it stays 0 in a
     * bean made by the bare constructor.
     */
    private int sendStatus;
    /**
     * Holds either JSON text or the Base64 of bytes, depending on which factory filled it. Only
     * the Base64 form may go through getContentByte, because JSON text is not valid Base64 and
     * decoding it throws IllegalArgumentException.
     */
    private String content;
    private String contentTranslate;
    private int messageType;
    /**
     * Never set from a chat type directly: setChatType maps the kind to 1 for a group or 0 for a
     * single chat, and only this field keeps the result.
     */
    private int message_mode;
    private int uploadFileStatus;
    private boolean upload;
    private String filePath;
    private String localFilePath;
    private String fileName;
    private String thumbPath;
    private String localFileThumbPath;
    private String fileThumbName;
    /**
     * Stored as an int; isRead() and setRead() view it as a boolean in which only 1 counts as
     * read.
     */
    private int isRead;
    /**
     * Starts at 1 rather than 0, so a new bean has msgStatus 1 unless it is changed.
     */
    private int msgStatus = 1;
    private String fromNickName;
    private String fromAvatar;
    private String fromRealName;
    private long expireTime;
    private String quoteID;
    private String noticeID;
    private String fromUid;
    private String fromRealUid;
    /**
     * sendReadCount and sendTotalCount both start at 1, so a new bean holds 1 and 1 until the real
     * counts are set.
     */
    private long sendReadCount = 1;
    private long sendTotalCount = 1;
    private int translateStatus;
    private String roleName;
    private String roleNameEn;
    private String headWearUrl;
    private String targetId;
    private int fromDisableStatus;
    private int groupMemberRole;
    private int activityScore;
    private int dailyScore;
    private String fromGName;
    private int type;
    private String result;
    private String ext;

    /**
     * Transient, like every typed content below, so Gson leaves them out of the JSON used for the
     * Parcel; after a round trip they are null and must be rebuilt from content.
     */
    private transient TextMsgContent textMsgContent;
    private transient ImageMsgContent imageMsgContent;
    private transient VideoMsgContent videoMsgContent;
    private transient GeoMsgContent geoMsgContent;
    private transient VoiceMsgContent voiceMsgContent;
    private transient FileMsgContent fileMsgContent;
    private transient CardMsgContent cardMsgContent;
    private transient StickersMsgContent stickersMsgContent;
    private transient SystemMsgContent systemMsgContent;
    private transient BackMsgContent backMsgContent;
    private transient GroupNoticeMsgContent groupNoticeMsgContent;
    private transient MergeForwardMessage mergeForwardMessage;
    private transient SystemNoticeMessage systemNoticeMessage;
    private transient BizCallEvent bizCallEvent;
    private transient GameStickersMsgContent mGameStickersMsgContent;

    /**
     * Sets only displayType; every other field keeps its default, including msgStatus 1 and both
     * counts at 1. This class has no no-argument constructor.
     */
    public MsgBean(int displayType) {
        this.displayType = displayType;
    }

    /**
     * A server (system) tip of the given display type, with a fresh client id and the current time.
     */
    public static MsgBean createBaseSystemMsg(int displayType) {
        // Unlike obtain, this sets no target, leaves meSend false and message_mode 0, and uses
        // sendStatus 3; the caller must add the target and any content.
        MsgBean bean = new MsgBean(displayType);
        bean.setMessageType(MessageType.TYPE_SERVER);
        bean.setClientSeq(getFpMsgId());
        bean.setLocalSendTime(System.currentTimeMillis());
        bean.setSendStatus(3);
        bean.setIsRead(1);
        return bean;
    }

    /**
     * Each factory calls this once per bean to fill clientSeq; the id itself comes from
     * IDGenerator.
     */
    public static String getFpMsgId() {
        return IDGenerator.generateMsgId();
    }

    /**
     * chatType is the conversation kind: 1 or 3 (ChatType.GroupChat) for a group, else single.
     */
    private static MsgBean obtain(String targetId, int chatType, int messageType) {
        // displayType is 0 for every message built here; besides the type, the target and the chat
        // kind are the only per-call inputs.
        MsgBean bean = new MsgBean(0);
        bean.setTargetId(targetId);
        // chatType itself is not stored; setChatType only turns it into message_mode.
        bean.setChatType(chatType);
        bean.setMessageType(messageType);
        bean.setClientSeq(getFpMsgId());
        bean.setLocalSendTime(System.currentTimeMillis());
        bean.setMeSend(true);
        bean.setSendStatus(1);
        bean.setIsRead(1);
        return bean;
    }

    public static MsgBean obtainTextMsg(String targetId, int chatType, TextMsgContent content) {
        MsgBean bean = obtain(targetId, chatType, MessageType.TYPE_TEXT);
        bean.setTextMsgContent(content);
        // A new Gson instance serializes the content on each call. The typed object is also kept
        // in textMsgContent, but only the JSON copy survives a Parcel.
        bean.setContent(new Gson().toJson(content));
        return bean;
    }

    public static MsgBean obtainImageMsg(String targetId, int chatType, ImageMsgContent content) {
        MsgBean bean = obtain(targetId, chatType, MessageType.TYPE_IMAGE);
        bean.setImageMsgContent(content);
        // The local, thumbnail and network paths are copied out of the content into the bean's own
        // fields; only the Base64 payload lives in content.
        bean.setLocalFilePath(content.getLocalPath());
        bean.setLocalFileThumbPath(content.getLocalThumbPath());
        bean.setFilePath(content.getNetPath());
        // When the content carries no protobuf message, content is never set and stays null, which
        // getContentByte turns into an empty array.
        if (content.getImageMessage() != null) bean.setContent(content.getImageMessage().toByteArray());
        return bean;
    }

    public static MsgBean obtainVideoMsg(String targetId, int chatType, VideoMsgContent content) {
        MsgBean bean = obtain(targetId, chatType, MessageType.TYPE_VIDEO);
        bean.setVideoMsgContent(content);
        bean.setLocalFilePath(content.getVideoPath());
        // Only the local video and thumbnail paths are copied; unlike the image factory, no
        // network path is set here.
        bean.setLocalFileThumbPath(content.getThumbPath());
        if (content.getVideoMessage() != null) bean.setContent(content.getVideoMessage().toByteArray());
        return bean;
    }

    public static MsgBean obtainFileMsg(String targetId, int chatType, FileMsgContent content) {
        MsgBean bean = obtain(targetId, chatType, MessageType.TYPE_FILE);
        bean.setFileMsgContent(content);
        // fileName is filled only when the protobuf message is present; without one, both content
        // and fileName stay null.
        if (content.getFileMessage() != null) {
            bean.setContent(content.getFileMessage().toByteArray());
            bean.setFileName(content.getFileMessage().getName());
        }
        return bean;
    }

    public static MsgBean obtainForwardMessage(String targetId, int chatType, MergeForwardMessage content) {
        MsgBean bean = obtain(targetId, chatType, MessageType.TYPE_FORWARD);
        bean.setMergeForwardMessage(content);
        // Follows the same pattern as the image and video factories: no protobuf message means no
        // content.
        if (content.getForwardMessage() != null) bean.setContent(content.getForwardMessage().toByteArray());
        return bean;
    }

    /**
     * A read receipt (type 13) whose content is the JSON list of read message ids.
     */
    public static MsgBean obtainUnReadMessages(String targetId, boolean isGroup, String msgIdsJson) {
        // isGroup true becomes chatType 1 and so message_mode 1, while false gives 0. The content
        // is JSON, not Base64, so getContentByte must not be used on this bean.
        MsgBean bean = obtain(targetId, isGroup ? 1 : 0, MessageType.TYPE_HAVE_READ);
        bean.setContent(msgIdsJson);
        return bean;
    }

    public void setChatType(int chatType) {
        // For example, chatType 1 or 3 gives 1, and chatType 0 or 2 gives 0.
        this.message_mode = (chatType == 1 || chatType == 3) ? 1 : 0;
    }

    public byte[] getContentByte() {
        // Null or "" content returns a zero-length array instead of being decoded, so a bean with
        // no payload still yields a non-null result.
        if (TextUtils.isEmpty(content)) return new byte[0];
        // NO_WRAP matches the flag used when encoding in setContent(byte[]); text that is not
        // Base64 makes decode throw IllegalArgumentException.
        return Base64.decode(content, Base64.NO_WRAP);
    }

    public void setContent(byte[] bytes) {
        // A null array is stored as "" rather than null, so getContentByte later returns an empty
        // array; NO_WRAP keeps the Base64 on a single line with no newline characters.
        this.content = bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Stores the string unchanged, so JSON or already-encoded Base64 goes in as is.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getClientSeq() { return clientSeq; }
    public void setClientSeq(String clientSeq) { this.clientSeq = clientSeq; }
    public String getsMsgId() { return sMsgId; }
    public void setsMsgId(String sMsgId) { this.sMsgId = sMsgId; }
    public int getDisplayType() { return displayType; }
    public void setDisplayType(int displayType) { this.displayType = displayType; }
    public boolean isMeSend() { return meSend; }
    public void setMeSend(boolean meSend) { this.meSend = meSend; }
    public long getLocalSendTime() { return localSendTime; }
    public void setLocalSendTime(long localSendTime) { this.localSendTime = localSendTime; }
    public int getSendStatus() { return sendStatus; }
    public void setSendStatus(int sendStatus) { this.sendStatus = sendStatus; }
    public String getContentTranslate() { return contentTranslate; }
    public void setContentTranslate(String contentTranslate) { this.contentTranslate = contentTranslate; }
    public int getMessageType() { return messageType; }
    public void setMessageType(int messageType) { this.messageType = messageType; }
    public int getMessage_mode() { return message_mode; }
    public void setMessage_mode(int message_mode) { this.message_mode = message_mode; }
    public int getUploadFileStatus() { return uploadFileStatus; }
    public void setUploadFileStatus(int uploadFileStatus) { this.uploadFileStatus = uploadFileStatus; }
    public boolean isUpload() { return upload; }
    public void setUpload(boolean upload) { this.upload = upload; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getLocalFilePath() { return localFilePath; }
    public void setLocalFilePath(String localFilePath) { this.localFilePath = localFilePath; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getThumbPath() { return thumbPath; }
    public void setThumbPath(String thumbPath) { this.thumbPath = thumbPath; }
    public String getLocalFileThumbPath() { return localFileThumbPath; }
    public void setLocalFileThumbPath(String localFileThumbPath) { this.localFileThumbPath = localFileThumbPath; }
    public String getFileThumbName() { return fileThumbName; }
    public void setFileThumbName(String fileThumbName) { this.fileThumbName = fileThumbName; }
    public int getIsRead() { return isRead; }
    public void setIsRead(int isRead) { this.isRead = isRead; }
    /**
     * Only the value 1 counts as read; any other stored number reads as false.
     */
    public boolean isRead() { return isRead == 1; }
    /**
     * Writes 1 or 0, so after this call getIsRead returns only one of those two values.
     */
    public void setRead(boolean read) { this.isRead = read ? 1 : 0; }
    public int getMsgStatus() { return msgStatus; }
    public void setMsgStatus(int msgStatus) { this.msgStatus = msgStatus; }
    public String getFromNickName() { return fromNickName; }
    public void setFromNickName(String fromNickName) { this.fromNickName = fromNickName; }
    public String getFromAvatar() { return fromAvatar; }
    public void setFromAvatar(String fromAvatar) { this.fromAvatar = fromAvatar; }
    public String getFromRealName() { return fromRealName; }
    public void setFromRealName(String fromRealName) { this.fromRealName = fromRealName; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
    public String getQuoteID() { return quoteID; }
    public void setQuoteID(String quoteID) { this.quoteID = quoteID; }
    public String getNoticeID() { return noticeID; }
    public void setNoticeID(String noticeID) { this.noticeID = noticeID; }
    public String getFromUid() { return fromUid; }
    public void setFromUid(String fromUid) { this.fromUid = fromUid; }
    public String getFromRealUid() { return fromRealUid; }
    public void setFromRealUid(String fromRealUid) { this.fromRealUid = fromRealUid; }
    public long getSendReadCount() { return sendReadCount; }
    public void setSendReadCount(long sendReadCount) { this.sendReadCount = sendReadCount; }
    public long getSendTotalCount() { return sendTotalCount; }
    public void setSendTotalCount(long sendTotalCount) { this.sendTotalCount = sendTotalCount; }
    public int getTranslateStatus() { return translateStatus; }
    public void setTranslateStatus(int translateStatus) { this.translateStatus = translateStatus; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleNameEn() { return roleNameEn; }
    public void setRoleNameEn(String roleNameEn) { this.roleNameEn = roleNameEn; }
    public String getHeadWearUrl() { return headWearUrl; }
    public void setHeadWearUrl(String headWearUrl) { this.headWearUrl = headWearUrl; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public int getFromDisableStatus() { return fromDisableStatus; }
    public void setFromDisableStatus(int fromDisableStatus) { this.fromDisableStatus = fromDisableStatus; }
    public int getGroupMemberRole() { return groupMemberRole; }
    public void setGroupMemberRole(int groupMemberRole) { this.groupMemberRole = groupMemberRole; }
    public int getActivityScore() { return activityScore; }
    public void setActivityScore(int activityScore) { this.activityScore = activityScore; }
    public int getDailyScore() { return dailyScore; }
    public void setDailyScore(int dailyScore) { this.dailyScore = dailyScore; }
    public String getFromGName() { return fromGName; }
    public void setFromGName(String fromGName) { this.fromGName = fromGName; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }

    public TextMsgContent getTextMsgContent() { return textMsgContent; }
    public void setTextMsgContent(TextMsgContent textMsgContent) { this.textMsgContent = textMsgContent; }
    public ImageMsgContent getImageMsgContent() { return imageMsgContent; }
    public void setImageMsgContent(ImageMsgContent imageMsgContent) { this.imageMsgContent = imageMsgContent; }
    public VideoMsgContent getVideoMsgContent() { return videoMsgContent; }
    public void setVideoMsgContent(VideoMsgContent videoMsgContent) { this.videoMsgContent = videoMsgContent; }
    public GeoMsgContent getGeoMsgContent() { return geoMsgContent; }
    public void setGeoMsgContent(GeoMsgContent geoMsgContent) { this.geoMsgContent = geoMsgContent; }
    public VoiceMsgContent getVoiceMsgContent() { return voiceMsgContent; }
    public void setVoiceMsgContent(VoiceMsgContent voiceMsgContent) { this.voiceMsgContent = voiceMsgContent; }
    public FileMsgContent getFileMsgContent() { return fileMsgContent; }
    public void setFileMsgContent(FileMsgContent fileMsgContent) { this.fileMsgContent = fileMsgContent; }
    public CardMsgContent getCardMsgContent() { return cardMsgContent; }
    public void setCardMsgContent(CardMsgContent cardMsgContent) { this.cardMsgContent = cardMsgContent; }
    public StickersMsgContent getStickersMsgContent() { return stickersMsgContent; }
    public void setStickersMsgContent(StickersMsgContent stickersMsgContent) { this.stickersMsgContent = stickersMsgContent; }
    public SystemMsgContent getSystemMsgContent() { return systemMsgContent; }
    public void setSystemMsgContent(SystemMsgContent systemMsgContent) { this.systemMsgContent = systemMsgContent; }
    public BackMsgContent getBackMsgContent() { return backMsgContent; }
    public void setBackMsgContent(BackMsgContent backMsgContent) { this.backMsgContent = backMsgContent; }
    public GroupNoticeMsgContent getGroupNoticeMsgContent() { return groupNoticeMsgContent; }
    public void setGroupNoticeMsgContent(GroupNoticeMsgContent groupNoticeMsgContent) { this.groupNoticeMsgContent = groupNoticeMsgContent; }
    public MergeForwardMessage getMergeForwardMessage() { return mergeForwardMessage; }
    public void setMergeForwardMessage(MergeForwardMessage mergeForwardMessage) { this.mergeForwardMessage = mergeForwardMessage; }
    public SystemNoticeMessage getSystemNoticeMessage() { return systemNoticeMessage; }
    public void setSystemNoticeMessage(SystemNoticeMessage systemNoticeMessage) { this.systemNoticeMessage = systemNoticeMessage; }
    public BizCallEvent getBizCallEvent() { return bizCallEvent; }
    public void setBizCallEvent(BizCallEvent bizCallEvent) { this.bizCallEvent = bizCallEvent; }
    public GameStickersMsgContent getmGameStickersMsgContent() { return mGameStickersMsgContent; }
    public void setmGameStickersMsgContent(GameStickersMsgContent content) { this.mGameStickersMsgContent = content; }

    /**
     * A bean crosses a Parcel as its JSON form (the fields kept in the database; transient parsed
     * contents are left out and can be parsed again from content).
     */
    public static final Creator<MsgBean> CREATOR = new Creator<MsgBean>() {
        @Override
        public MsgBean createFromParcel(Parcel in) {
            // Reads the single string that writeToParcel wrote, so both sides must keep writing
            // and reading exactly one string. The returned bean has every transient typed content
            // null, and fields that were null stay null because Gson leaves nulls out of its JSON
            // by default.
            return new Gson().fromJson(in.readString(), MsgBean.class);
        }

        @Override
        public MsgBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract
            // requires.
            return new MsgBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries only one string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes every non-transient field, primitives included, so values such as msgStatus
        // and the two counts come back exactly as they were; the typed content objects are not
        // written.
        dest.writeString(new Gson().toJson(this));
    }
}
