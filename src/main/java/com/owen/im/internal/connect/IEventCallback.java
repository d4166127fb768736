/*
 * Contract through which the IM connection layer reports server events to the app: friend and
 * group changes, messages and send results, calls, read receipts, connection and token state. The
 * three annotation types have no members and SOURCE retention, so the compiler discards them and
 * they only tag int parameters in source. The nested ConversationEventCallback carries
 * conversation changes and failures separately, and IMCore holds one of each.
 */
package com.owen.im.internal.connect;

import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.call.ICallEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: operate message server response callback
 */
public interface IEventCallback {

    /**
     * SOURCE retention means this marker never reaches the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FriendStatus {}

    @Retention(RetentionPolicy.SOURCE)
    @interface ConfigType {}


    @Retention(RetentionPolicy.SOURCE)
    @interface InGroupStatus {}

    /**
     * Called on friend status changes, with a status code and the friend's uid.
     */
    void onFriendStatusChanged(int status, String uid);

    void onSubsetChanged(Object object);

    void onConfigChanged(int configType, Object object);

    void onConversationTop(String dialogId);

    void onGroupChanged(String groupId);

    void onInGroupStatusChanged(int status, String groupId);

    /**
     * Reports a read receipt for the message identified by msgId, with its send status and the
     * read and total counts.
     */
    void onReadStatusChanged(String msgId, String targetId, int sendStatus, long read, long total);

    /**
     * Receives the uids whose messages were removed from a group.
     */
    void onGroupMemberMessagesDeleted(String[] uids);

    void onFriendOnlineStatusChanged(String friendId, boolean online, String platform);

    void onMessageReceived(MsgBean msgBean);

    /**
     * Reports the outcome of sending a message, with the message and whether it succeeded.
     */
    void onMessageSendResult(MsgBean msgBean, boolean success);

    void onCallEvent(ICallEvent iCallEvent);

    void onGroupAdded(GroupEntity groupEntity);

    void onGroupUpdated(GroupEntity groupEntity);

    void onGroupTop(String groupId);


    void onConnected();

    void onDataChanged();

    /**
     * Passes the message that came with the token rejection.
     */
    void onTokenInvalid(String msg);

    /**
     * Held by IMCore apart from the main callback and delivers conversation changes and failures
     * with a code.
     */
    interface ConversationEventCallback {
        void onConversationChanged(int code, ConversationEntity conversation);
        void onConversationFlagChanged(String conversationId, Boolean flag);
        void onConversationNameChanged(String conversationId, String name);
        void onFail(int code, String msg);
    }

}
