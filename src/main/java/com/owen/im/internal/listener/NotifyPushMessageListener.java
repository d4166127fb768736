/*
 * Single-method listener receiving a MsgBean for push notification plus the isHttpNeed flag.
 */
package com.owen.im.internal.listener;

import com.owen.im.internal.connect.db.model.MsgBean;

public interface NotifyPushMessageListener {
    void onPushMessageNotified(MsgBean msgBean,boolean isHttpNeed);
}
