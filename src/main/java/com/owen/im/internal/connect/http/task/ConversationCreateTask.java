/*
 * Builds a local conversation for a friend or a group from server profile data and announces it.
 * run checks the target id, then one of two loaders calls the matching info API and fills a
 * ConversationEntity with name, avatar, pin and do-not-disturb flags. It derives the unread count
 * from the locally stored last message, saves the entity with that message, and fires the
 * conversation callback. A friend conversation is announced with change code 4 plus a name-changed
 * event carrying the profile as JSON; a group one is announced with code 3. Any exception is
 * printed and dropped, so callers get no failure callback.
 */
package com.owen.im.internal.connect.http.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.owen.im.OIM;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.api.FriendInfoApi;
import com.owen.im.internal.connect.http.api.GroupInfoApi;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.internal.tool.TimeUtils;
import com.owen.im.logger.SDKLogger;

import java.util.List;

/**
 * 从服务器获取会话信息，并创建会话
 */
public class ConversationCreateTask implements Runnable {

    public String targetId;
    public boolean isGroup;
    public IMCore core;

    public ConversationCreateTask(IMCore core, String targetId, boolean isGroup) {
        this.targetId = targetId;
        this.isGroup = isGroup;
        this.core = core;
    }

    public void loadFriendConversation(String friendUid) {
        try {
            FriendInfoApi api = new FriendInfoApi();
            // The access token is sent as the user uid parameter; a null response skips every
            // local change.
            FriendInfoApi.Response f = HttpClient.request(api.setFriendUserUid(friendUid).setUserUid(core.getAccessToken()), new TypeToken<FriendInfoApi.Response>() {
            });
            if (f != null) {
                SDKLogger.d("创建会话-获取好友信息成功");
                ConversationEntity conversation = new ConversationEntity();
                conversation.setDialogType(0);
                conversation.setPeerUid(f.getFriendUserUID());
                conversation.setUserName(f.getNickname());
                conversation.setAvatar(f.getAvatar());
                // A server top flag of 1 pins the conversation at the current time; any other
                // value stores 0, meaning not pinned.
                if (f.getMsgTop() == 1) {
                    conversation.setPinnedTime(System.currentTimeMillis());
                } else {
                    conversation.setPinnedTime(0L);
                }
                conversation.setDnd(f.getMsgNoPromt() == 1);
                // The last stored message with this peer decides the dialog time and the unread
                // count.
                MsgBean message = core.getDbManager().getLastMessage(friendUid);
                if (message == null) {
                    // With no stored message, the dialog time comes from the unique timestamp
                    // source and unread starts at 0.
                    conversation.setDialogTime(TimeUtils.nextUniqueTimestamp());
                    conversation.setUnReadCount(0);
                } else {
                    // A type 0 message with empty text content leaves unread at 0; otherwise the
                    // listed messages are checked one by one.
                    if (message.getMessageType() == 0 && TextUtils.isEmpty(message.getTextMsgContent().getContent())) {
                        conversation.setUnReadCount(0);
                    } else {
                        conversation.setUnReadCount(countUnreadMessages());
                    }
                }
                // Saves the entity together with the last message, which may be null here.
                core.getDbManager().updateConversation(conversation, message);
                // Listeners receive the whole friend profile as JSON, keyed by the friend id.
                core.getConversationCallback().onConversationNameChanged(friendUid, GsonUtils.toJson(f));
                core.getConversationCallback().onConversationChanged(4, conversation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the messages returned for targetId that pass isUnreadMessage; a null or empty list
     * yields 0.
     */
    public int countUnreadMessages() {
        List<MsgBean> list = core.getDbManager().getMessageDao().getMsgList(targetId, 2);
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (MsgBean item : list) {
                if (isUnreadMessage(item)) count++;
            }
        }
        return count;
    }

    public void loadGroupConversation(String groupId) {
        try {
            GroupInfoApi api = new GroupInfoApi();
            GroupInfoApi.Response g = HttpClient.request(api.setUserUid(core.getAccessToken()).setGroupId(groupId), new TypeToken<GroupInfoApi.Response>() {
            });
            if (g != null) {
                SDKLogger.d("创建会话-获取群聊信息成功");
                // A response without a group id falls back to the requested id; if that is empty
                // too, nothing is stored or announced.
                if (TextUtils.isEmpty(g.getGroupId())) {
                    SDKLogger.e("创建会话-获取群聊信息异常");
                    if (TextUtils.isEmpty(groupId)) {
                        return;
                    }
                    g.setGroupId(groupId);
                }
                ConversationEntity conver = new ConversationEntity();
                conver.setDialogType(1);
                conver.setPeerUid(g.getGroupId());
                conver.setUserName(g.getGroupName());
                conver.setAvatar(g.getGroupAvatar());
                if (g.getMsgTop() == 1) {
                    conver.setPinnedTime(System.currentTimeMillis());
                } else {
                    conver.setPinnedTime(0L);
                }
                conver.setDnd(g.getMsgNoPromt() == 1);
                MsgBean message = core.getDbManager().getLastMessage(groupId);
                if (message == null) {
                    conver.setDialogTime(TimeUtils.nextUniqueTimestamp());
                    conver.setUnReadCount(0);
                } else {
                    // A group's unread count is at most 1, judged from the last message alone,
                    // whereas the friend path counts a list.
                    if (isUnreadMessage(message)) {
                        conver.setUnReadCount(1);
                    } else {
                        conver.setUnReadCount(0);
                    }
                }
                core.getDbManager().updateConversation(conver, message);
                core.getConversationCallback().onConversationChanged(3, conver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unread means not sent by this user, a send status other than 4, and the chat not open (a chat
     * screen listens for its messages), as MessageManager counts for an existing conversation.
     */
    public boolean isUnreadMessage(MsgBean message) {
        return !message.isMeSend() && message.getSendStatus() != 4 && !OIM.getInstance().getMessageManager().hasReceiveListener(targetId);
    }

    @Override
    public void run() {
        // An empty id stops the task after logging, and no callback fires.
        if (TextUtils.isEmpty(targetId)) {
            SDKLogger.e("好友ID或群聊ID异常");
            return;
        }

        if (isGroup) {
            loadGroupConversation(targetId);
        } else {
            loadFriendConversation(targetId);
        }
    }
}
