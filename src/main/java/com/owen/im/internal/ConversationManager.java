/*
 * Turns conversation API calls into background tasks and passes their results and the core's
 * conversation events on to registered ConversationUpdateListeners. Sync and the pin, mute,
 * read-tag and delete marks share one single-thread executor, and creates go to the conversation
 * pool. Unread counts, recent lists, full loads, draft saves and local message saves run on the
 * common pool. Events from the core arrive through conversationCallback, which the constructor
 * registers. Every listener notification is posted to the core's handler, so listeners run on the
 * handler's thread in posting order.
 */
package com.owen.im.internal;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.owen.im.callback.interfaces.ConversationGetListener;
import com.owen.im.callback.interfaces.GroupOperateListener;
import com.owen.im.internal.connect.IEventCallback;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.task.ConversationCreateTask;
import com.owen.im.internal.connect.http.task.ConversationDelTask;
import com.owen.im.internal.connect.http.task.ConversationGetAllUnReadCountTask;
import com.owen.im.internal.connect.http.task.ConversationGetListTask;
import com.owen.im.internal.connect.http.task.ConversationSetDndTask;
import com.owen.im.internal.connect.http.task.ConversationSetReadTagTask;
import com.owen.im.internal.connect.http.task.ConversationSetTopTask;
import com.owen.im.internal.connect.http.task.ConversationSyncTask;
import com.owen.im.internal.connect.http.task.ReadAllMessageTask;
import com.owen.im.internal.connect.http.task.RecentConversationTask;
import com.owen.im.internal.connect.http.task.UpdateDraftTask;
import com.owen.im.internal.connect.http.task.callback.ConversationCallback;
import com.owen.im.internal.listener.ConversationGeAllUnReadCountListener;
import com.owen.im.internal.listener.ConversationUpdateListener;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.manager.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConversationManager {

    public IMCore core;
    /**
     * CopyOnWriteArrayList gives each notify loop a snapshot, so a listener may add or remove
     * listeners during a callback without disturbing the loop.
     */
    public final List<ConversationUpdateListener> listeners = new CopyOnWriteArrayList<>();
    // The sync and the marks (pin, mute, read tag, delete) run one after another: a page the sync fetched before a
    // mark reached the server is not stored over the mark.
    public final ExecutorService serial = Executors.newSingleThreadExecutor();

    public ConversationManager(IMCore core) {
        this.core = core;
        // conversationCallback is a field initializer, so it is already set when it is registered
        // here.
        core.setConversationCallback(conversationCallback);
    }

    public void addListener(ConversationUpdateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConversationUpdateListener listener) {
        listeners.remove(listener);
    }

    public void createConversation(String targetId) {
        // Uses the same callback path as creates raised by the core, so it is queued on the
        // conversation pool in turn with them.
        conversationCallback.onConversationFlagChanged(targetId, true);//创建会话

    }

    public void setTop(String targetId, int category, boolean isTop) {
        setTop(targetId, category, isTop, null);
    }

    public void setTop(String targetId, int category, boolean isTop, GroupOperateListener listener) {
        // 置顶
        serial.execute(new ConversationSetTopTask(core, targetId, category, isTop, listener));
    }

    public void setDnd(String targetId, int category, boolean isDnd) {
        setDnd(targetId, category, isDnd, null);
    }

    public void setDnd(String targetId, int category, boolean isDnd, GroupOperateListener listener) {
        // 免打扰
        serial.execute(new ConversationSetDndTask(core, targetId, category, isDnd, listener));
    }

    public void setReadTag(ConversationEntity mConversationEntity, int tag, boolean isSetTag) {
        serial.execute(new ConversationSetReadTagTask(core, mConversationEntity, tag, isSetTag));
    }

    public void deleteConversation(String targetId, int category) {
        serial.execute(new ConversationDelTask(core, targetId, category, true));
    }

    public void readAllMessages(ReadAllMessageTask.ReadFailListener listener) {
        // Runs on the common pool, not the serial executor, so it is not ordered against the sync
        // or the marks.
        ThreadManager.getCommonThreadPool().execute(new ReadAllMessageTask(core, listener));
    }

    public void getRecentConversations(boolean withMuted, int chatType, ConversationGetListener listener) {
        // Also on the common pool, so it can run while a sync or mark is still pending on the
        // serial executor.
        ThreadManager.getCommonThreadPool().execute(new RecentConversationTask(core, withMuted, chatType, listener));
    }

    public void getAllUnreadCount(ConversationGeAllUnReadCountListener listener) {
        ThreadManager.getCommonThreadPool().execute(new ConversationGetAllUnReadCountTask(core, listener));
    }

    public void syncConversations() {
        serial.execute(new ConversationSyncTask(core, new ConversationCallback() {
            @Override
            public void onConversationsLoaded(List<ConversationEntity> list) {
                // Event 3 dispatches the full loaded list, then the server's conversations, these
                // only when the list is non-empty (event 2 is a removal: ConversationDelTask).
                dispatchConversations(3, list);
            }

            @Override
            public void onConversationsUpdated(List<ConversationEntity> list) {

                if (list != null && !list.isEmpty()) {
                    dispatchConversations(3, list);
                }
            }
        }));
    }

    public void loadConversations() {
        // Only onConversationsLoaded dispatches, passing the list exactly as given even when empty
        // or null; updates are ignored.
        Thread task = new ConversationGetListTask(core, new ConversationCallback() {
            @Override
            public void onConversationsLoaded(List<ConversationEntity> list) {
                dispatchConversations(3, list);
            }

            @Override
            public void onConversationsUpdated(List<ConversationEntity> list) {

            }
        });
        task.setPriority(Thread.MAX_PRIORITY);
        ThreadManager.getCommonThreadPool().execute(task);
    }

    public String getDraft(String targetId) {
        // Read on the caller's thread, straight from the conversation DAO.
        return core.getDbManager().getConversationDao().getDraft(targetId);
    }

    public void saveDraft(String targetId, String draft, ArrayList<HashMap<String, Object>> mMentionUid) {
        // Returns at once; the draft is stored later on the common pool.
        ThreadManager.getCommonThreadPool().execute(() -> persistDraft(draft, mMentionUid, targetId));
    }

    private void persistDraft(String draft, ArrayList<HashMap<String, Object>> mMentionUid, String targetId) {
        String message = "";
        // An empty draft with no mentions is stored as an empty string; mMentionUid is read only
        // when draft is empty and must then be non-null.
        if (!TextUtils.isEmpty(draft) || !mMentionUid.isEmpty()) {
            TextMsgContent textMsgContent = TextMsgContent.obtain(draft, mMentionUid);
            Gson gson = new Gson();
            String json = gson.toJson(textMsgContent);
            message = json;
        }
        // With the database closed, the draft is neither stored locally nor sent.
        if (core.getDbManager().isOpen()) {
            ConversationEntity conversation = core.getDbManager().getConversationDao().updateDraft(targetId, message);
            if (conversation != null) {
                // Reported as stored, under the lock an ack's save of the sent message holds: this report carries that message
                // or is posted before the ack's.
                synchronized (core.getDbManager()) {
                    conversationCallback.onConversationChanged(3, getConversation(targetId));
                }
            } else if (!TextUtils.isEmpty(draft)) {

                // Reached when updateDraft returned no conversation; a non-empty draft goes to
                // UpdateDraftTask, whose last argument is true only for a non-null targetId under
                // 9 characters, e.g. "12345678" gives true and "123456789" gives false.
                ThreadManager.getCommonThreadPool().execute(new UpdateDraftTask(core, targetId, message, targetId == null ? false : targetId.length() < 9));
            }
        }
    }

    public ConversationEntity getConversation(String targetId) {
        return core.getDbManager().getConversationDao().getConversation(targetId);
    }

    public void saveLocalMessage(MsgBean message) {
        if (message == null) {
            return;
        }
        // A local message goes only to its own, existing conversation and is dropped when there is none.
        ConversationEntity conversation = core.getDbManager().getConversationDao().getConversation(message.getTargetId());
        if (conversation == null) {
            return;
        }
        // The local send time becomes the message id (42 becomes "42"), and targetId is rewritten
        // to the conversation's peer uid before saving.
        message.setsMsgId(String.valueOf(message.getLocalSendTime()));//唯一格式
        message.setTargetId(conversation.getPeerUid());
        ThreadManager.getCommonThreadPool().execute(() -> saveMessage(conversation, message));
    }

    private void saveMessage(ConversationEntity conversation, MsgBean message) {
        // Stores the message, then folds it into the conversation, then reports event 3 with the
        // conversation object read in saveLocalMessage.
        core.getDbManager().getMessageDao().saveMsg(message, conversation.getPeerUid());
        core.getDbManager().updateConversation(conversation, message);
        conversationCallback.onConversationChanged(3, conversation);
    }

    private void dispatchConversations(int event, List<ConversationEntity> items) {
        notifyConversations(event, items);
    }

    public final void notifyConversations(int event, List<ConversationEntity> items) {
        // Posting moves every listener call off the worker thread and onto the core's handler
        // thread, keeping the posting order.
        core.getHandler().post(() -> {
            onConversationsChanged(event, items);
        });
    }

    private void onConversationsChanged(int eventType, List<ConversationEntity> items) {

        for (ConversationUpdateListener listener : listeners) {
            listener.onConversationsChanged(eventType, items);
        }
    }

    public IEventCallback.ConversationEventCallback conversationCallback = new IEventCallback.ConversationEventCallback() {

        @Override
        public void onConversationChanged(int type, ConversationEntity conversation) {
            // A null conversation is dropped; otherwise it is wrapped in a one-element list so
            // listeners always receive a list.
            if (conversation != null) {
                List<ConversationEntity> list = new ArrayList<>();
                list.add(conversation);
                dispatchConversations(type, list);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMessage) {
            // Failures are posted like changes, so onFail also runs on the handler's thread.
            core.getHandler().post(() -> {
                notifyFail(errorCode, errorMessage);
            });
        }

        @Override
        public void onConversationFlagChanged(final String targetId, final Boolean flag) {
            // In turn with the conversation's other creates and its delete (a removal's), so it never lands after that delete.
            ThreadManager.getConversationPool().execute(new ConversationCreateTask(core, targetId, flag));
        }

        private void notifyFail(int errorCode, String errorMessage) {
            for (ConversationUpdateListener listener : listeners) {
                listener.onFail(errorCode, errorMessage);
            }
        }


        @Override
        public void onConversationNameChanged(String targetId, String name) {
            // Name changes bypass the list path and reach each listener's onConversationUpdated
            // instead.
            core.getHandler().post(() -> {
                notifyNameChanged(targetId, name);
            });
        }

        private void notifyNameChanged(String targetId, String name) {
            for (ConversationUpdateListener listener : listeners) {
                listener.onConversationUpdated(targetId, name);
            }
        }
    };


}
