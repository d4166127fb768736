/*
 * Holds one conversation row as plain fields, each with a get/set pair and no logic of its own.
 * SqlConversation fills every field from the table, taking id from the aliased rowid and
 * lastMessage from the last-message lookup. It writes back every field except id and lastMessage.
 */
package com.owen.im.internal.connect.db.model;

/**
 * One conversation of the list (table conversation, or an item of the server's conversation list). dialogType 0 is a single chat, 1 a group.
 */
public class ConversationEntity {
    /**
     * The SQLite rowid, used by SqlConversation.getPage as the tie-breaker among rows that share a
     * dialogTime.
     */
    private long id;
    private String peerUid;
    private int dialogType;
    private String userName;
    private String avatar;
    /**
     * Sorts before dialogTime in the conversation list order, and 0 ranks below any positive pin
     * time.
     */
    private long pinnedTime;
    private boolean dnd;
    /**
     * Drives ordering and paging, and is set from a new message's localSendTime.
     */
    private long dialogTime;
    private int unReadCount;
    private int readTag;
    private String lastMsgId;
    private String draft;
    /**
     * transient, so Gson and Java serialization leave the attached message out of any copy of this
     * object.
     */
    private transient MsgBean lastMessage;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getPeerUid() { return peerUid; }
    public void setPeerUid(String peerUid) { this.peerUid = peerUid; }
    public int getDialogType() { return dialogType; }
    public void setDialogType(int dialogType) { this.dialogType = dialogType; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public long getPinnedTime() { return pinnedTime; }
    public void setPinnedTime(long pinnedTime) { this.pinnedTime = pinnedTime; }
    public boolean isDnd() { return dnd; }
    public void setDnd(boolean dnd) { this.dnd = dnd; }
    public long getDialogTime() { return dialogTime; }
    public void setDialogTime(long dialogTime) { this.dialogTime = dialogTime; }
    public int getUnReadCount() { return unReadCount; }
    public void setUnReadCount(int unReadCount) { this.unReadCount = unReadCount; }
    public int getReadTag() { return readTag; }
    public void setReadTag(int readTag) { this.readTag = readTag; }
    public String getLastMsgId() { return lastMsgId; }
    public void setLastMsgId(String lastMsgId) { this.lastMsgId = lastMsgId; }
    public String getDraft() { return draft; }
    public void setDraft(String draft) { this.draft = draft; }
    public MsgBean getLastMessage() { return lastMessage; }
    public void setLastMessage(MsgBean lastMessage) { this.lastMessage = lastMessage; }
}
