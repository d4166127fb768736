/*
 * Runs a local message search in one conversation and delivers the list to a callback on the UI
 * thread. type chooses the query: 2 for images and videos, 3 for files, and any other value for a
 * keyword search. The keyword, limit, type and excludeIds setters must be called before the task
 * runs. excludeIds is passed to every query.
 */
package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.owen.im.callback.interfaces.SearchResultCallback;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Set;

public class SearchHistoryTask implements Runnable {
    public IMCore core;
    public String targetId;
    /**
     * For types 2 and 3, an anchor above 0 requests a limited page, while 0 or less returns the
     * whole set.
     */
    public int anchor;
    public SearchResultCallback callback;
    /**
     * Defaults to 1, which takes the keyword-search branch.
     */
    public int type = 1;
    public String keyword;
    public Set<String> excludeIds;
    public int limit;

    public SearchHistoryTask(IMCore core, String targetId, int anchor, SearchResultCallback callback) {
        this.core = core;
        this.targetId = targetId;
        this.anchor = anchor;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<MsgBean> dataList;
        // 2：图片和视频；3：文件；其他：按关键字搜索
        if (type == 2) {
            if (anchor > 0) {
                // A limit of 0 or less falls back to 40 for the paged media and file queries, and
                // to 12 for the keyword query. Example: type 2, anchor 10 and setLimit(0) requests
                // 40 rows.
                dataList = core.getDbManager().getMessageDao().getChatImageAndVideo(targetId, anchor, limit > 0 ? limit : 40, excludeIds);
            } else {
                dataList = core.getDbManager().getMessageDao().getChatImageAndVideoAll(targetId, excludeIds);
            }
        } else if (type == 3) {
            if (anchor > 0) {
                // The paged file branch goes through queryMessages with the keyword. The unpaged
                // branch uses getChatFileAll, which takes no keyword.
                dataList = core.getDbManager().queryMessages(targetId, keyword, anchor, limit > 0 ? limit : 40, excludeIds);
            } else {
                dataList = core.getDbManager().getMessageDao().getChatFileAll(targetId, excludeIds);
            }
        } else {
            // The keyword search always uses queryMessagesDesc with the limit, whatever anchor
            // holds.
            dataList = core.getDbManager().queryMessagesDesc(targetId, keyword, anchor, limit > 0 ? limit : 12, excludeIds);
        }

        ThreadUtils.runOnUiThread(() -> notifyResult(dataList));
    }

    public final void notifyResult(List dataList) {
        if (callback != null) {
            callback.onResult(dataList);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setType(@Type int type) {
        this.type = type;
    }

    public void setExcludeIds(Set<String> excludeIds) {
        this.excludeIds = excludeIds;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
