/*
 * Integer codes naming how a message or notice is shown, grouped by range: group events in the
 * 200s, single-chat relations in the 100s, and account bans and calls in the 500s, with 0 and 4
 * for default and cleared chat. They are plain int constants, not an enum, so nothing stops a
 * caller passing an unlisted value. Each new code must differ from every existing one, as all
 * listed ones now do.
 */
package com.owen.im.internal.connect.enums;

/**
 * 描述：消息显示的类型
 */
public class DisplayType {
    public static final int MSG_TYPE_DEF = 0;
    public static final int TYPE_CLEAR_CHAT = 4;

    /**
     * Variants append one digit to a base code: 200 becomes 2001, and 203 becomes 2031 and 2032,
     * so the first three digits still name the event family.
     */
    public static final int TYPE_GROUP_ME_ENTER = 200;
    public static final int TYPE_GROUP_ME_CREATE = 2001;
    public static final int TYPE_GROUP_OUT_PERSON = 203;
    public static final int TYPE_GROUP_OUT_ME = 2031;
    /**
     * 系统虚拟用户
     */
    public static final int TYPE_GROUP_OUT_SYSTEM_VIRTUAL = 2032;

    /**
     * 踢。
     */
    public static final int TYPE_GROUP_KICK_OUT_PERSON = 204;
    /**
     * 2041, 2042 and 2044 all extend the kick-out base 204.
     */
    public static final int TYPE_GROUP_KICK_OUT_ME = 2041;
    /**
     * 系统虚拟用户
     */
    public static final int TYPE_GROUP_KICK_OUT_SYSTEM_VIRTUAL = 2042;

    /**
     * 特殊的删除消息，需要清除某一人的聊天记录。
     */
    public static final int TYPE_GROUP_KICK_OUT_PERSON_AND_CLEAR_MESSAGE = 2044;


    /**
     * 群主转让。
     */
    public static final int TYPE_GROUP_KING_CHANGE = 206;
    public static final int TYPE_GROUP_KING_CHANGE_ME = 2061;


    /**
     * 群禁言
     */
    public static final int TYPE_GROUP_ESTOPPEL_OPEN = 207;
    /**
     * Paired settings use the base code for open and append 1 for close, as 207/2071 here and
     * 209/2091, 212/2121, 213/2131, 234/2341, 236/2361 and 238/2381 below.
     */
    public static final int TYPE_GROUP_ESTOPPEL_CLOSE = 2071;
    /**
     * 群公告修改
     */
    public static final int TYPE_GROUP_NOTICE_MODIFY = 208;
    /**
     * 群是否开启锁群
     */
    public static final int TYPE_GROUP_LOCK_OPEN = 209;
    public static final int TYPE_GROUP_LOCK_CLOSE = 2091;
    /**
     * 群名称修改
     */
    public static final int TYPE_GROUP_CHANGE_NAME = 210;
    /**
     * 群添加管理员
     */
    public static final int TYPE_GROUP_MANAGER_ADD_PERSON = 211;
    /**
     * Removing a manager follows the same rule: 211 adds, 2111 removes.
     */
    public static final int TYPE_GROUP_MANAGER_DEL_PERSON = 2111;
    /**
     * 群是否开启群-私聊
     */
    public static final int TYPE_GROUP_PRIVATE_CHAT_OPEN = 212;
    public static final int TYPE_GROUP_PRIVATE_CHAT_CLOSE = 2121;
    /**
     * 群开启群认证
     */
    public static final int TYPE_GROUP_JOIN_VERIFY_OPEN = 213;
    public static final int TYPE_GROUP_JOIN_VERIFY_CLOSE = 2131;
    /**
     * 有成员入群
     */
    public static final int TYPE_GROUP_COME_IN_PERSON = 215;
    public static final int TYPE_GROUP_QUIT_ALREADY = 216;
    public static final int TYPE_GROUP_DEL_ALREADY = 217;
    /**
     * 禁言时。
     */
    public static final int TYPE_GROUP_ESTOPPEL_ALREADY = 218;
    /**
     * 群公告删除
     */
    public static final int TYPE_GROUP_NOTICE_DELETE = 219;
    /**
     * 新成员。
     */
    public static final int TYPE_GROUP_SHOW_HISTORY = 220;
    public static final int TYPE_GROUP_NOT_SHOW_HISTORY = 2201;
    /**
     * Single-member mute uses 221 and 2211, plus 2212 and 2213 for the self case, all under base
     * 221.
     */
    public static final int TYPE_GROUP_ESTOPPEL_SINGLE_OPEN = 221;
    public static final int TYPE_GROUP_ESTOPPEL_SINGLE_CLOSE = 2211;
    public static final int TYPE_GROUP_ESTOPPEL_SINGLE_SELF_OPEN = 2212;
    public static final int TYPE_GROUP_ESTOPPEL_SINGLE_SELF_CLOSE = 2213;

    /**
     * 群成员邀请·入群(自己邀请人加入)
     */
    public static final int TYPE_GROUP_COME_IN_INVITE = 2151;
    /**
     * 群成员扫描二维码入群
     */
    public static final int TYPE_GROUP_COME_IN_JOIN_QR = 2152;
    /**
     * 群成员分享链接入群
     */
    public static final int TYPE_GROUP_COME_IN_JOIN_LINK = 2153;
    public static final int TYPE_GROUP_COME_IN_JOIN_FACE = 2154;
    public static final int TYPE_GROUP_COME_IN_JOIN_SYSTEM_VIRTUAL_INVITE = 2155;


    /**
     * Codes are not declared in numeric order: 214 sits here after 2155, and 234 to 238 appear
     * after 232, so search by value before adding one.
     */
    public static final int TYPE_GROUP_INVITE_JOIN_REP = 214;
    public static final int TYPE_GROUP_INVITE_JOINED_NOT_FRIEND = 230;
    public static final int TYPE_GROUP_CHANGE_AVATAR = 231;
    /**
     * 设置或者取消定时消息提示
     */
    public static final int TYPE_SCHEDULE_DELETE_SET = 232;
    public static final int TYPE_SCHEDULE_DELETE_EXECUTE = 2321;
    /**
     * 群信息审核通知.
     */
    public static final int TYPE_GROUP_INFORM_STATUS_OPEN = 238;
    public static final int TYPE_GROUP_INFORM_STATUS_CLOSE = 2381;
    /**
     * 消息信息审核通知.
     */
    public static final int TYPE_GROUP_MESSAGE_INFORM_OPEN = 236;
    public static final int TYPE_GROUP_MESSAGE_INFORM_CLOSE = 2361;
    public static final int TYPE_GROUP_MESSAGE_INVITE_JOIN_GROUP_BLACK_FRIEND = 237;
    public static final int TYPE_GROUP_NET_CALL_OPEN = 234;
    public static final int TYPE_GROUP_NET_CALL_CLOSE = 2341;
    public static final int TYPE_SIGN_IN_REMINDER = 235;


    /**
     * Single-chat relation codes use the 100s; 1061 extends 106 for the block made by the other
     * side.
     */
    public static final int TYPE_SINGLE_NOT_FRIEND = 105;
    public static final int TYPE_SINGLE_BLACK_BY_SELF = 106;
    public static final int TYPE_SINGLE_BLACK_BY_OTHER = 1061;

    /**
     * Account-level codes live in the 500s; 5081 and 5082 extend the ban code 508, and the call
     * codes below extend 504 the same way.
     */
    public static final int TYPE_USER_ACCOUNT_CLOSE = 507;
    public static final int TYPE_BAN_ACCOUNT = 508;
    public static final int TYPE_BAN_IP = 5081;
    public static final int TYPE_BAN_DEVICE = 5082;

    /**
     * 音视频通话请求
     */
    public static final int TYPE_CALL_REQUEST = 504;
    /**
     * 音视频通话取消
     */
    public static final int TYPE_CALL_DISCARD = 5041;
    /**
     * 音视频通话接听
     */
    public static final int TYPE_CALL_JOIN = 5042;
    /**
     * 音视频通话挂断
     */
    public static final int TYPE_CALL_LEAVE = 5043;


}
