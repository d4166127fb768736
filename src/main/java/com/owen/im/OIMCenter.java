/*
 * Keeps process-wide, in-memory lookup tables keyed by id. There is a per-conversation pair of the
 * newest and oldest known messages, one history callback per conversation, and a user id to
 * nickname map. getInstance creates the shared object lazily. The two update methods only ever
 * widen the stored range by local send time. The nickname getter turns empty or unknown ids into
 * an empty string.
 */
package com.owen.im;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import com.owen.im.callback.interfaces.HistoryMessageCallback;
import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.concurrent.ConcurrentHashMap;

public class OIMCenter {
    public volatile static OIMCenter instance;
    /**
     * Pair.first is the newest message and Pair.second the oldest, by local send time.
     * android.util.ArrayMap has no locking of its own, unlike the ConcurrentHashMap used for
     * nicknames.
     */
    public ArrayMap<String, Pair<MsgBean, MsgBean>> messagePairs = new ArrayMap<>();
    public ArrayMap<String, HistoryMessageCallback> historyCallbacks = new ArrayMap<>();
    public ConcurrentHashMap<String, String> nicknames = new ConcurrentHashMap<>();

    public static OIMCenter getInstance() {
        if (instance == null) {
            synchronized (OIMCenter.class) {
                if (instance == null) {
                    instance = new OIMCenter();
                }
            }
        }
        return instance;
    }

    /**
     * One callback per conversation: registering again with the same id replaces the earlier
     * callback.
     */
    public void registerHistoryCallback(String conversationId, HistoryMessageCallback callback) {
        historyCallbacks.put(conversationId, callback);
    }

    public Pair<MsgBean, MsgBean> getMessagePair(String conversationId) {
        return messagePairs.get(conversationId);
    }

    public HistoryMessageCallback getHistoryCallback(String conversationId) {
        return historyCallbacks.get(conversationId);
    }

    /**
     * Returns an empty string for a null or empty id and for an unknown id. putNickname never
     * stores empty values, so a stored nickname is never empty.
     */
    public String getNickname(String userId) {
        if (TextUtils.isEmpty(userId)) return "";
        if (nicknames.containsKey(userId)) {
            return nicknames.get(userId);
        }
        return "";
    }

    public void removeHistoryCallback(String conversationId) {
        historyCallbacks.remove(conversationId);
    }

    public void putNickname(String userId, String nickname) {
        // Null or empty ids and nicknames are ignored, so this method cannot clear a stored
        // nickname.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(nickname)) {
            nicknames.put(userId, nickname);
        }
    }

    /**
     * Pair is immutable, so each change builds a new pair and puts it back. The first message seen
     * for a conversation becomes the newest, with no oldest. Later, first is replaced only when it
     * is null or the incoming time is strictly later: with 100 stored, 150 replaces it, while 100
     * or 90 leaves it.
     */
    public void updateNewestMessage(String conversationId, MsgBean msgBean) {
        Pair<MsgBean, MsgBean> msgBeanPair = messagePairs.get(conversationId);
        if (msgBeanPair == null) {
            msgBeanPair = new Pair<>(msgBean, null);
            messagePairs.put(conversationId, msgBeanPair);
            return;
        }
        Pair<MsgBean, MsgBean> tempPair = msgBeanPair;
        MsgBean newMsgBean = tempPair.first;
        if (newMsgBean == null) {
            msgBeanPair = new Pair<>(msgBean, tempPair.second);
        } else {
            if (newMsgBean.getLocalSendTime() < msgBean.getLocalSendTime()) {
                msgBeanPair = new Pair<>(msgBean, tempPair.second);
            }
        }
        messagePairs.put(conversationId, msgBeanPair);
    }

    /**
     * Mirrors updateNewestMessage for the second slot. It is replaced when empty or when the
     * incoming local send time is strictly earlier: with 100 stored, 80 replaces it and 100 does
     * not.
     */
    public void updateOldestMessage(String conversationId, MsgBean msgBean) {
        Pair<MsgBean, MsgBean> msgBeanPair = messagePairs.get(conversationId);
        if (msgBeanPair == null) {
            msgBeanPair = new Pair<>(null, msgBean);
            messagePairs.put(conversationId, msgBeanPair);
            return;
        }
        Pair<MsgBean, MsgBean> tempPair = msgBeanPair;
        MsgBean oldMsgBean = tempPair.second;
        if (oldMsgBean == null) {
            msgBeanPair = new Pair<>(tempPair.first, msgBean);
        } else {
            if (oldMsgBean.getLocalSendTime() > msgBean.getLocalSendTime()) {
                msgBeanPair = new Pair<>(tempPair.first, msgBean);
            }
        }
        messagePairs.put(conversationId, msgBeanPair);
    }
}
