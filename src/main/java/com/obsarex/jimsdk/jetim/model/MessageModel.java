/*
 * A chat message as the chat screen holds it. OIMMsgBeanConverterUtils.toMessageModel fills the
 * fields from an IM MsgBean and keeps that bean in msgBean, and toMsgBean later writes the fields
 * the screen can change back into the same bean. The typed body sits in messageTypeBaseModel, a
 * MsgBaseContent subclass chosen by message type. equals and hashCode use the client sequence
 * alone, so two models of one message match even when their status or body differ. Parcel and
 * Serializable copies carry every field except msgBean, which is transient and never written to
 * the parcel, so a copy arrives without its bean.
 */
package com.obsarex.jimsdk.jetim.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obsarex.jimsdk.jetim.model.content.chat.MsgBaseContent;
import com.owen.im.internal.connect.db.model.MsgBean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 界面使用的消息模型：由 IM 消息（MsgBean）转换而来，消息内容为 MsgBaseContent 的子类
 */
public class MessageModel implements Parcelable, Serializable {
    /**
     * Copied from the bean's target id, and written back as the target id when toMsgBean has to
     * build a bean.
     */
    private String chatId;
    /**
     * Taken from the bean's message mode; isGroup treats 1 as a group chat, and toMsgBean passes
     * it back as the chat type of a built bean.
     */
    private int chatType;
    private String dialogId;
    /**
     * The only key for equals and hashCode; toMsgBean copies it into the bean, or takes the bean's
     * own value when this is null.
     */
    private String clientSeq;
    /**
     * Server message id; toMessageModel also copies it into haveReadSMsgId, and toMsgBean writes
     * it back to the bean on every call.
     */
    private String sMsgId;
    /**
     * Holds the bean's real uid, the same value as fromRealUid; getSenderRealShowName falls back
     * to it, and a bean built by toMsgBean takes its fromRealUid from here.
     */
    private String senderId;
    /**
     * The bean's fromUid, kept apart from the real uid held in senderId and fromRealUid.
     */
    private String fromUid;
    private String fromRealUid;
    private String senderNickName;
    private String senderAvatar;
    private String roleName;
    private String roleNameEn;
    private String groupName;
    private String groupAvatar;
    /**
     * The bean's local send time; toMsgBean copies it back only when it is above 0, so 0 leaves
     * the bean's own time in place.
     */
    private long msgTime;
    /**
     * Chat-side status as mapped in toMessageModel; toMsgBean turns 3 back into the SDK's -1 and
     * passes other values through.
     */
    private int msgStatus;
    private int messageType;
    private int displayType;
    /**
     * For a message this user sent, toMsgBean marks the bean read whatever the read flag says.
     */
    private boolean meSend;
    /**
     * True only when the bean's send status was 4 at conversion; toMsgBean ORs it with meSend and
     * writes the result as the bean's read flag.
     */
    private boolean read;
    /**
     * Copied unchanged in both directions; getRealShowTranslateStatus returns it as is.
     */
    private int translateStatus;
    private String quoteID;
    /**
     * toMessageModel sets it to the same value as sMsgId; toMsgBean never reads it back.
     */
    private String haveReadSMsgId;
    private int groupMemberRole;
    private long activityScore;
    private long dailyScore;
    private long sendReadCount;
    private long sendTotalCount;
    /**
     * Read from the bean at conversion; toMsgBean does not write it back.
     */
    private int uploadFileStatus;
    private int backMsgType;
    private int progress;
    /**
     * After conversion this is false only for a server tip whose JSON content says not to display
     * it; every other message converts with true.
     */
    private boolean needShow;
    /**
     * Computed once at conversion from the bean's status and type; changing msgStatus through its
     * setter later does not recompute it.
     */
    private boolean enableForward;
    private boolean fromStatusDisabled;
    /**
     * Typed body built by toContent, null for types it does not map. toMsgBean rebuilds a new
     * bean's content from it, and re-encodes image, video, voice and file bodies into the bean on
     * every call.
     */
    private MsgBaseContent messageTypeBaseModel;
    /**
     * The bean this model came from or was turned into. It is transient and skipped by
     * writeToParcel, so it is null after unparcelling or deserialising, and toMsgBean then builds
     * a fresh bean from the other fields.
     */
    private transient MsgBean msgBean;

    /**
     * Leaves every field at Java's default of null, 0 or false; the converter fills them through
     * the setters.
     */
    public MessageModel() {
    }

    /**
     * 群聊消息
     */
    public boolean isGroup() {
        // Any other chat type, including the default 0, counts as not a group.
        return chatType == 1;
    }

    /**
     * 发送者显示名：昵称，没有时为发送者 id
     */
    public String getSenderRealShowName() {
        // TextUtils.isEmpty treats null and "" alike, so a nickname of "" also falls back to
        // senderId, which may itself be null.
        return TextUtils.isEmpty(senderNickName) ? senderId : senderNickName;
    }

    /**
     * 界面显示的翻译状态
     */
    public int getRealShowTranslateStatus() {
        // Returns translateStatus with no adjustment, the same value as getTranslateStatus.
        return translateStatus;
    }

    /**
     * 同一条消息：客户端消息 id 相同
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Compares only clientSeq. Two models whose clientSeq is null are equal to each other, and
        // an instance of a subclass never equals a plain MessageModel, because the classes must
        // match.
        return Objects.equals(clientSeq, ((MessageModel) o).clientSeq);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same clientSeq gives the same hash, and a null clientSeq
        // hashes to 0.
        return Objects.hashCode(clientSeq);
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getClientSeq() {
        return clientSeq;
    }

    /**
     * Changing clientSeq while the model is in a HashSet, or is a HashMap key, changes its hash,
     * so later lookups miss it; set it before inserting.
     */
    public void setClientSeq(String clientSeq) {
        this.clientSeq = clientSeq;
    }

    public String getsMsgId() {
        return sMsgId;
    }

    public void setsMsgId(String sMsgId) {
        this.sMsgId = sMsgId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromRealUid() {
        return fromRealUid;
    }

    public void setFromRealUid(String fromRealUid) {
        this.fromRealUid = fromRealUid;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleNameEn() {
        return roleNameEn;
    }

    public void setRoleNameEn(String roleNameEn) {
        this.roleNameEn = roleNameEn;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public boolean isMeSend() {
        return meSend;
    }

    public void setMeSend(boolean meSend) {
        this.meSend = meSend;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getTranslateStatus() {
        return translateStatus;
    }

    public void setTranslateStatus(int translateStatus) {
        this.translateStatus = translateStatus;
    }

    public String getQuoteID() {
        return quoteID;
    }

    public void setQuoteID(String quoteID) {
        this.quoteID = quoteID;
    }

    public String getHaveReadSMsgId() {
        return haveReadSMsgId;
    }

    public void setHaveReadSMsgId(String haveReadSMsgId) {
        this.haveReadSMsgId = haveReadSMsgId;
    }

    public int getGroupMemberRole() {
        return groupMemberRole;
    }

    public void setGroupMemberRole(int groupMemberRole) {
        this.groupMemberRole = groupMemberRole;
    }

    public long getActivityScore() {
        return activityScore;
    }

    public void setActivityScore(long activityScore) {
        this.activityScore = activityScore;
    }

    public long getDailyScore() {
        return dailyScore;
    }

    public void setDailyScore(long dailyScore) {
        this.dailyScore = dailyScore;
    }

    public long getSendReadCount() {
        return sendReadCount;
    }

    public void setSendReadCount(long sendReadCount) {
        this.sendReadCount = sendReadCount;
    }

    public long getSendTotalCount() {
        return sendTotalCount;
    }

    public void setSendTotalCount(long sendTotalCount) {
        this.sendTotalCount = sendTotalCount;
    }

    public int getUploadFileStatus() {
        return uploadFileStatus;
    }

    public void setUploadFileStatus(int uploadFileStatus) {
        this.uploadFileStatus = uploadFileStatus;
    }

    public int getBackMsgType() {
        return backMsgType;
    }

    public void setBackMsgType(int backMsgType) {
        this.backMsgType = backMsgType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }

    public boolean isEnableForward() {
        return enableForward;
    }

    public void setEnableForward(boolean enableForward) {
        this.enableForward = enableForward;
    }

    public boolean isFromStatusDisabled() {
        return fromStatusDisabled;
    }

    public void setFromStatusDisabled(boolean fromStatusDisabled) {
        this.fromStatusDisabled = fromStatusDisabled;
    }

    public MsgBaseContent getMessageTypeBaseModel() {
        return messageTypeBaseModel;
    }

    public void setMessageTypeBaseModel(MsgBaseContent messageTypeBaseModel) {
        this.messageTypeBaseModel = messageTypeBaseModel;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side without the other shifts every later read. Booleans come back
     * from single bytes, with any nonzero byte read as true, and msgBean is never read, so it
     * stays null.
     */
    protected MessageModel(Parcel in) {
        this.chatId = in.readString();
        this.chatType = in.readInt();
        this.dialogId = in.readString();
        this.clientSeq = in.readString();
        this.sMsgId = in.readString();
        this.senderId = in.readString();
        this.fromUid = in.readString();
        this.fromRealUid = in.readString();
        this.senderNickName = in.readString();
        this.senderAvatar = in.readString();
        this.roleName = in.readString();
        this.roleNameEn = in.readString();
        this.groupName = in.readString();
        this.groupAvatar = in.readString();
        this.msgTime = in.readLong();
        this.msgStatus = in.readInt();
        this.messageType = in.readInt();
        this.displayType = in.readInt();
        this.meSend = in.readByte() != 0;
        this.read = in.readByte() != 0;
        this.translateStatus = in.readInt();
        this.quoteID = in.readString();
        this.haveReadSMsgId = in.readString();
        this.groupMemberRole = in.readInt();
        this.activityScore = in.readLong();
        this.dailyScore = in.readLong();
        this.sendReadCount = in.readLong();
        this.sendTotalCount = in.readLong();
        this.uploadFileStatus = in.readInt();
        this.backMsgType = in.readInt();
        this.progress = in.readInt();
        this.needShow = in.readByte() != 0;
        this.enableForward = in.readByte() != 0;
        this.fromStatusDisabled = in.readByte() != 0;
        // MsgBaseContent's class loader lets the concrete content subclass recorded in the parcel
        // be found; a null body written by writeParcelable reads back as null.
        this.messageTypeBaseModel = in.readParcelable(MsgBaseContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    /**
     * Writes every field except msgBean, in the fixed order the Parcel constructor reads them.
     * Booleans go as 1 or 0 bytes, and the body goes through its own Parcelable writer with the
     * same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chatId);
        dest.writeInt(this.chatType);
        dest.writeString(this.dialogId);
        dest.writeString(this.clientSeq);
        dest.writeString(this.sMsgId);
        dest.writeString(this.senderId);
        dest.writeString(this.fromUid);
        dest.writeString(this.fromRealUid);
        dest.writeString(this.senderNickName);
        dest.writeString(this.senderAvatar);
        dest.writeString(this.roleName);
        dest.writeString(this.roleNameEn);
        dest.writeString(this.groupName);
        dest.writeString(this.groupAvatar);
        dest.writeLong(this.msgTime);
        dest.writeInt(this.msgStatus);
        dest.writeInt(this.messageType);
        dest.writeInt(this.displayType);
        dest.writeByte(this.meSend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeInt(this.translateStatus);
        dest.writeString(this.quoteID);
        dest.writeString(this.haveReadSMsgId);
        dest.writeInt(this.groupMemberRole);
        dest.writeLong(this.activityScore);
        dest.writeLong(this.dailyScore);
        dest.writeLong(this.sendReadCount);
        dest.writeLong(this.sendTotalCount);
        dest.writeInt(this.uploadFileStatus);
        dest.writeInt(this.backMsgType);
        dest.writeInt(this.progress);
        dest.writeByte(this.needShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableForward ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromStatusDisabled ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.messageTypeBaseModel, flags);
    }

    /**
     * The framework's entry point for unparcelling: createFromParcel delegates to the protected
     * Parcel constructor, and newArray allocates an empty typed array of the requested size.
     */
    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel source) {
            return new MessageModel(source);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
