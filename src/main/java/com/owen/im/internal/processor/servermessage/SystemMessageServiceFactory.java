/*
 * Maps each server message type to the handler that processes it. A static initializer fills one
 * shared HashMap once, when the class loads, creating a separate handler instance for every entry.
 * getHandler looks a type up there and falls back to a fresh UndefineMessageHandler for a type
 * with no entry. Several types share a handler class, NoticeMessageHandler above all, but each
 * entry holds its own instance.
 */
package com.owen.im.internal.processor.servermessage;

import com.owen.im.internal.processor.servermessage.impl.AdminGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.AvatarGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.BlackFriendMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.ChatMessageErrorHandler;
import com.owen.im.internal.processor.servermessage.impl.ClearChatMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.CreateGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.CustomEventHandler;
import com.owen.im.internal.processor.servermessage.impl.DelGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.DelGroupNoticeHandler;
import com.owen.im.internal.processor.servermessage.impl.DialogReadTagChangeEventMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.EstoppelGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.FriendConfirmMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.FriendDelMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.FriendInviteMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.FriendOnlineStatusMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.GroupAllForbidHandler;
import com.owen.im.internal.processor.servermessage.impl.GroupCloseSearchUserMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.GroupMessageInformMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.GroupMessageTopHandler;
import com.owen.im.internal.processor.servermessage.impl.GroupSingleForbidMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.InviteConfirmGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.InviteJoinGroupBlackFriendMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.InviteJoinGroupNoFriendMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.InviteJoinRepGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.IsShowHistoryMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.JoinVerifyGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.KickGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.LockAndNoGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.MemberGroupForbidMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.MemberNoGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.MsgHaveReadHandler;
import com.owen.im.internal.processor.servermessage.impl.NameGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.NetCallCloseGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.NoChatGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.NoticeGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.NoticeMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.NullFriendMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.NullGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.OutGroupMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.ScheduleDeleteMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.SignInReminderMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.SingleMessageTopHandler;
import com.owen.im.internal.processor.servermessage.impl.SubsetContactUpdateMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.SubsetUpdateMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.SynchroMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.SystemBanMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.TransferOwnerMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.UndefineMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.UpdateGroupInformStatusMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.UpdateMsgReadHandler;
import com.owen.im.internal.processor.servermessage.impl.UpdateRoleChangeMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.UpdateSensitiveWordMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.UpdateTranslateConfigMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.UserAccountCloseMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.UserForcedOfflineMessageHandler;
import com.owen.im.internal.processor.servermessage.impl.UserOperationStatusMessageHandler;
import com.owen.im.proto.message.IMServerMessage.ServerMsgType;

import java.util.HashMap;
import java.util.Map;

public class SystemMessageServiceFactory {
    /**
     * Keyed by enum constant, one key per put. A second put for an existing key would silently
     * replace the earlier handler, so adding a type means adding one put with a new key. In this
     * file the map is read only through getHandler.
     */
    public static final Map<ServerMsgType, SystemMessageService> handlers = new HashMap<>();

    static {
        // 消息状态
        handlers.put(ServerMsgType.ChatMessageError, new ChatMessageErrorHandler());
        // The grouping comments only order the puts; lookup does not depend on them, so an entry
        // works the same wherever it sits in the block.
        handlers.put(ServerMsgType.MsgHaveReadMessage, new MsgHaveReadHandler());
        handlers.put(ServerMsgType.UpdateMsgReads, new UpdateMsgReadHandler());
        handlers.put(ServerMsgType.SynchroMessage, new SynchroMessageHandler());

        // 好友
        handlers.put(ServerMsgType.FriendConfirmMessage, new FriendConfirmMessageHandler());
        handlers.put(ServerMsgType.NullFriendMessage, new NullFriendMessageHandler());
        handlers.put(ServerMsgType.BlackFriendMessage, new BlackFriendMessageHandler());
        // FriendLineStatus is handled by FriendOnlineStatusMessageHandler; here and in several
        // lines below, the class name does not match the type name, so trace a type by its key
        // rather than by name.
        handlers.put(ServerMsgType.FriendLineStatus, new FriendOnlineStatusMessageHandler());

        // 群组
        handlers.put(ServerMsgType.CreateGroupMessage, new CreateGroupMessageHandler());
        // Each put in this section pairs one group-related type with its own handler class, except
        // where noted on a line.
        handlers.put(ServerMsgType.OutGroupMessage, new OutGroupMessageHandler());
        handlers.put(ServerMsgType.KickGroupMessage, new KickGroupMessageHandler());
        handlers.put(ServerMsgType.DelGroupMessage, new DelGroupMessageHandler());
        handlers.put(ServerMsgType.EstoppelGroupMessage, new EstoppelGroupMessageHandler());   //群封禁提醒我
        handlers.put(ServerMsgType.GroupSingleForbidMessage, new GroupSingleForbidMessageHandler());//群成员禁言状态变更
        handlers.put(ServerMsgType.MemberGroupForbidMessage, new MemberGroupForbidMessageHandler());
        // GroupNoChatMessage runs the same handler class as MemberGroupForbidMessage on the line
        // above, in a second instance, so both types go through identical handling code.
        handlers.put(ServerMsgType.GroupNoChatMessage, new MemberGroupForbidMessageHandler());
        handlers.put(ServerMsgType.InviteConfirmGroupMessage, new InviteConfirmGroupMessageHandler());
        handlers.put(ServerMsgType.NoticeGroupMessage, new NoticeGroupMessageHandler());
        handlers.put(ServerMsgType.DelGroupNotice, new DelGroupNoticeHandler());
        handlers.put(ServerMsgType.AdminGroupMessage, new AdminGroupMessageHandler());// 群管理员【设置群管理员、撤销群管理员权限】
        handlers.put(ServerMsgType.TransferOwnerMessage, new TransferOwnerMessageHandler());// 群主转让通知
        handlers.put(ServerMsgType.NameGroupMessage, new NameGroupMessageHandler());//修改群名称提醒我
        handlers.put(ServerMsgType.InviteJoinGroupNoFriendMessage, new InviteJoinGroupNoFriendMessageHandler());// 陌生人【非好友】进群待同意提醒我
        handlers.put(ServerMsgType.MemberNoGroupMessage, new MemberNoGroupMessageHandler());//群成员移除提醒我
        handlers.put(ServerMsgType.NullGroupMessage, new NullGroupMessageHandler());//本人已被移除出群
        handlers.put(ServerMsgType.AvatarGroupMessage, new AvatarGroupMessageHandler());
        handlers.put(ServerMsgType.CustomEvent, new CustomEventHandler());
        handlers.put(ServerMsgType.ScheduleDeleteMessage, new ScheduleDeleteMessageHandler());
        // NoChatGroupMessage has its own handler, separate from GroupNoChatMessage above and from
        // GroupAllForbidMessage further down, despite the similar names.
        handlers.put(ServerMsgType.NoChatGroupMessage, new NoChatGroupMessageHandler());//全员禁言状态提醒我【开启/关闭】
        handlers.put(ServerMsgType.InviteJoinRepGroupMessage, new InviteJoinRepGroupMessageHandler());
        handlers.put(ServerMsgType.JoinVerifyGroupMessage, new JoinVerifyGroupMessageHandler());
        handlers.put(ServerMsgType.SystemBan, new SystemBanMessageHandler());
        handlers.put(ServerMsgType.LockAndNoGroupMessage, new LockAndNoGroupMessageHandler());
        // DelMsgMessage is served by ClearChatMessageHandler, whose name does not follow the type
        // name.
        handlers.put(ServerMsgType.DelMsgMessage, new ClearChatMessageHandler());//会话内容清空提醒
        // GroupIsAllowNetCallMessage goes to NetCallCloseGroupMessageHandler; that one class
        // receives the type however the state changes.
        handlers.put(ServerMsgType.GroupIsAllowNetCallMessage, new NetCallCloseGroupMessageHandler());//群组网络电话功能状态改变
        handlers.put(ServerMsgType.GroupMessageInform, new GroupMessageInformMessageHandler());//内购群【开启/关闭】消息实时通知
        handlers.put(ServerMsgType.InviteJoinGroupBlackFriendMessage, new InviteJoinGroupBlackFriendMessageHandler());// 被拉黑邀请待同意提醒我
        handlers.put(ServerMsgType.IsShowHistoryMessage, new IsShowHistoryMessageHandler());// 「内容内购群」历史消息可见状态变更提醒
        // The UpdateGroupInformStatusForAdminSystem key maps to
        // UpdateGroupInformStatusMessageHandler, again with differing names.
        handlers.put(ServerMsgType.UpdateGroupInformStatusForAdminSystem, new UpdateGroupInformStatusMessageHandler());// 更新群消息提醒状态
        handlers.put(ServerMsgType.DialogReadTagChangeEventMessage, new DialogReadTagChangeEventMessageHandler());// 会话标记更新事件
        handlers.put(ServerMsgType.GroupCloseSearchUserMessage, new GroupCloseSearchUserMessageHandler());// 群内搜索功能开关变更提醒
        handlers.put(ServerMsgType.UserAccountClose, new UserAccountCloseMessageHandler());// 账号注销操作

        // The friend-invite entry sits after the group block; position carries no meaning for
        // lookup.
        handlers.put(ServerMsgType.FriendInviteMessage, new FriendInviteMessageHandler());// 好友邀请确认消息
        handlers.put(ServerMsgType.UserForcedOffline, new UserForcedOfflineMessageHandler());// 用户被迫下线
        handlers.put(ServerMsgType.UpdateSensitiveWordMessage, new UpdateSensitiveWordMessageHandler());// 敏感词更新提醒
        // RoleChangeMessage and, on the next line, UserTranslateConfigUploadMessage map to
        // handlers whose names start with Update rather than the type name.
        handlers.put(ServerMsgType.RoleChangeMessage, new UpdateRoleChangeMessageHandler());// 角色变更提醒
        handlers.put(ServerMsgType.UserTranslateConfigUploadMessage, new UpdateTranslateConfigMessageHandler());// 用户设置数据更新

        // The two user-group event types share an existing comment but go to different classes:
        // UserGroupsEventMessage to SubsetUpdateMessageHandler and UserGroupUserEventMessage to
        // SubsetContactUpdateMessageHandler.
        handlers.put(ServerMsgType.UserGroupsEventMessage, new SubsetUpdateMessageHandler());// 更新联系人信息
        handlers.put(ServerMsgType.UserGroupUserEventMessage, new SubsetContactUpdateMessageHandler());// 更新联系人信息
        handlers.put(ServerMsgType.SignInReminderMessage, new SignInReminderMessageHandler());// 打卡提醒
        // GroupAllForbidMessage has its own handler, distinct from both no-chat handlers
        // registered earlier.
        handlers.put(ServerMsgType.GroupAllForbidMessage, new GroupAllForbidHandler());// 全员禁言操作通知
        // Pinning is split by conversation kind: group pinning goes to GroupMessageTopHandler, and
        // the next line sends single-chat pinning to SingleMessageTopHandler.
        handlers.put(ServerMsgType.GroupMessageTop, new GroupMessageTopHandler());// 群会话置顶操作通知
        handlers.put(ServerMsgType.DialogUserMessageTop, new SingleMessageTopHandler());// 好友会话置顶操作通知

        // 长链通知
        handlers.put(ServerMsgType.NoticeMessage, new NoticeMessageHandler());//系统广播通知消息
        // Most types in this block go to NoticeMessageHandler, each through a new instance.
        // UserOperationStatus and FriendDelMessage below are the exceptions, with their own
        // handlers.
        handlers.put(ServerMsgType.ReCallNoticeMessage, new NoticeMessageHandler());//撤回消息反馈到后台的通知消息
        handlers.put(ServerMsgType.RegisterWelcomeMessage, new NoticeMessageHandler());//注册用户发送欢迎语
        handlers.put(ServerMsgType.JoinReqGroupMessage, new NoticeMessageHandler());//申请加群的时候，如果需要管理员确认的通知消息
        handlers.put(ServerMsgType.JoinConfirmGroupMessage, new NoticeMessageHandler());//入群成功的消息通知(自己)
        handlers.put(ServerMsgType.UserOperationStatus, new UserOperationStatusMessageHandler());
        handlers.put(ServerMsgType.FriendDelMessage, new FriendDelMessageHandler());//删除好友后系统通知推送到前端
        // UserPcLineStatus also goes to NoticeMessageHandler, not to
        // FriendOnlineStatusMessageHandler.
        handlers.put(ServerMsgType.UserPcLineStatus, new NoticeMessageHandler());//用户PC端在线状态

        //查找没处理的类型
        handlers.put(ServerMsgType.ChatMessage, new NoticeMessageHandler());//聊天消息
        // These remaining types, including ChatMessage just above, get an explicit
        // NoticeMessageHandler entry, so they never reach the UndefineMessageHandler fallback in
        // getHandler.
        handlers.put(ServerMsgType.SnapchatMessage, new NoticeMessageHandler());// 阅后即焚
        handlers.put(ServerMsgType.BilateralDelMessage, new NoticeMessageHandler());// 好友双向删除
        handlers.put(ServerMsgType.ShowGroupMemberMessage, new NoticeMessageHandler());// 群组群成员列表显示与否消息通知
        handlers.put(ServerMsgType.GroupShockMessage, new NoticeMessageHandler());// 戳一戳
        // Protobuf maps any numeric value that matches no enum constant to UNRECOGNIZED. Because
        // that constant is registered here, unknown wire values go to NoticeMessageHandler, and
        // the getHandler fallback is reached only by constants with no put, or by a null type.
        handlers.put(ServerMsgType.UNRECOGNIZED, new NoticeMessageHandler());


    }

    /**
     * For a registered type, returns the single shared instance from the map, so one handler
     * object serves every message of that type and any state it keeps is shared across messages.
     * For an unmapped or null type, HashMap.get returns null and the fallback applies.
     */
    public static SystemMessageService getHandler(ServerMsgType type) {
        SystemMessageService handler = handlers.get(type);
        if (handler == null) {
            // A new instance is built on every miss and never stored, so each lookup of an
            // unmapped type allocates its own UndefineMessageHandler.
            return new UndefineMessageHandler(); // 未定义的类型
        }
        return handler;
    }
}
