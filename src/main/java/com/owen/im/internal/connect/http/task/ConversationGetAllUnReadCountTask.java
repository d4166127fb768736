/*
 * Reads the total unread count across all stored conversations on the running thread and hands it
 * to the listener on the UI thread. A failed read is only printed, so the listener is not called
 * in that case.
 */
package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.listener.ConversationGeAllUnReadCountListener;
import com.owen.im.logger.SDKLogger;

/**
 * 获取会话列表总未读数
 */
public class ConversationGetAllUnReadCountTask implements Runnable {

    public IMCore core;
    public ConversationGeAllUnReadCountListener listener;

    public ConversationGetAllUnReadCountTask(IMCore core, ConversationGeAllUnReadCountListener listener) {
        this.core = core;
        this.listener = listener;
    }

    public final void notifyUnreadCount(int count) {
        listener.onAllUnReadCountChanged(count);
    }

    /**
     * Posts the listener call to the UI thread; the listener must be non-null when that posted
     * call runs.
     */
    public final void dispatchUnreadCount(final int count) {
        ThreadUtils.runOnUiThread(() -> notifyUnreadCount(count));
    }

    @Override
    public void run() {
        try {
            int count = core.getDbManager().getConversationDao().getAllUnReadCount();
            SDKLogger.d("计算会话列表总未读数成功，未读数总数：" + count);
            dispatchUnreadCount(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
