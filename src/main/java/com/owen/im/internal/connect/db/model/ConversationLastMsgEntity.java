/*
 * Holds a message snapshot as private fields, each with one plain getter and setter and no checks,
 * so values are kept exactly as set. Gson binds by declared field name rather than through the
 * getters, so names such as sMsgId and message_mode, underscore included, are what a JSON copy
 * must carry, and renaming a field drops that value. A field the JSON lacks keeps its Java
 * default: null for strings, 0 for numbers and false for booleans.
 */
package com.owen.im.internal.connect.db.model;

/**
 * The stored copy of a conversation's last message (table conversationLastMsg). Field names match
 * MsgBean so a JSON copy of a MsgBean fills it.
 */
public class ConversationLastMsgEntity {
    private long id;
    /**
     * The accessors are named getsMsgId and setsMsgId, matching the MsgBean.getsMsgId that
     * SqlConversation reads. For JSON, only the field name matters.
     */
    private String sMsgId;
    /**
     * Ties the snapshot to a conversation. SqlConversation asks for the preview by peerUid, not by
     * sMsgId.
     */
    private String peerUid;
    private int displayType;
    /**
     * meSend and upload are true booleans, while isRead, msgStatus and the other status fields are
     * ints whose values this class does not restrict.
     */
    private boolean meSend;
    private String clientSeq;
    private long localSendTime;
    /**
     * An int, not a boolean, despite the is prefix, so any number is accepted.
     */
    private int isRead;
    private String fromNickName;
    private String fromRealName;
    private String fromAvatar;
    private String fromUid;
    private String fromRealUid;
    private String gid;
    /**
     * The getter is getGName, so bean tools that derive property names from getters would see
     * GName, not gName.
     */
    private String gName;
    /**
     * A long like localSendTime, with no unit or check applied here.
     */
    private long expireTime;
    private String noticeID;
    private String quoteID;
    /**
     * Two independent longs, and nothing here ties sendReadCount to sendTotalCount.
     */
    private long sendReadCount;
    private long sendTotalCount;
    private int sendStatus;
    /**
     * content and contentTranslate are independent strings, and translateStatus is not tied to
     * whether contentTranslate is set.
     */
    private String content;
    private String contentTranslate;
    private int messageType;
    /**
     * Held as a String, unlike the int status fields near it.
     */
    private String haveReadType;
    private int type;
    private String result;
    /**
     * result and ext are free-form strings that this class does not parse.
     */
    private String ext;
    private int message_mode;
    private int uploadFileStatus;
    private boolean upload;
    private int msgStatus;
    /**
     * filePath, localFilePath, thumbPath and localFileThumbPath are four separate strings, and
     * setting one never fills another.
     */
    private String filePath;
    private String localFilePath;
    private String thumbPath;
    private String localFileThumbPath;
    /**
     * fileName and fileThumbName are stored apart from the paths, so changing a path does not
     * update them.
     */
    private String fileName;
    private String fileThumbName;
    private int fromDisableStatus;
    private int translateStatus;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getsMsgId() { return sMsgId; }
    public void setsMsgId(String sMsgId) { this.sMsgId = sMsgId; }
    public String getPeerUid() { return peerUid; }
    public void setPeerUid(String peerUid) { this.peerUid = peerUid; }
    public int getDisplayType() { return displayType; }
    public void setDisplayType(int displayType) { this.displayType = displayType; }
    public boolean isMeSend() { return meSend; }
    public void setMeSend(boolean meSend) { this.meSend = meSend; }
    public String getClientSeq() { return clientSeq; }
    public void setClientSeq(String clientSeq) { this.clientSeq = clientSeq; }
    public long getLocalSendTime() { return localSendTime; }
    public void setLocalSendTime(long localSendTime) { this.localSendTime = localSendTime; }
    public int getIsRead() { return isRead; }
    public void setIsRead(int isRead) { this.isRead = isRead; }
    public String getFromNickName() { return fromNickName; }
    public void setFromNickName(String fromNickName) { this.fromNickName = fromNickName; }
    public String getFromRealName() { return fromRealName; }
    public void setFromRealName(String fromRealName) { this.fromRealName = fromRealName; }
    public String getFromAvatar() { return fromAvatar; }
    public void setFromAvatar(String fromAvatar) { this.fromAvatar = fromAvatar; }
    public String getFromUid() { return fromUid; }
    public void setFromUid(String fromUid) { this.fromUid = fromUid; }
    public String getFromRealUid() { return fromRealUid; }
    public void setFromRealUid(String fromRealUid) { this.fromRealUid = fromRealUid; }
    public String getGid() { return gid; }
    public void setGid(String gid) { this.gid = gid; }
    public String getGName() { return gName; }
    public void setGName(String gName) { this.gName = gName; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
    public String getNoticeID() { return noticeID; }
    public void setNoticeID(String noticeID) { this.noticeID = noticeID; }
    public String getQuoteID() { return quoteID; }
    public void setQuoteID(String quoteID) { this.quoteID = quoteID; }
    public long getSendReadCount() { return sendReadCount; }
    public void setSendReadCount(long sendReadCount) { this.sendReadCount = sendReadCount; }
    public long getSendTotalCount() { return sendTotalCount; }
    public void setSendTotalCount(long sendTotalCount) { this.sendTotalCount = sendTotalCount; }
    public int getSendStatus() { return sendStatus; }
    public void setSendStatus(int sendStatus) { this.sendStatus = sendStatus; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContentTranslate() { return contentTranslate; }
    public void setContentTranslate(String contentTranslate) { this.contentTranslate = contentTranslate; }
    public int getMessageType() { return messageType; }
    public void setMessageType(int messageType) { this.messageType = messageType; }
    public String getHaveReadType() { return haveReadType; }
    public void setHaveReadType(String haveReadType) { this.haveReadType = haveReadType; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public int getMessage_mode() { return message_mode; }
    public void setMessage_mode(int message_mode) { this.message_mode = message_mode; }
    public int getUploadFileStatus() { return uploadFileStatus; }
    public void setUploadFileStatus(int uploadFileStatus) { this.uploadFileStatus = uploadFileStatus; }
    public boolean isUpload() { return upload; }
    public void setUpload(boolean upload) { this.upload = upload; }
    public int getMsgStatus() { return msgStatus; }
    public void setMsgStatus(int msgStatus) { this.msgStatus = msgStatus; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getLocalFilePath() { return localFilePath; }
    public void setLocalFilePath(String localFilePath) { this.localFilePath = localFilePath; }
    public String getThumbPath() { return thumbPath; }
    public void setThumbPath(String thumbPath) { this.thumbPath = thumbPath; }
    public String getLocalFileThumbPath() { return localFileThumbPath; }
    public void setLocalFileThumbPath(String localFileThumbPath) { this.localFileThumbPath = localFileThumbPath; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFileThumbName() { return fileThumbName; }
    public void setFileThumbName(String fileThumbName) { this.fileThumbName = fileThumbName; }
    public int getFromDisableStatus() { return fromDisableStatus; }
    public void setFromDisableStatus(int fromDisableStatus) { this.fromDisableStatus = fromDisableStatus; }
    public int getTranslateStatus() { return translateStatus; }
    public void setTranslateStatus(int translateStatus) { this.translateStatus = translateStatus; }
}
