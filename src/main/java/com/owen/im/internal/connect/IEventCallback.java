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
     * Source-only annotations, so they have no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FriendStatus {}

    @Retention(RetentionPolicy.SOURCE)
    @interface ConfigType {}


    @Retention(RetentionPolicy.SOURCE)
    @interface InGroupStatus {}

    /**
     * Called on connection status changes, with a status code and a description.
     */
    void onStatusChanged(int status, String desc);

    void onData(Object object);

    void onEvent(int eventId, Object object);

    void onNotify(String text);

    void onError(String errorMessage);

    void onErrorCode(int errorCode, String errorMessage);

    /**
     * Reports transfer progress for the item identified by progressId, including a percent value
     * and byte counts.
     */
    void onFileProgress(String progressId, String progressTxt, int percent, long total, long totalSize);

    void onIdsReceived(String[] ids);

    void onFriendResult(String who, boolean ret, String msg);

    void onMessageReceived(MsgBean msgBean);

    void onMessageSendResult(MsgBean msgBean, boolean success);

    void onCallEvent(ICallEvent iCallEvent);

    void onGroupAdded(GroupEntity groupEntity);

    void onGroupUpdated(GroupEntity groupEntity);

    void onFriendRemoved(String conversationId);


    void onConnected();

    void onLogout();

    void onTokenInvalid(String msg);

    /**
     * Separate callback for conversation changes, registered through
     * IMCore.setConversationCallback.
     */
    interface ConversationEventCallback {
        void onConversationChanged(int code, ConversationEntity conversation);
        void onConversationFlagChanged(String conversationId, Boolean flag);
        void onConversationNameChanged(String conversationId, String name);
        void onFail(int code, String msg);
    }

}
