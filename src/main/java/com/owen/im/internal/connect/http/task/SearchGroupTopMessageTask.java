/*
 * Looks up one message in a group by keyword through the database manager's getMessage. It
 * delivers the message, which may be null, to the callback on the UI thread. The lookup itself
 * runs on the executing thread.
 */
package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.owen.im.callback.interfaces.SearchGroupTopMessageResultCallback;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;

public class SearchGroupTopMessageTask implements Runnable {
    public IMCore core;
    public String groupId;
    public String keyword;
    public SearchGroupTopMessageResultCallback callback;

    public SearchGroupTopMessageTask(IMCore core, String groupId, String keyword, SearchGroupTopMessageResultCallback callback) {
        this.core = core;
        this.groupId = groupId;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void run() {
        MsgBean msgBean = core.getDbManager().getMessage(groupId, keyword);
        // The switch to the UI thread happens even without a callback; notifyResult checks for
        // null there.
        ThreadUtils.runOnUiThread(() -> notifyResult(msgBean));
    }

    public final void notifyResult(MsgBean msgBean) {
        if (callback != null) {
            callback.onResult(msgBean);
        }
    }
}
