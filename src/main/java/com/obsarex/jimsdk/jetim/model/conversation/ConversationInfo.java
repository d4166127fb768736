/*
 * A mutable holder for one conversation row: the conversation itself, its last IM message, and its
 * pin, read-sequence, unread, mention, do-not-disturb, extra and time values. Each field has a
 * plain getter and setter with no checks, so any value not set stays at null, 0 or false.
 */
package com.obsarex.jimsdk.jetim.model.conversation;

import com.owen.im.internal.connect.db.model.MsgBean;

/**
 * 会话信息：会话、最后一条消息、置顶/免打扰/未读等状态
 */
public class ConversationInfo {
    // 会话
    private Conversation conversation;
    // 最后一条消息
    private MsgBean lastMsg;
    // 是否置顶
    private boolean top;
    // 已读序号
    private long conversationReadSeq;
    // 未读数
    private int unreadCount;
    // 是否有人@我
    private boolean at;
    // 最后消息接收时间
    private long latestMsgRecvTime;
    // 免打扰：1 开启
    private int isDnd;
    // 扩展信息（草稿等）
    private String extra;
    // 会话时间
    private long dialogTime;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Returns the raw MsgBean; OIMMsgBeanConverterUtils.toMessageModel turns it into a
     * MessageModel for display, and gives null for a null bean.
     */
    public MsgBean getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(MsgBean lastMsg) {
        this.lastMsg = lastMsg;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getConversationReadSeq() {
        return conversationReadSeq;
    }

    public void setConversationReadSeq(long conversationReadSeq) {
        this.conversationReadSeq = conversationReadSeq;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Stored as given, with no clamp at zero.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isAt() {
        return at;
    }

    public void setAt(boolean at) {
        this.at = at;
    }

    public long getLatestMsgRecvTime() {
        return latestMsgRecvTime;
    }

    public void setLatestMsgRecvTime(long latestMsgRecvTime) {
        this.latestMsgRecvTime = latestMsgRecvTime;
    }

    public int getIsDnd() {
        return isDnd;
    }

    /**
     * Any int is stored as given; only 1 is documented as on.
     */
    public void setIsDnd(int isDnd) {
        this.isDnd = isDnd;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getDialogTime() {
        return dialogTime;
    }

    public void setDialogTime(long dialogTime) {
        this.dialogTime = dialogTime;
    }
}
