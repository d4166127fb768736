/*
 * Relative server paths for the chat HTTP API, held as string constants that request classes pass
 * to setPath. Most are package-private, so only classes in this package can use them; robotList,
 * pushMsg and readAllMessage are public for use elsewhere.
 */
package com.owen.im.internal.connect.http.api;

public class ApiPath {

    /**
     * Paths begin with a slash and hold no host or query part.
     */
    static final String messageWithdraw = "/biz/message/messageRecall";

    static final String messageForward = "/biz/message/messageForwarding";

    /**
     * 删除单条聊天记录
     */
    static final String messageDelete = "/biz/message/deleteMsg";

    /**
     * 设置群聊免打扰
     */
    static final String conversationDndGroup = "/biz/message/groupChatNoPromt";
    /**
     * 设置单聊免打扰
     */
    static final String conversationDndSingle = "/biz/message/singleMessagePromt";
    /**
     * 设置群聊置顶
     */
    static final String conversationTopGroup = "/biz/message/groupMsgTop";

    /**
     * 设置单聊置顶
     */
    static final String conversationTopSingle = "/biz/message/singleMessageTop";

    /**
     * 同步机器人
     */
    public static final String robotList = "/biz/robots/list";

    /**
     * 消息列表
     */
    static final String conversationList = "/biz/dialogs/getDialogsPaged";

    /**
     * 分页获取离线消息
     */
    static final String findServerMessage = "/biz/message/findServerOffLineMessage";
    /**
     * 上下文返回单聊消息
     */
    static final String findSingleMessage = "/biz/message/findSingleMessage";
    /**
     * 上下文返回群组消息
     */
    static final String findGroupMessage = "/biz/message/findGroupMessage";

    /**
     * 清空聊天记录
     */
    static final String clearMessage = "/biz/message/clearMessage";

    /**
     * 查询群详情接口
     */
    static final String groupGetInfo = "/biz/group/getGroupInfo";
    /**
     * 好友详情
     */
    static final String friendInfo = "/biz/friend/detailByUserUidAndFriendUserUid";

    /**
     * 群成员信息。
     */
    static final String groupGetMemberInfo = "/biz/groupMember/getMemberByGidUid";

    static final String groupMemberActivityPage = "/biz/groupMember/activity/page";

    /**
     * 根据分页方式获取某个群成员信息
     */
    static final String syncGroupMembers = "/biz/groupMember/syncGroupMembersPage";

     /**
      * Public, unlike most paths here, so code outside this package can reach it.
      */
     public static final String pushMsg = "/biz/message/pushMsg";

    /**
     * 删除会话
     */
    static final String conversationDel = "/biz/dialogs/delDialog";

    static final String setReadTag = "/biz/dialogs/setReadTag";

    public static final String readAllMessage = "/biz/message/readAllMessage";
}
