/*
 * Routes instant-messaging traffic between the socket client, the local database and the app's
 * listeners. The constructor installs three hooks: a dispatcher that hands each incoming packet to
 * a parser chosen by its data type, a send listener that writes ACKs and failures into the message
 * and conversation tables, and an event callback that turns server events into database changes
 * and listener calls. Outgoing messages get the current user's sender fields, are stored, and are
 * then built into IMMessage packets and sent from a common thread pool. Most listener calls are
 * posted to the core handler, while database and server work runs on thread pools. Send listeners
 * are looked up by conversation target id.
 */
package com.owen.im.internal;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.blankj.utilcode.util.SPUtils;
import com.drasano.RecordHelper;
import com.owen.im.callback.interfaces.GetChatHistoryCallback;
import com.owen.im.callback.interfaces.MessageDeleteListener;
import com.owen.im.callback.interfaces.SearchGroupTopMessageResultCallback;
import com.owen.im.callback.interfaces.SearchResultCallback;
import com.owen.im.callback.interfaces.SendForwardResultListener;
import com.owen.im.callback.interfaces.SendResultListener;
import com.owen.im.internal.build.IMMessageFactory;
import com.owen.im.internal.cache.MessageCacheType;
import com.owen.im.internal.cache.MessageCacheUtil;
import com.owen.im.internal.cache.storage.StorageType;
import com.owen.im.internal.connect.IEventCallback;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.internal.connect.db.SqlConversation;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.db.model.SearchMsgModel;
import com.owen.im.internal.connect.http.mode.FindMessageBean;
import com.owen.im.internal.connect.http.task.ClearMessageTask;
import com.owen.im.internal.connect.http.task.ConversationCreateTask;
import com.owen.im.internal.connect.http.task.ConversationDelTask;
import com.owen.im.internal.connect.http.task.GetChatHistoryLocalTask;
import com.owen.im.internal.connect.http.task.GetChatHistoryMessageBackgroundTask;
import com.owen.im.internal.connect.http.task.GetChatHistoryMessageTask;
import com.owen.im.internal.connect.http.task.GroupGetMemberListTask;
import com.owen.im.internal.connect.http.task.SearchGroupTopMessageTask;
import com.owen.im.internal.connect.http.task.SearchHistoryTask;
import com.owen.im.internal.connect.http.task.SendDeleteMultiTask;
import com.owen.im.internal.connect.http.task.SendForwardTask;
import com.owen.im.internal.connect.http.task.SendWithdrawTask;
import com.owen.im.internal.listener.AudioAndVideoCallListener;
import com.owen.im.internal.listener.ConfigUpdateListener;
import com.owen.im.internal.listener.DeleteGroupMemberMessageListener;
import com.owen.im.internal.listener.FriendStatusChangeListener;
import com.owen.im.internal.listener.GroupStatusChangedListener;
import com.owen.im.internal.listener.GroupTopMessageUpdateListener;
import com.owen.im.internal.listener.MessageReceiveListener;
import com.owen.im.internal.listener.NotifyPushMessageListener;
import com.owen.im.internal.listener.OnlineStatusChangedListener;
import com.owen.im.internal.listener.PreprocessingCallback;
import com.owen.im.internal.listener.ReadStatusChangedListener;
import com.owen.im.internal.listener.RefreshLocalMsgListener;
import com.owen.im.internal.listener.SendMessageListener;
import com.owen.im.internal.listener.SignalingRecListener;
import com.owen.im.internal.listener.SingleTopMessageUpdateListener;
import com.owen.im.internal.listener.SubsetUpdatedListener;
import com.owen.im.internal.model.message.MergeForwardMessage;
import com.owen.im.internal.model.message.call.ICallEvent;
import com.owen.im.internal.processor.IMMessageParser;
import com.owen.im.logger.SDKLogger;
import com.owen.im.manager.ThreadManager;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMChatMessageACK;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.UserGroupUserEventMessage;
import com.owen.im.proto.message.UserGroupsEventMessage;
import com.owen.im.proto.message.UserTranslateConfigUploadMessage;
import com.owen.im.utils.HistoryMessageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Building an instance registers its hooks on the given core and on that core's ImClient, so both
 * must exist before construction. Apart from the send and receive maps and the online list, every
 * listener has a single slot that its setter overwrites.
 */
public class MessageManager {

    private IMCore imCore;
    /**
     * May be null; onGroupChanged then skips the member refresh.
     */
    private GroupMemberManager groupMemberManager;

    /**
     * Twenty-thread pool used only by loadChatHistory, for both the member-list task and the
     * history task. All other background work in this class goes to the ThreadManager pools.
     */
    public final ExecutorService executorService = Executors.newFixedThreadPool(20);
    /**
     * Each single-slot listener is null-checked before use. For the friend, config, subset and
     * group-added events the check is made once in the event method, before posting, and the
     * posted notify method calls the listener without checking again.
     */
    private AudioAndVideoCallListener audioAndVideoCallListener;
    private NotifyPushMessageListener notifyPushMessageListener;
    private ReadStatusChangedListener readStatusChangedListener;
    private SubsetUpdatedListener subsetUpdatedListener;
    private DeleteGroupMemberMessageListener deleteGroupMemberMessageListener;
    private SingleTopMessageUpdateListener singleTopMessageUpdateListener;
    private GroupTopMessageUpdateListener groupTopMessageUpdateListener;
    private SignalingRecListener signalingRecListener;
    private RefreshLocalMsgListener refreshLocalMsgListener;

    private GroupStatusChangedListener groupStatusChangedListener;
    private FriendStatusChangeListener friendStatusChangeListener;
    private ConfigUpdateListener configUpdateListener;

    /**
     * Each decoded packet goes to the parser registered for its data type, together with imCore. A
     * null packet is ignored.
     */
    private ImClient.IDispatcher dispatcher = new ImClient.IDispatcher() {
        @Override
        public void dispatch(IMMessage message) {
            if (message == null) return;
            IMMessageParser.getService(message.getDataType()).handle(message, imCore);
        }
    };
    /**
     * Receives the client's outcome for a sent packet: onAck when the server acknowledges it,
     * onSendFailed otherwise. notifySendFailed also calls onSendFailed directly with a MsgBean.
     */
    private ImClient.ISendMessageListener sendMessageListener = new ImClient.ISendMessageListener() {
        @Override
        public void onSendFailed(Object obj, Throwable th) { //发送失败
            // th may be null, so it is formatted as text rather than dereferenced.
            SDKLogger.e(String.format("消息发送失败，发送的消息：%s,失败原因: %s",obj,th == null ? "th = null " : th));

            // The failed item may be a wire packet or a MsgBean passed through notifySendFailed.
            // Both are reduced to the stored MsgBean before any status change.
            MsgBean msgBean = null;
            if (obj instanceof IMMessage) {
                IMMessage sendMessage = (IMMessage) obj;
                try {
                    // The row is found by the packet's recipient as target id and its msgId as
                    // client sequence. If the lookup throws, msgBean stays null, and only the
                    // report below is made.
                    msgBean = imCore.getDbManager().getMessageDao().getMsgByClientSeq(sendMessage.getChatMessage().getTo(), sendMessage.getChatMessage().getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(obj instanceof MsgBean) {
                msgBean = (MsgBean)obj;
            }

            //上报
            RecordHelper.getInstance().recordMessageSend(msgBean != null ? msgBean.getFromRealUid() : null, obj,"消息发送失败, MessageManager sendFailed",th,imCore == null || imCore.getImClient() == null ? "null" : imCore.getImClient().getAddress());

            // Without a stored row there is nothing to mark. The database and the send listeners
            // are not touched; only the report above has been made.
            if (msgBean == null) return;

            //修改发送状态
            int update = imCore.getDbManager().updateMsgStatusTx(msgBean.getTargetId(), msgBean.getClientSeq(), -1);
            SDKLogger.e("消息发送失败,更新数据库是否成功：" + (update > 0));
            // The in-memory bean gets the same -1 status just written to the row, so listeners see
            // the failed state without re-reading the database.
            msgBean.setSendStatus(-1);
            handleSendFailed(msgBean, th);
        }

        // Writes the server send time, the server msg id and status 2 into the stored row. It then
        // refreshes or creates the conversation and re-reads the row, so the success listener gets
        // the updated copy, not the packet.
        @Override
        public void onAck(IMMessage data, IMChatMessageACK result) {
            IMChatMessage chatmsg = data.getChatMessage();
            // A packet with no chat message or no recipient cannot be matched to a row, so the ACK
            // is dropped without any database change.
            if (chatmsg == null || TextUtils.isEmpty(chatmsg.getTo())) {
                return;
            }
            // The packet's recipient is the row's target id, and its msgId is the client sequence
            // used by getMsgByClientSeq below.
            String targetId = (chatmsg.getTo());
            String msgId = chatmsg.getMsgId();
            SDKLogger.d(String.format("targetId:%s, msgId:%s ,smsgid:%s",targetId,msgId,result.getSMsgId()));

            //更新服务端的消息id
            imCore.getDbManager().updateMsgExtraTx(targetId, msgId, result.getSendTime(), result.getSMsgId(), "", 2);

            //通知刷新界面
            ConversationEntity entity = imCore.getDbManager().getConversationDao().getConversation(targetId);
            if (entity == null) {
                // A conversation missing locally is created on ack, as the chat type the message
                // was sent in (the file assistant, 100002, is a single chat).
                imCore.getConversationCallback().onConversationFlagChanged(targetId, chatmsg.getCType() == ChatType.GroupChat);
            } else {
                // the sent message, now acked, is the conversation's last message, as a received one is
                imCore.getDbManager().refreshConversationLastMsg(entity);
                imCore.getConversationCallback().onConversationChanged(3, entity);
            }

            //更新发送状态
            MsgBean update = imCore.getDbManager().getMessageDao().getMsgByClientSeq(targetId, msgId);
            // Read after updateMsgExtraTx so the bean carries the server id and send time. If the
            // row has gone, the send listener gets no success call.
            if (update != null) {
                // Posted to imCore's handler, so the listener runs there rather than on the thread
                // that delivered the ACK.
                imCore.getHandler().post(() -> {
                    dispatchSendSuccess(targetId, update);
                });
            }
        }

        // Only the listener registered under the message's target id is told. A conversation
        // without a send listener gets no failure callback.
        private void dispatchSendFailed(MsgBean msgBean, Throwable throwable) {
            SendMessageListener listener = sendListeners.get(msgBean.getTargetId());
            if (listener != null) {
                listener.onSendFailed(msgBean, throwable);
            }
        }

        // The target id comes from the ACK packet, not from the re-read bean; both refer to the
        // same conversation.
        private void dispatchSendSuccess(String targetId, MsgBean msgBean) {
            SendMessageListener listener = sendListeners.get(targetId);
            if (listener != null) {
                listener.onSendSucceeded(msgBean);
            }
        }

        // Refreshes or creates the conversation for the failed message, then posts the failure to
        // that target's send listener. The null check protects direct callers; onSendFailed has
        // already returned on null before calling this.
        private void handleSendFailed(MsgBean msgBean, Throwable throwable) {
            if (msgBean == null) return;

            String targetId = msgBean.getTargetId();

            // 更新当前会话状态
            ConversationEntity entity = imCore.getDbManager().getConversationDao().getConversation(targetId);
            if (entity == null) {
                // As on ack: created as the chat type the message was sent in.
                imCore.getConversationCallback().onConversationFlagChanged(targetId, msgBean.getMessage_mode() == 1);
            } else {
                imCore.getConversationCallback().onConversationChanged(3, entity);
            }

            imCore.getHandler().post(() -> {
                dispatchSendFailed(msgBean, throwable);
            });
        }
    };

    /**
     * Turns server-side events from imCore into database updates and listener calls. Database work
     * such as deleting messages or updating conversations runs on the thread that raised the
     * event. The listener calls are mostly posted to the core handler.
     */
    private IEventCallback eventCallback = new IEventCallback() {

        @Override
        public void onTokenInvalid(String data) {
            // The raw data string of a token-invalid event goes to the signaling listener, not to
            // a dedicated token listener.
            imCore.getHandler().post(() -> {
                notifySignaling(data);
            });
        }

        // 好友在线状态
        @Override
        public void onFriendOnlineStatusChanged(String result1, boolean result2, String result3) {
            imCore.getHandler().post(() -> {
                notifyOnlineStatusChanged(result1, result2, result3);
            });
        }

        // Walks the shared online-status list in insertion order. Null entries allowed by
        // addOnlineStatusChangedListener are skipped.
        private void notifyOnlineStatusChanged(String result1, boolean result2, String result3) {
            for (OnlineStatusChangedListener listener : onlineStatusListeners) {
                if (listener != null) {
                    listener.onOnlineStatusChanged(result1, result2, result3);
                }
            }
        }

        @Override
        public void onGroupChanged(String data) {
            // A group change fetches the member list for that group id with no callback. Without a
            // groupMemberManager the event has no effect.
            if (groupMemberManager != null) {
                groupMemberManager.fetchMembers(data, null);
            }
        }

        // 收到消息
        @Override
        public void onMessageReceived(MsgBean msgBean) {
            imCore.getHandler().post(() -> {
                deliverToReceiveListeners(msgBean);
            });
        }

        // Every registered receive listener gets every message, whatever key it was registered
        // under. The second argument carries the message's target id for the listener to compare.
        private void deliverToReceiveListeners(MsgBean msgBean) {
            for (String key : messageReceiveListeners.keySet()) {
                MessageReceiveListener listener = messageReceiveListeners.get(key);
                if (listener != null) {
                    listener.onMessageReceived(msgBean, msgBean.getTargetId());
                }
            }
        }

        @Override
        public void onSubsetChanged(Object data) {
            // With no subset listener the event is dropped before any cast.
            if (subsetUpdatedListener == null) return;
            // Any payload that is not a UserGroupsEventMessage is cast to
            // UserGroupUserEventMessage on the calling thread; a payload of another type throws
            // ClassCastException here.
            if (data instanceof UserGroupsEventMessage) {
                UserGroupsEventMessage userGroupsEventMessage = (UserGroupsEventMessage) data;
                imCore.getHandler().post(() -> {
                    notifySubsetChanged(userGroupsEventMessage);
                });
            } else {
                UserGroupUserEventMessage userGroupUserEventMessage = (UserGroupUserEventMessage) data;
                imCore.getHandler().post(() -> {
                    notifySubsetUserChanged(userGroupUserEventMessage);
                });
            }
        }

        @Override
        public void onFriendStatusChanged(int code, String msg) {
            if (friendStatusChangeListener == null) return;
            // Codes 1, 2 and 3 go to onFriendAdded, onFriendRemoved and onFriendBlocked, in that
            // order. Any other code is ignored.
            switch (code) {
                case 1:
                    imCore.getHandler().post(() -> {
                        notifyFriendNotified(msg);
                    });
                    break;
                case 2:
                    // For code 2, every stored message for the id in msg is deleted on the calling
                    // thread before the removal is posted to the listener.
                    imCore.getDbManager().getMessageDao().deleteAllMsg(msg);
                    imCore.getHandler().post(() -> {
                        notifyFriendDeleted(msg);
                    });
                    break;
                case 3:
                    imCore.getHandler().post(() -> {
                        notifyFriendChanged(msg);
                    });
                    break;
            }
        }

        // After each connect, every stored conversation has its read tag set to 0 in the database.
        // Each entity that updateReadTag returns also gets read tag and unread count 0 in memory,
        // is refreshed, and is reported with change code 1.
        @Override
        public void onConnected() {
            List<ConversationEntity> entityList = imCore.getDbManager().getConversationDao().getAll();
            for (ConversationEntity entity : entityList) {
                ConversationEntity cEntity = imCore.getDbManager().getConversationDao().updateReadTag(entity.getPeerUid(), 0);
                if (cEntity != null) {
                    cEntity.setReadTag(0);
                    cEntity.setUnReadCount(0);
                    imCore.getDbManager().refreshConversation(cEntity);
                    imCore.getConversationCallback().onConversationChanged(1, cEntity);
                }
            }
        }

        @Override
        public void onReadStatusChanged(String msgId, String targetId, int taskId, long progress, long max) {
            imCore.getHandler().post(() -> {
                notifyReadStatusChanged(msgId, targetId, taskId, progress, max);
            });

        }

        @Override
        public void onInGroupStatusChanged(int code, String msg) {
            // Code 1 queues a conversation-create task for the group and posts
            // onGroupMuteChanged(id, false). Any other code deletes the conversation as
            // server-notified, which also drops the local group data.
            if (code == 1) {
                ThreadManager.getConversationPool().execute(new ConversationCreateTask(imCore, msg, true));
                imCore.getHandler().post(() -> {
                    notifyGroupRemoved(msg);
                });
            } else {
                // Passing true drops the member table and group row, resets both member-list keys,
                // calls onGroupMuteChanged(id, true) on this thread and tells the server with flag
                // 1.
                deleteConversationAndCache(msg, true);
            }
        }

        // For an existing conversation, the preview is updated from the message. isSend is true
        // only for messages from others whose send status is not 4 and whose chat is not open (a
        // chat screen listens for its messages): an open chat's messages count no unread. A missing conversation is
        // created from the sender id instead. The push listener is told whether or not the result
        // succeeded.
        @Override
        public void onMessageSendResult(MsgBean msgBean, boolean result) {
            if (result) {
                //单聊消息若为自己发送出去的，会话列表未读消息数量不变
                ConversationEntity entity = imCore.getDbManager().getConversationDao().getConversation(msgBean.getTargetId());
                boolean isGroup = msgBean.getMessage_mode() == 1;
                if (entity == null) {
                    imCore.getConversationCallback().onConversationFlagChanged(msgBean.getFromUid(), isGroup);
                } else {
                    // The real uid is compared with the access token, which is how this class
                    // identifies the logged-in user (see isSelf).
                    boolean isMeSend = msgBean.getFromRealUid().equals(imCore.getAccessToken());

                    boolean isSend = (!isMeSend && msgBean.getSendStatus() != 4) && !hasReceiveListener(msgBean.getTargetId());
                    SqlConversation conversationTable = imCore.getDbManager().getConversationDao();
                    // 更新发送的消息到会话列表中
                    ConversationEntity entity1;
                    if (isGroup) {
                        entity1 = conversationTable.updateGroupConversation(msgBean, msgBean.getTargetId(), "", "", isSend);
                    } else {
                        entity1 = conversationTable.updateSingleConversation(msgBean, msgBean.getTargetId(), "", "", isSend);
                    }
                    // The updated entity is written back together with the message before the
                    // conversation list is told with change code 3.
                    imCore.getDbManager().updateConversation(entity1, msgBean);
                    imCore.getConversationCallback().onConversationChanged(3, entity1);
                }
            }
            // notifyPushMessage drops a null bean, so a failed result with no message reaches no
            // listener.
            imCore.getHandler().post(() -> {
                notifyPushMessage(msgBean, result);
            });

        }

        @Override
        public void onGroupMemberMessagesDeleted(String[] ids) {
            imCore.getHandler().post(() -> {
                notifyMemberMessagesDeleted(ids);
            });

        }

        @Override
        public void onDataChanged() {
            imCore.getHandler().post(() -> {
                notifyRefreshLocalMsg();
            });
        }

        @Override
        public void onGroupUpdated(GroupEntity entity) {
            imCore.getHandler().post(() -> {
                notifyGroupUpdated(entity);
            });
        }

        @Override
        public void onGroupTop(String s) {
            imCore.getHandler().post(() -> {
                notifyGroupTopMessageUpdated(s);
            });
        }

        @Override
        public void onCallEvent(ICallEvent iCallEvent) {
            imCore.getHandler().post(() -> {
                notifyCallEvent(iCallEvent);
            });
        }

        @Override
        public void onConversationTop(String s) {
            imCore.getHandler().post(() -> {
                notifySingleTopMessageUpdated(s);
            });
        }

        @Override
        public void onConfigChanged(int eventType, Object obj) {
            // Without a config listener the event is dropped. Types 1, 2 and 3 map to
            // onTranslateConfigUploaded, onConfigFetched and onConfigSynced; other types are
            // ignored.
            if (configUpdateListener == null) return;
            switch (eventType) {
                case 1:
                    imCore.getHandler().post(() -> {
                        notifyTranslateConfigUploaded(obj);
                    });
                    break;
                case 2:
                    imCore.getHandler().post(() -> {
                        notifyGroupTranslateConfigChanged();
                    });
                    break;
                case 3:
                    imCore.getHandler().post(() -> {
                        notifyTextTranslateConfigChanged();
                    });
                    break;
            }
        }

        @Override
        public void onGroupAdded(GroupEntity entity) {
            // The listener is checked here, on the event thread, and notifyGroupAdded then calls
            // it without another check.
            if (groupStatusChangedListener != null) {
                imCore.getHandler().post(() -> {
                    notifyGroupAdded(entity);
                });
            }
        }

        private void notifyMemberMessagesDeleted(String[] ids) {
            if (deleteGroupMemberMessageListener != null) {
                deleteGroupMemberMessageListener.onGroupMembersDeleted(ids);
            }
        }

        // Reached from code 1 of onInGroupStatusChanged. Its false flag differs from the true that
        // deleteConversationAndCache passes for the same call.
        private void notifyGroupRemoved(String s) {
            if (groupStatusChangedListener != null) {
                groupStatusChangedListener.onGroupMuteChanged(s, false);
            }
        }

        private void notifyCallEvent(ICallEvent iCallEvent) {
            if (audioAndVideoCallListener != null) {
                audioAndVideoCallListener.onCallStatusChanged(iCallEvent);
            }
        }

        private void notifyTranslateConfigUploaded(Object obj) {
            // Type-1 config events must carry a UserTranslateConfigUploadMessage, because the cast
            // here is not checked.
            UserTranslateConfigUploadMessage message = (UserTranslateConfigUploadMessage) obj;
            configUpdateListener.onTranslateConfigUploaded(message);
        }

        private void notifyGroupTranslateConfigChanged() {
            configUpdateListener.onConfigFetched();
        }

        private void notifyTextTranslateConfigChanged() {
            configUpdateListener.onConfigSynced();
        }

        private void notifyFriendNotified(String msg) {
            friendStatusChangeListener.onFriendAdded(msg);
        }

        private void notifyFriendDeleted(String msg) {
            friendStatusChangeListener.onFriendRemoved(msg);
        }

        private void notifyFriendChanged(String msg) {
            friendStatusChangeListener.onFriendBlocked(msg);
        }

        private void notifyGroupUpdated(GroupEntity entity) {
            if (groupStatusChangedListener != null) {
                groupStatusChangedListener.onGroupUpdated(entity);
            }
        }

        // An added group is reported through onGroupUpdated, the same call used for updates, so
        // the listener cannot tell the two apart by method.
        private void notifyGroupAdded(GroupEntity entity) {
            groupStatusChangedListener.onGroupUpdated(entity);
        }

        private void notifyGroupTopMessageUpdated(String groupId) {
            if (groupTopMessageUpdateListener != null) {
                groupTopMessageUpdateListener.onGroupTopMessageUpdated(groupId);
            }
        }

        private void notifyReadStatusChanged(String msgId, String targetId, int taskId, long progress, long max) {
            if (readStatusChangedListener != null) {
                readStatusChangedListener.onReadStatusChanged(msgId, targetId, taskId, progress, max);
            }
        }

        private void notifyPushMessage(MsgBean msgBean, boolean isSuccess) {
            if (notifyPushMessageListener != null) {
                if (msgBean != null) {
                    notifyPushMessageListener.onPushMessageNotified(msgBean, isSuccess);
                }
            }
        }

        private void notifyRefreshLocalMsg() {
            if (refreshLocalMsgListener != null) {
                refreshLocalMsgListener.onLocalMessagesRefreshed();
            }
        }

        private void notifySignaling(String result1) {
            if (signalingRecListener != null) {
                signalingRecListener.onSignalingReceived(result1);
            }
        }

        private void notifySingleTopMessageUpdated(String s) {
            if (singleTopMessageUpdateListener != null) {
                singleTopMessageUpdateListener.onSingleTopMessageUpdated(s);
            }
        }

        private void notifySubsetChanged(UserGroupsEventMessage userGroupsEventMessage) {
            // The operate code becomes three flags for -1, 1 and 2, at most one of them true. For
            // example, operate 1 gives false, true, false, and any other code gives all false.
            subsetUpdatedListener.onSubsetStatusUpdated(userGroupsEventMessage.getUgUuid(), userGroupsEventMessage.getUgName(), userGroupsEventMessage.getUgOrder(), userGroupsEventMessage.getUgType(), userGroupsEventMessage.getOperate() == -1, userGroupsEventMessage.getOperate() == 1, userGroupsEventMessage.getOperate() == 2);
        }

        private void notifySubsetUserChanged(UserGroupUserEventMessage userGroupUserEventMessage) {
            // Same flag mapping as notifySubsetChanged, for a single user's membership in a
            // subset.
            subsetUpdatedListener.onSubsetInfoUpdated(userGroupUserEventMessage.getUguUserUid(), userGroupUserEventMessage.getUguUgUuid(), userGroupUserEventMessage.getOperate() == -1, userGroupUserEventMessage.getOperate() == 1, userGroupUserEventMessage.getOperate() == 2);
        }
    };
    /**
     * 消息接收监听列表
     */
    private ArrayMap<String, MessageReceiveListener> messageReceiveListeners = new ArrayMap<>();
    /**
     * This class only adds to this list and has no remove method. A listener added twice is called
     * twice per event.
     */
    private List<OnlineStatusChangedListener> onlineStatusListeners = new ArrayList<>();
    /**
     * 发送消息监听列表
     */
    private ArrayMap<String, SendMessageListener> sendListeners = new ArrayMap<>();

    /**
     * The dispatcher and the send listener go to imCore's ImClient and the event callback to
     * imCore itself. Events that arrive before this runs are not seen by this instance.
     */
    public MessageManager(IMCore imCore, GroupMemberManager groupMemberManager) {
        this.imCore = imCore;
        this.groupMemberManager = groupMemberManager;
        // 自动解析监听
        imCore.getImClient().setDispatcher(dispatcher);
        // 状态回调设置
        this.imCore.setEventCallback(eventCallback);
        // 自动发送消息监听
        this.imCore.getImClient().setSendMessageListener(sendMessageListener);
    }

    /**
     * 发送消息监听
     */
    private PreprocessingCallback preprocessingCallback = new PreprocessingCallback() {

        // Runs after a send listener finishes preprocessing a message passed through
        // sendMessageWithPreprocess. The result is stored and then sent. A null result stops here,
        // leaving only the copy that notifyMessageReceived already saved.
        @Override
        public void onPreprocessed(MsgBean msg) {
            if (msg == null) return;
            //插入数据库
            imCore.getDbManager().getMessageDao().saveMsg(msg, msg.getTargetId());
            // saveMsg above runs on the caller's thread and finishes before the send is queued, so
            // the row exists before the packet leaves.
            sendMessageInBackground(msg);
        }
    };

    /**
     * Queues only the packet build and send on the common pool; saveMsg is not called here.
     */
    private void sendMessageInBackground(MsgBean msgBean) {
        ThreadManager.getCommonThreadPool().execute(() -> {
            sendMessageToIm(msgBean);
        });
    }

    /**
     * 发送预处理消息
     */
    public void prepareAndSendMessage(MsgBean msgBean) {
        // Sender fields are filled before the task is queued, so both the stored row and the
        // packet carry them.
        fillSenderInfo(msgBean); // 得到发送者信息
        // Stored before it is sent, in one task: an ACK that comes back before the row exists
        // would find nothing to update, and a later store would reset the send status.
        ThreadManager.getCommonThreadPool().execute(() -> {
            saveMessageToDb(msgBean);
            sendMessageToIm(msgBean);
        });
        // The listener hook is posted to the handler while the store-and-send task runs on the
        // pool, so there is no fixed order between them.
        imCore.getHandler().post(() -> notifyMessagePrepared(msgBean)); // 回调的消息监听
    }

    /**
     * The listener gets a callback that does nothing, so whatever it passes back is not stored or
     * sent again, and edits it makes to the bean are not written by this path.
     */
    private void notifyMessagePrepared(MsgBean msgBean) {
        SendMessageListener listener = sendListeners.get(msgBean.getTargetId());
        if (listener != null) {
            listener.onPreprocessing(msgBean, new PreprocessingCallback() {
                @Override
                public void onPreprocessed(MsgBean msg) {
                    // already stored and sent by prepareAndSendMessage
                }
            });
        }
    }

    /**
     * 仅填充发送者信息并后台发送，不回调消息监听
     */
    public void fillSenderAndSend(MsgBean msgBean) {
        // Unlike prepareAndSendMessage, this method does not call saveMsg and notifies no
        // listener; it only fills the sender and queues the send.
        fillSenderInfo(msgBean);
        sendMessageInBackground(msgBean);
    }

    /**
     * 添加消息接收监听
     */
    public void addMessageReceiveListener(String key, MessageReceiveListener messageReceiveListener) {
        // A key already present is replaced. A key equal to a target id makes hasReceiveListener
        // true for it, which stops unread counting for that chat in onMessageSendResult.
        messageReceiveListeners.put(key, messageReceiveListener);
    }

    /**
     * 撤回消息
     */

    public void recallMessage(MsgBean msgId, SendResultListener sendResultListener) {
        // The withdraw runs as a task on the common pool; its result is reported through
        // sendResultListener.
        ThreadManager.getCommonThreadPool().execute(new SendWithdrawTask(imCore, msgId, sendResultListener));
    }

    /**
     * 添加发送消息监听
     */
    public void addSendMessageListener(String key, SendMessageListener listener) {
        // Send results are looked up by target id, so the key must be the conversation's target id
        // for ACKs and failures to arrive. A second listener under the same key replaces the
        // first.
        sendListeners.put(key, listener);
    }

    /**
     * 音视频通话回调
     */
    public void setAudioAndVideoCallListener(AudioAndVideoCallListener audioAndVideoCallListener) {
        this.audioAndVideoCallListener = audioAndVideoCallListener;
    }

    /**
     * 保存消息并通知发送监听
     */
    private void notifyMessageReceived(MsgBean msgBean) {
        // A message with no target id is dropped silently: it is not saved and no listener is
        // called.
        String targetId = msgBean.getTargetId();
        if (TextUtils.isEmpty(targetId)) return;
        // 插入数据库
        saveMessageInBackground(msgBean);
        // The save is queued on the pool and the listener hook posted to the handler, with no
        // order between them.
        imCore.getHandler().post(() -> {
            // 刷新UI
            notifyMessageSent(msgBean);
        });
    }

    /**
     * 监听配置更新
     */
    public void setConfigUpdateListener(ConfigUpdateListener updateListener) {
        this.configUpdateListener = updateListener;
    }

    /**
     * 通知消息发送失败
     */
    public void notifySendFailed(MsgBean msgBean, Exception throwable) {
        // Puts an externally detected failure through the client failure path. The MsgBean is used
        // as it is, so its row is marked -1, the conversation refreshed and the target's listener
        // told.
        sendMessageListener.onSendFailed(msgBean, throwable);
    }

    /**
     * 监听好友状态变化
     */
    public void setFriendStatusChangeListener(FriendStatusChangeListener listener) {
        friendStatusChangeListener = listener;
    }

    /**
     * 删除会话及会话相关的消息
     */
    public void deleteConversation(String targetId, boolean serverNotified) {
        deleteConversationAndCache(targetId, serverNotified);
    }

    /**
     * 删除群成员消息监听
     */
    public void setDeleteGroupMemberMessageListener(DeleteGroupMemberMessageListener deleteGroupMemberMessageListener) {
        this.deleteGroupMemberMessageListener = deleteGroupMemberMessageListener;
    }

    /**
     * 删除会话及缓存
     */
    private void deleteConversationAndCache(String targetId, boolean serverNotified) {
        // 群会话删除本地成员列表
        if (serverNotified) {
            // With serverNotified true the target is handled as a group: its member table and
            // group row are dropped, its member-list keys reset to 0, and the group listener gets
            // onGroupMuteChanged(id, true) on this thread.
            imCore.getDbManager().getGroupMemberDao().dropTable(targetId);
            imCore.getDbManager().getGroupDao().deleteByGroupId(targetId);
            // Each key joins its prefix, the access token and the target id with no separator.
            String key = "GMList_lastTime_" + imCore.getAccessToken() + targetId;
            // One key is stored as an int 0 and the other as a long 0L. Preference values keep
            // their type, so these keys must be read with getInt and getLong respectively.
            SPUtils.getInstance().put(key, 0);
            String ginMemberListKey = "GroupMemberListActivity_" + imCore.getAccessToken() + targetId;
            SPUtils.getInstance().put(ginMemberListKey, 0L);
            if (groupStatusChangedListener != null) {
                groupStatusChangedListener.onGroupMuteChanged(targetId, true);
            }
        }
        // Messages and the message cache are removed for group and single deletions alike, before
        // the server task is queued.
        imCore.getDbManager().getMessageDao().deleteAllMsg(targetId);

        // 清除消息缓存
        MessageCacheUtil.clear(targetId);

        //通知服务端删除会话
        ConversationDelTask delTask = new ConversationDelTask(imCore, targetId, serverNotified ? 1 : 0, false);
        // The server task gets flag 1 when serverNotified is true and 0 otherwise, and runs on the
        // conversation pool after the local data has gone.
        ThreadManager.getConversationPool().execute(delTask);
    }

    /**
     * 清空会话下的聊天记录
     */
    public void clearMessages(String targetId, int clearCount, ClearMessageTask.DeleteMessageCallback deleteMessageCallback) {
        ThreadManager.getCommonThreadPool().execute(new ClearMessageTask(imCore, targetId, clearCount, deleteMessageCallback));
    }


    /**
     * 监听群状态变化
     */
    public void setGroupStatusChangedListener(GroupStatusChangedListener listener) {
        groupStatusChangedListener = listener;
    }

    /**
     * 群置顶消息更新监听
     */
    public void setGroupTopMessageUpdateListener(GroupTopMessageUpdateListener listener) {
        groupTopMessageUpdateListener = listener;
    }

    /**
     * 更新数据库中的消息字段
     */
    public void deleteSenderMessages(String clientId, String[] selectedExpressions) {
        // If the DAO is not available nothing is deleted and no error is raised. clientId and the
        // array are passed to the DAO unchanged.
        if (imCore.getDbManager().getMessageDao() != null) {
            imCore.getDbManager().getMessageDao().deleteGroupUserMsgForce(clientId, selectedExpressions);
        }
    }

    /**
     * 推送消息通知监听
     */
    public void setNotifyPushMessageListener(NotifyPushMessageListener notifyPushMessageListener) {
        this.notifyPushMessageListener = notifyPushMessageListener;
    }

    /**
     * Runs on the caller's thread. When islocal is true, group history after clientSeq is read,
     * with the group's member table name as the owner argument. Otherwise messages since clientSeq
     * are read for groupId filtered by id. The list is returned as the DAO gives it.
     */
    public List<MsgBean> getMessageHistory(boolean islocal, String groupId, String id, long clientSeq) {
        List<MsgBean> entityList = null;
        if (islocal) {
            String owner = imCore.getDbManager().getGroupMemberDao().getTableName(groupId);
            entityList = imCore.getDbManager().getMessageDao().getGroupChatHistoryAfter(clientSeq, groupId, owner);
        } else {
            entityList = imCore.getDbManager().getMessageDao().getMsgsSince(groupId, id, clientSeq);
        }
        return entityList;
    }

    /**
     * 设置消息的已读未读监听
     */
    public void setReadStatusChangedListener(ReadStatusChangedListener readStatusChangedListener) {
        this.readStatusChangedListener = readStatusChangedListener;
    }

    /**
     * packKey is looked up as the client sequence of the outer merge-forward message, which is
     * then unpacked down to at most maxLayer levels.
     */
    public MergeForwardMessage getMergeForwardMessage(String targetId, String packKey, String jsonStr, int maxLayer) {
        MsgBean mergeMsg = getMessage(targetId, packKey);
        return unpackMergeForward(mergeMsg, jsonStr, maxLayer);
    }

    /**
     * 解包合并转发消息，支持多层嵌套
     *
     * @param mergeMsg 消息 bean
     * @param jsonStr  要查找的 key
     * @param maxLayer 最大递归层
     * @return MergeForwardMessage 或者空
     */
    private MergeForwardMessage unpackMergeForward(MsgBean mergeMsg, String jsonStr, int maxLayer) {
        // Layer 1 is the outer message. With maxLayer 1 it is returned unsearched; with 2 only its
        // direct children are compared to jsonStr; with 3 grandchildren are compared too.
        MergeForwardMessage mergeForward = MergeForwardMessage.from(mergeMsg.getContentByte());
        if (maxLayer == 1) {
            return mergeForward;
        } else {
            return findNestedForward(jsonStr, mergeForward, 1, maxLayer);
        }
    }

    public void setRefreshLocalMsgListener(RefreshLocalMsgListener refreshLocalMsgListener) {
        this.refreshLocalMsgListener = refreshLocalMsgListener;
    }

    public MsgBean findMessageByMsgId(String targetId, String sMsgId) {
        return imCore.getDbManager().getMessageBySeq(targetId, sMsgId);
    }

    public void setSingleTopMessageUpdateListener(SingleTopMessageUpdateListener listener) {
        singleTopMessageUpdateListener = listener;
    }

    /**
     * Ids that match no stored message are skipped. The rest are returned in ascending local send
     * time, with ties broken by server msg id.
     */
    public List<MsgBean> getMessages(String targetId, List<String> idList) {
        List<MsgBean> mergeMsgList = new ArrayList<>();
        for (String id : idList) {
            MsgBean msg = getMessage(targetId, id);
            if (msg != null) {
                mergeMsgList.add(msg);
            }
        }
        Collections.sort(mergeMsgList, (m1, m2) -> compareByLocalSendTime(m1, m2));
        return mergeMsgList;
    }

    public void setSubsetUpdatedListener(SubsetUpdatedListener subsetDataBean) {
        this.subsetUpdatedListener = subsetDataBean;
    }

    public void searchHistory(String targetId, Set<String> messageTypes, SearchResultCallback callback) {
        // Queued on the common pool with type 3, limit 0 and no keyword; messageTypes is handed to
        // setExcludeIds.
        SearchHistoryTask searchHistoryTask = new SearchHistoryTask(imCore, targetId, 0, callback);
        searchHistoryTask.setLimit(0);
        searchHistoryTask.setExcludeIds(messageTypes);
        searchHistoryTask.setType(3);

        ThreadManager.getCommonThreadPool().execute(searchHistoryTask);
    }

    /**
     * Orders by local send time, then by server msg id string. For example, equal times with ids
     * "b" and "a" put "a" first. Both times and, on a tie, both ids must be non-null.
     */
    private static int compareByLocalSendTime(MsgBean m1, MsgBean m2) {
        Long t1 = m1.getLocalSendTime();
        Long t2 = m2.getLocalSendTime();
        if (t1.equals(t2)) {
            return m1.getsMsgId().compareTo(m2.getsMsgId());
        }
        return t1.compareTo(t2);
    }

    public void updateMessageContentAsync(String targetId, String msgId, String newContent) {
        // The content update runs on the common pool, and callers get no completion signal.
        ThreadManager.getCommonThreadPool().execute(() -> updateMessageTextAsync(targetId, msgId, newContent));
    }

    public String getCachedFilePath(String targetId, String fileName, String format, boolean isSend) {
        // Only the second element of the cache-path pair is returned; isSend chooses the send or
        // receive cache type.
        return MessageCacheUtil.getCachePath(targetId, fileName, format, StorageType.TYPE_FILE, isSend ? MessageCacheType.TYPE_SEND : MessageCacheType.TYPE_RECEIVE).second;
    }

    public void updateMessageFilePath(String targetId, String msgId, String extra) {
        ThreadManager.getCommonThreadPool().execute(() -> updateMessageFieldAsync(targetId, msgId, extra));
    }

    public void updateVoiceReadStatus(String targetId, String msgId, int state) {
        ThreadManager.getCommonThreadPool().execute(() -> updateMessageStateByType(targetId, msgId, state));
    }

    public void loadChatHistory(String targetId, boolean isFirst, boolean isOldMsg, GetChatHistoryMessageTask.MsgInfoBean info, int isRefresh, int changeCount) {
        // Loads of older messages also queue a group member list task on the same pool; that task
        // and the history task are not ordered against each other.
        if (isOldMsg) {
            executorService.submit(new GroupGetMemberListTask(imCore, targetId, false, null));
        }
        // 自主获取消息
        Thread netTask = new GetChatHistoryMessageTask(imCore, targetId, isFirst, isOldMsg, info, isRefresh, changeCount);
        netTask.setPriority(Thread.MAX_PRIORITY);
        executorService.submit(netTask);
    }

    /**
     * 用于更新消息的状态
     */
    public void updateMessageState(String targetId, String msgId, int status) {
        // Runs on the caller's thread. The last-message copy is updated before the message row,
        // and both are keyed by target id and msgId.
        imCore.getDbManager().getSqlConversationLastMessage().updateSendStatus(targetId, msgId, status);
        imCore.getDbManager().getMessageDao().updateMsgSendStatus(targetId, msgId, status);
    }

    public void syncMessages(String targetId, boolean isGroup) {
        ThreadManager.getCommonThreadPool().execute(new GetChatHistoryMessageBackgroundTask(imCore, targetId, isGroup));
    }

    public void saveMessageAsync(MsgBean msgBean) {
        ThreadManager.getCommonThreadPool().execute(() -> saveMessageToCache(msgBean));
    }

    public void getChatHistory(String targetId, boolean isGroup, long anchorTime, GetChatHistoryCallback getChatHistoryCallback) {
        ThreadManager.getCommonThreadPool().execute(new GetChatHistoryLocalTask(imCore, targetId, isGroup, anchorTime, getChatHistoryCallback));
    }

    public void updateMessageContent(MsgBean msgBean) {
        ThreadManager.getCommonThreadPool().execute(() -> saveLocalMessageToCache(msgBean));
    }

    /**
     * round and loadData are passed to the task as rank and limit. Type 2 is set here, unlike the
     * type 3 used by searchHistory and searchConversationHistory.
     */
    public void searchHistoryPaged(String targetId, int round, int loadData, Set<String> messageTypes, SearchResultCallback callback) {
        SearchHistoryTask searchHistoryTask = new SearchHistoryTask(imCore, targetId, round, callback);
        searchHistoryTask.setLimit(loadData);
        searchHistoryTask.setExcludeIds(messageTypes);
        searchHistoryTask.setType(2);
        ThreadManager.getCommonThreadPool().execute(searchHistoryTask);
    }

    /**
     * 填充发送者信息到消息体
     */
    private void fillSenderInfo(MsgBean msgBean) {
        // Sender uid and real uid both come from the access token, which isSelf and
        // onMessageSendResult compare against. Every other field falls back to an empty string
        // when no user config is set.
        msgBean.setFromUid(imCore.getAccessToken());
        msgBean.setFromRealUid(imCore.getAccessToken());
        msgBean.setFromRealName(imCore.getUserConfig() == null ? "" : (imCore.getUserConfig().getUserId()));
        msgBean.setFromNickName(imCore.getUserConfig() == null ? "" : (imCore.getUserConfig().getUserName()));
        msgBean.setFromAvatar(imCore.getUserConfig() == null ? "" : (imCore.getUserConfig().getToken()));
        msgBean.setRoleName(imCore.getUserConfig() == null ? "" : (imCore.getUserConfig().getAvatarUrl()));
        msgBean.setRoleNameEn(imCore.getUserConfig() == null ? "" : (imCore.getUserConfig().getExtraInfo()));
        msgBean.setHeadWearUrl(imCore.getUserConfig() == null ? "" : (imCore.getUserConfig().getSessionId()));
    }

    public void updateConversationReadAsync(String targetId, String msgId) {
        ThreadManager.getCommonThreadPool().execute(() -> updateConversationRead(targetId, msgId));
    }

    /**
     * Runs synchronously on the caller's thread and returns the DAO's result unchanged.
     */
    public boolean deleteMessagesBefore(String targetId, long sendTime) {
        return imCore.getDbManager().getMessageDao().deleteMsgBeforeTime(targetId, sendTime);
    }

    /**
     * Searches the stored history of every conversation synchronously on the caller's thread.
     */
    public List<SearchMsgModel> searchMessages(String keyword) {

        return imCore.getDbManager().getMessageDao().searchAllChatHistory(keyword);
    }

    public void searchHistoryWithLimit(String targetId, int round, Set<String> messageTypes, SearchResultCallback callback) {
        // Forwards to searchHistoryPaged with a page size of 0.
        int loadData = 0;
        searchHistoryPaged(targetId, round, loadData, messageTypes, callback);
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers alter the registrations
     * directly.
     */
    public ArrayMap<String, MessageReceiveListener> getReceiveListeners() {
        return messageReceiveListeners;
    }

    public MsgBean getMessage(String targetId, String msgId) {

        // msgId is matched as the client sequence, the same lookup the send path uses with a
        // packet's msgId.
        return imCore.getDbManager().getMessageDao().getMsgByClientSeq(targetId, msgId);
    }

    public void searchConversationHistory(String targetId, String keyword, int rank, Set<String> messageTypes, SearchResultCallback callback) {
        SearchHistoryTask searchHistoryTask = new SearchHistoryTask(imCore, targetId, rank, callback);
        searchHistoryTask.setLimit(0);
        searchHistoryTask.setKeyword(keyword);
        searchHistoryTask.setExcludeIds(messageTypes);
        searchHistoryTask.setType(3);
        ThreadManager.getCommonThreadPool().execute(searchHistoryTask);

    }

    public void findMessageByClientSeq(String targetId, String from, SearchGroupTopMessageResultCallback callback) {
        SearchGroupTopMessageTask searchGroupTopMessageTask = new SearchGroupTopMessageTask(imCore, targetId, from, callback);

        ThreadManager.getCommonThreadPool().execute(searchGroupTopMessageTask);

    }

    /**
     * setType is not called here, unlike the other search methods, so the task keeps whatever type
     * it starts with.
     */
    public void searchHistoryByKeyword(String targetId, String query, int rank, int pageSize, Set<String> messageTypes, SearchResultCallback callback) {
        SearchHistoryTask searchHistoryTask = new SearchHistoryTask(imCore, targetId, rank, callback);
        searchHistoryTask.setLimit(pageSize);
        searchHistoryTask.setKeyword(query);
        searchHistoryTask.setExcludeIds(messageTypes);
        ThreadManager.getCommonThreadPool().execute(searchHistoryTask);

    }

    public void searchHistoryByKeywordFirstPage(String targetId, String query, int rank, Set<String> messageTypes, SearchResultCallback callback) {
        // Forwards to searchHistoryByKeyword with a page size of 0.
        int pageSize = 0;
        searchHistoryByKeyword(targetId, query, rank, pageSize, messageTypes, callback);
    }

    public void deleteMessages(List<MsgBean> originMsgs, boolean preview, MessageDeleteListener listener) {

        ThreadManager.getCommonThreadPool().execute(new SendDeleteMultiTask(imCore, originMsgs, preview, listener));
    }

    public void forwardMessages(ArrayList<MsgBean> originMsgs, ArrayList<SendForwardTask.ForwardInfo> infos, boolean preview,
                                String originGroupId, SendForwardResultListener listener) {
        ThreadManager.getCommonThreadPool().execute(new SendForwardTask(imCore, originMsgs, infos, preview, originGroupId, listener));
    }

    /**
     * 缓存并发送消息
     */
    public void sendMessageWithPreprocess(MsgBean msgBean) {
        // Types 1, 2, 4 and 5 each trigger one cache call before the send path starts; a message
        // matches at most one of them, and other types are not cached.
        if (msgBean.getMessageType() == 1) {
            MessageCacheUtil.cacheImage(msgBean.getTargetId(), imCore.getAccessToken(), msgBean, imCore);
        }
        if (msgBean.getMessageType() == 2) {
            MessageCacheUtil.cacheVideo(msgBean.getTargetId(), imCore.getAccessToken(), msgBean, imCore);
        }
        if (msgBean.getMessageType() == 4) {
            MessageCacheUtil.cacheFile(msgBean.getTargetId(), imCore.getAccessToken(), msgBean, imCore);
        }
        if (msgBean.getMessageType() == 5) {
            MessageCacheUtil.cacheAudio(msgBean.getTargetId(), imCore.getAccessToken(), msgBean, imCore);
        }
        fillSenderInfo(msgBean);
        // notifyMessageReceived saves the bean and hands it to the target's send listener with
        // preprocessingCallback, which stores and sends the result. Without a listener for the
        // target id the message is saved but never sent.
        notifyMessageReceived(msgBean);
    }

    /**
     * Unlike notifyMessagePrepared, the listener here gets the live preprocessingCallback, so the
     * bean it passes back is stored and sent.
     */
    private void notifyMessageSent(MsgBean msgBean) {
        SendMessageListener listener = sendListeners.get(msgBean.getTargetId());
        if (listener != null) {
            listener.onPreprocessing(msgBean, preprocessingCallback);
        }
    }

    /**
     * Runs on the caller's thread; saveMessageInBackground queues the same write on the common
     * pool.
     */
    private void saveMessageToDb(MsgBean msgBean) {
        imCore.getDbManager().getMessageDao().saveMsg(msgBean, msgBean.getTargetId());
    }

    public void saveMessageInBackground(MsgBean msgBean) {
        ThreadManager.getCommonThreadPool().execute(() -> saveMessageToDb(msgBean));
    }

    private void updateConversationRead(String targetId, String msgId) {
        imCore.getDbManager().markTranslateStatus(targetId, msgId);
    }

    /**
     * Builds the wire packet from the bean and hands it to the client with true as the second
     * argument. ACKs and failures come back through the send listener installed in the
     * constructor.
     */
    private void sendMessageToIm(MsgBean msgBean) {
        IMMessage message = IMMessageFactory.createMessage(msgBean);
        imCore.getImClient().sendMessage(message, true);
    }

    private void updateMessageTextAsync(String targetId, String msgId, String newContent) {
        imCore.getDbManager().getMessageDao().updateGameMsgContent(targetId, msgId, newContent);
    }

    private void updateMessageFieldAsync(String targetId, String msgId, String extra) {

        imCore.getDbManager().getMessageDao().updateMsgLocalFilePath(targetId, msgId, extra);
    }

    private void updateMessageStateByType(String targetId, String msgId, int state) {

        imCore.getDbManager().getMessageDao().updateMsgIsRead(targetId, msgId, state);
    }

    private void saveMessageToCache(MsgBean msgBean) {
        imCore.getDbManager().updateMsgTranslate(msgBean);
    }

    private void saveLocalMessageToCache(MsgBean msgBean) {
        imCore.getDbManager().updateMsgTranslateStatus(msgBean);
    }

    /**
     * 将服务端返回的消息行转换为 MsgBean 对象
     * @param targetId 会话ID
     * @param rowsBean 服务端返回的消息行
     * @return 转换后的 MsgBean 对象
     */
    public MsgBean toMsgBean(String targetId, FindMessageBean.RowsBean rowsBean) {
        // A null row, or any exception while the message is built, gives null, so callers must
        // handle null in both cases.
        if (rowsBean == null) {
            return null;
        }
        try {
            return HistoryMessageUtil.buildTranslatedTextMsg(imCore, rowsBean, targetId);
        } catch (Exception e) {
            // 转换失败时返回空
        }

        return null;
    }

    /**
     * True only if a receive listener was added under exactly this key. onMessageSendResult uses
     * it to decide that the chat is open and must not count unread.
     */
    public boolean hasReceiveListener(String targetId) {
        for (String key : getReceiveListeners().keySet()) {
            if (key.equals(targetId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether uid is the logged-in user (the access token holds the user id).
     */
    public boolean isSelf(String uid) {
        // A null uid is never treated as the current user.
        return uid != null && uid.equals(imCore.getAccessToken());
    }

    public void addOnlineStatusChangedListener(OnlineStatusChangedListener onlineStatusChangedListener) {
        onlineStatusListeners.add(onlineStatusChangedListener);
    }


    /**
     * 递归查找匹配的嵌套转发
     *
     * @param findKey      要查找的 key
     * @param mergeForward 当前 MergeForward 对象
     * @param curLayer     当前层级
     * @param maxLayer     最大层级
     * @return 匹配的 MergeForward 对象或空
     */
    private MergeForwardMessage findNestedForward(String findKey, MergeForwardMessage mergeForward, int curLayer, int maxLayer) {
        // Depth-first search. Each type-18 child is compared with findKey by client sequence, and
        // its subtree is searched before the next sibling, so the first match in that order is
        // returned.
        MergeForwardMessage result = null;

        List<MsgBean> list = mergeForward.getMsgBeans();
        List<MsgBean> relayMsgBeans = mergeForward.getMsgBeans();
        // A forward with no inner message list gives null.
        if (relayMsgBeans == null) {
            return null;
        }

        int nextLayer = curLayer + 1;
        for (MsgBean relayMsg : list) {
            if (relayMsg.getMessageType() == 18) {
                // Each type-18 child is parsed before the key check, even when it neither matches
                // nor gets recursed into.
                MergeForwardMessage childForward = MergeForwardMessage.from(relayMsg.getContentByte());
                if (relayMsg.getClientSeq().equals(findKey)) {
                    // 找到匹配的 key
                    result = childForward;
                } else if (nextLayer < maxLayer) {
                    // 递归查找子层级
                    result = findNestedForward(findKey, childForward, nextLayer, maxLayer);
                }

                // Stops at the first match at this layer or below. A null result from a subtree
                // lets the loop try the next child.
                if (result != null) {
                    break;
                }
            }
        }

        return result;
    }

    public void setSignalingRecListener(SignalingRecListener signalingRecListener) {
        this.signalingRecListener = signalingRecListener;
    }

    public void removeMessageReceiveListener(String key) {
        // Removing a key ends delivery to that listener and makes hasReceiveListener false for a
        // matching target id.
        messageReceiveListeners.remove(key);
    }

    public void removeSendMessageListener(String key) {
        // After removal, ACKs, failures and preprocessing for that target id reach no listener,
        // and sendMessageWithPreprocess only saves such messages.
        sendListeners.remove(key);
    }


}
