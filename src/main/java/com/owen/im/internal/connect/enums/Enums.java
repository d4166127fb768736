/*
 * Shared int and string constants for chat kind, read, send, upload, message, connection, app and
 * group states. Source-retention annotations let lint check that a parameter holds one of a listed
 * set. Several constants share values across and within groups, so a stored number alone does not
 * identify which name produced it, and the annotations add no runtime check.
 */
package com.owen.im.internal.connect.enums;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Enums {
    public static final int GROUP = 1;
    public static final int PRIVATE = 0;
    /**
     * 已读
     */
    public static final int READ = 1;
    /**
     * 未读
     */
    public static final int UN_READ = 0;

    /**
     * 与我相关
     */
    public static final int TYPE_NORMAL_SELF = 1;
    public static final int TYPE_NORMAL_OTHER = 2;

    /**
     * These continue after TYPE_NORMAL_SELF and TYPE_NORMAL_OTHER at 1 and 2; only GROUP_SEND and
     * SYSTEM_NOTICE appear in an annotation below.
     */
    public static final int GROUP_SEND = 3;
    public static final int SYSTEM_NOTICE = 4;
    public static final int GROUP_AID = 5;


    /**
     * 消息的发送状态
     */
    public static final int SEND_ERROR = -1;
    /**
     * 发送中 等待发送
     */
    public static final int SEND_SENDING = 1;
    /**
     * 发送成功，等待对方其收到
     */
    public static final int SEND_SUCCESS = 2;
    /**
     * 消息已经被对方收到
     */
    public static final int SEND_ARRIVED = 3;
    /**
     * 消息已经被对方阅读*/
    public static final int SEND_READ_OVER = 4;

    /**
     * 消息的上传状态
     */
    public static final int UPLOAD_ERROR = -1;
    /**
     * Error is -1, in progress 0 and success 1, the three values UploadStatus accepts.
     */
    public static final int UPLOAD_SUCCESS = 1;
    public static final int UPLOADING = 0;

    /**
     * 消息的翻译状态
     */
    public static final int TYPE_NO_DISPLAY = 0;
    /**
     * Values here collide: TYPE_ADD_OR_UPDATE and TYPE_GROUP_SOMEBODY are both 3, and
     * TYPE_ADD_FRIEND and TYPE_GROUP_WITHDRAWN are both 4. A switch therefore cannot list both
     * names of a pair as separate cases, and a stored 4 reads the same either way.
     */
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_DELETE = 2;
    public static final int TYPE_ADD_OR_UPDATE = 3;
    public static final int TYPE_ADD_FRIEND = 4;
    public static final int TYPE_GROUP_SOMEBODY = 3;
    public static final int TYPE_GROUP_WITHDRAWN = 4;
    public static final int TYPE_GROUP_BE_WITHDRAWN = 5;
    public static final int TYPE_GROUP_BY_MANAGER = 6;

    /**
     * 消息的处理状态 消息是否已经在本地被删除
     * 消息是否已经撤回
     */
    public static final int MESSAGE_STATUS_DELETE = 0;
    public static final int MESSAGE_STATUS_NORMAL = 1;
    public static final int MESSAGE_STATUS_WITHDRAW = 2;

    /**
     * 连接状态
     * 正在连接，
     * 正在加载消息
     * 连接成功
     * 连接服务器失败
     * 发送消息可能失败
     */
    public static final int STATUS_CONNECTING = 0;
    /**
     * Connection states share values in pairs: CONNECTING and CLOSE are 0, LOADING and CONNECTED
     * 1, and SUCCESS and CONNECTED_ERROR 2. A reported 2, for example, cannot be told apart as
     * success or error by value alone.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_CONNECTED_ERROR = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_SEND_FAIL = 4;
    public static final int STATUS_CLOSE = 0;

    /**
     * 前后台
     */
    public static final int APP_STATUS_FOREGROUND = 0;
    public static final int APP_STATUS_BACKGROUND = -1;


    /**
     * 登陆
     */
    public static final int SIGN_IN = 99;

    /**
     * 群状态
     */
    public static final String GROUP_STATUS_BAN = "0";
    /**
     * Group status codes are Strings, so compare them with equals rather than ==.
     */
    public static final String GROUP_STATUS_NORMAL = "1";
    public static final String GROUP_STATUS_DELETE = "2";

    /**
     * 群角色
     */
    public static final int GROUP_ROLE_NORMAL = 0;
    public static final int GROUP_ROLE_MANAGER = 1;
    public static final int GROUP_ROLE_OWNER = 2;
    public static final int GROUP_ROLE_ROBOT = 3;


    /**
     * SOURCE retention keeps these annotations out of compiled classes; only lint uses them to
     * flag values outside the listed set.
     */
    @IntDef({
            GROUP_ROLE_NORMAL,
            GROUP_ROLE_MANAGER,
            GROUP_ROLE_OWNER,
            GROUP_ROLE_ROBOT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {
    }

    @StringDef({GROUP_STATUS_BAN,
            GROUP_STATUS_NORMAL,
            GROUP_STATUS_DELETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupStatus {
    }

    @IntDef({APP_STATUS_BACKGROUND,
            APP_STATUS_FOREGROUND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppStatus {
    }

    @IntDef({STATUS_CONNECTING,
            STATUS_CONNECTED,
            STATUS_CONNECTED_ERROR,
            STATUS_FAIL,
            STATUS_SEND_FAIL,
            STATUS_CLOSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectStatus {
    }

    @IntDef({READ,
            UN_READ})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReadStatus {
    }

    @IntDef({MESSAGE_STATUS_DELETE,
            MESSAGE_STATUS_NORMAL,
            MESSAGE_STATUS_WITHDRAW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageStatus {
    }

    @IntDef({SEND_ERROR,
            SEND_SENDING,
            SEND_SUCCESS,
            SEND_ARRIVED,
            SEND_READ_OVER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SendStatus {
    }

    /**
     * TYPE_NORMAL_SELF and TYPE_NORMAL_OTHER equal TYPE_UPDATE and TYPE_DELETE, and
     * TYPE_GROUP_SOMEBODY is accepted through TYPE_ADD_OR_UPDATE since both are 3.
     */
    @IntDef({TYPE_NO_DISPLAY,
            TYPE_UPDATE,
            TYPE_DELETE,
            TYPE_ADD_OR_UPDATE,
            TYPE_ADD_FRIEND,
            TYPE_GROUP_WITHDRAWN,
            TYPE_GROUP_BE_WITHDRAWN,
            TYPE_GROUP_BY_MANAGER,
            TYPE_NORMAL_SELF,
            TYPE_NORMAL_OTHER,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TranslateStatus {
    }

    @IntDef({UPLOAD_ERROR,
            UPLOAD_SUCCESS,
            UPLOADING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UploadStatus {
    }


    @IntDef({
            GROUP_SEND,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConversationType {
    }

    @IntDef({
            SYSTEM_NOTICE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BackMessageType {
    }

    /**
     * Accepts only 2 and 3, the delete and add-or-update operations.
     */
    @IntDef({
            TYPE_DELETE,
            TYPE_ADD_OR_UPDATE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConversationOperate {
    }

}
