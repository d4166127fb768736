/*
 * Applies server synchronisation notices to local conversation state. handleMessage takes the
 * SynchroMessage out of the envelope and dispatches on the ordinal of its SynchroType rather than
 * on named constants. The helpers it calls update pinned time, do-not-disturb or friend remark
 * through the conversation DAO, then raise callbacks through IMCore. Ordinals with no case fall to
 * default and are dropped. The pin and do-not-disturb helpers read the stored conversation first
 * and write and notify only when the value differs.
 */
package com.owen.im.internal.processor.servermessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.SynchroMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, and every helper receives IMCore as a parameter, so one instance can serve any
 * number of messages.
 */
public class SynchroMessageHandler implements SystemMessageService{
    @Override
    public void handleMessage(IMServerMessage imMessage, IMCore imCore) {
        // The envelope send time is kept because pinning (ordinal 8) stores it as the
        // conversation's pinned time.
        long date = imMessage.getSendTime();
        SynchroMessage message = imMessage.getSynchroMessage();
        imMessage.getSMsgId();

        // A null payload ends handling before any dispatch or DAO access.
        if (message == null) {
            return;
        }

        // 按 SynchroType 的序号分发
        switch (message.getSynchroType().ordinal()) {
            // Ordinal 9 unpins by writing 0 as the pinned time. Ordinal 8 pins with the envelope
            // send time, so a send time of 5000 is stored as pinnedTime 5000.
            case 9:
                updateSessionPinnedTime(imCore, 0, message.getSessionId());
                break;
            case 3:
                logInfo(message.getContent(), message.getSessionId());
                break;
            case 1:
                logWarn(message.getContent(), message.getSessionId());
                break;
            // Ordinal 16 carries the new do-not-disturb flag in the status field, keyed by
            // sessionId.
            case 16:
                updateDndStatus(imCore, message.getStatus(), message.getSessionId());
                break;
            case 8:
                updateSessionPinnedTime(imCore, date, message.getSessionId());
                break;
            case 15:
                logDebug(message.getContent(), message.getSessionId());
                break;
            case 4:
                logVerbose(message.getContent(), message.getSessionId());
                break;
            case 2:
                logTrace(message.getContent(), message.getSessionId());
                break;
            // Ordinal 18 reads no payload field and only fires onDataChanged.
            case 18:
                refreshNewMsgNotice(imCore);
                break;
            case 0:
                logError(message.getContent(), message.getSessionId());
                break;

            // Ordinal 13: content must be a JSON object with a "remark" key, sessionId names the
            // friend, and contentExt is passed through as tag.
            case 13:
                updateFriendRemark(imCore, message.getContent(), message.getSessionId(), message.getContentExt());
                break;
            default:
                break;
        }
    }

    /**
     * Returns early when either content or sessionId is empty, while the sibling log helpers check
     * content only.
     */
    public static void logDebug(String content, String sessionId) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
    }

    public static void logInfo(String content, String sessionId) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
    }

    public static void logWarn(String content, String sessionId) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
    }

    public static void logError(String content, String sessionId) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
    }

    public static void logTrace(String content, String sessionId) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
    }

    public static void logVerbose(String content, String sessionId) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
    }

    public static void refreshNewMsgNotice(IMCore imCore) {
        imCore.getEventCallback().onDataChanged();
    }

    /**
     * Needs a non-empty remark JSON and sender id. The friend-status notification goes out before
     * parsing, so listeners hear it even if the JSON is malformed. The parsed "remark" value is
     * then stored with an empty second argument, and the returned conversation is reported with
     * change code 1.
     */
    public final void updateFriendRemark(IMCore imCore, String remark, String from, String tag) {

        if (TextUtils.isEmpty(remark)) {
            return;
        }
        if (TextUtils.isEmpty(from)) {
            return;
        }
        notifySessionChanged(imCore, from);
        try {
            JSONObject json = new JSONObject(remark);
            ConversationEntity conversation = imCore.getDbManager().getConversationDao().updateConversationInfo(from, json.getString("remark"), "");
            imCore.getConversationCallback().onConversationChanged(1, conversation);
        } catch (JSONException e) {
            // A JSONException, including one from a missing "remark" key, is printed and
            // swallowed, leaving the database unchanged.
            e.printStackTrace();
        }
    }

    public final void notifySessionChanged(IMCore imCore, String sessionId) {
        imCore.getEventCallback().onFriendStatusChanged(1, sessionId);
    }

    /**
     * 更新免打扰设置状态
     */
    public final void updateDndStatus(IMCore core, boolean dndStatus, String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        ConversationEntity oldConversation = core.getDbManager().getConversationDao().getConversation(sessionId);
        // Conversations that are not stored are never created. For example, a stored flag of true
        // and an incoming flag of true cause no write and no callback.
        if (oldConversation != null) {
            if (dndStatus != oldConversation.isDnd()) {
                ConversationEntity newConversation = core.getDbManager().getConversationDao().updateDnd(sessionId, dndStatus);
                notifyConversationUpdate(core, newConversation);
            }
        }
    }

    /**
     * 更新置顶状态
     */
    public final void updateSessionPinnedTime(IMCore core, long pinnedTime, String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        ConversationEntity oldConversation = core.getDbManager().getConversationDao().getConversation(sessionId);
        if (oldConversation != null) {
            // Only a real change triggers the DAO update, so a repeated pin with the same time is
            // a no-op.
            if (pinnedTime != oldConversation.getPinnedTime()) {
                ConversationEntity newConversation = core.getDbManager().getConversationDao().updatePinnedTime(sessionId, pinnedTime);
                notifyConversationUpdate(core, newConversation);
            }
        }
    }

    /**
     * Shared by the pin and do-not-disturb paths, and both report the entity returned by the DAO
     * update with change code 3.
     */
    public final void notifyConversationUpdate(IMCore core, ConversationEntity conversation) {
        core.getConversationCallback().onConversationChanged(3, conversation);
    }
}
