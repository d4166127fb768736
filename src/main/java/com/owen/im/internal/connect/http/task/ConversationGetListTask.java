/*
 * Loads every stored conversation page by page on its own thread, delivering each page to the
 * callback as soon as it is read. Paging is keyset based: each page query starts after the id and
 * dialog time of the previous page's last row. After a full pass, the number collected is compared
 * with the stored count, and a mismatch or an exception starts a new pass, up to retryCount
 * passes. Pages delivered in a failed pass are not withdrawn, so the callback may see rows more
 * than once.
 */
package com.owen.im.internal.connect.http.task;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.http.task.callback.ConversationCallback;
import com.owen.im.logger.SDKLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取本地存储的会话列表线程
 */
public class ConversationGetListTask extends Thread {

    public ConversationCallback callback;
    /**
     * Number of full passes allowed; a count mismatch and an exception each use one up.
     */
    public int retryCount = 3;
    public IMCore core;

    public ConversationGetListTask(IMCore core, ConversationCallback callback) {
        this.core = core;
        this.callback = callback;
    }

    public final void loadAllConversations() {
        boolean isFinished = false;
        int x = retryCount;
        int unFinishedCount = 0;
        while (!isFinished && x > 0) {
            try {
                List<ConversationEntity> allList = new ArrayList<>();
                long totalCount = core.getDbManager().getConversationDao().getCount();
                // An empty store delivers one empty list and ends at once.
                if (totalCount == 0) {
                    deliverConversations(new ArrayList<>());
                    return;
                }
                long perPageTotalDuration = 0L;
                int pageTotal = 0;
                boolean first = true;
                long lastId = -1;
                int perPageCount = 300;
                // The first page query is bounded by the current time; later pages replace this
                // bound with the previous page's last dialog time.
                long startSeq = System.currentTimeMillis();
                boolean isFinish = false;
                while (!isFinish) {
                    pageTotal++;
                    long perPageStart = System.currentTimeMillis();
                    List<ConversationEntity> list = core.getDbManager().getConversationDao().getPage(lastId, perPageCount, startSeq);
                    long perPageEnd = System.currentTimeMillis();
                    long duration = perPageEnd - perPageStart;
                    perPageTotalDuration += duration;
                    // A short page ends the pass; e.g. with exactly 300 stored rows the first page
                    // is full, so a second, empty page is read and delivered before stopping.
                    if (list.isEmpty() || list.size() < perPageCount) {
                        isFinish = true;
                    } else {
                        lastId = list.get(list.size() - 1).getId();
                        startSeq = list.get(list.size() - 1).getDialogTime();
                    }
                    allList.addAll(list);
                    deliverConversations(list);
                    // Only the first page asks for 300 rows; every later page asks for 500.
                    if (first) {
                        first = false;
                        perPageCount = 500;
                    }
                }
                // pageTotal is at least 1 here, so the average page time never divides by zero.
                SDKLogger.d("getAllByUidWithLastMsg, totalCount= " + totalCount
                        + ", allList= " + allList.size()
                        + ", startSeq= " + startSeq
                        + ", page= " + pageTotal
                        + ", duration(ms)= " + perPageTotalDuration
                        + ", perPageDuration(ms)= " + perPageTotalDuration / pageTotal);

                if (allList.size() != totalCount) {
                    x--;
                } else {
                    isFinished = true;
                }
            } catch (Exception e) {
                x--;
                unFinishedCount++;
            }
        }

        // An empty list is delivered only when every pass threw; passes that ended in a count
        // mismatch deliver nothing further.
        if (unFinishedCount >= retryCount) {
            SDKLogger.e("每次重试都发生了异常");
            deliverConversations(new ArrayList<>());
        }
    }

    public final void deliverConversations(List<ConversationEntity> list) {
        if (callback != null) {
            callback.onConversationsLoaded(list);
        }
    }

    @Override
    public void run() {
        SDKLogger.d("拉取本地存储的会话");
        loadAllConversations();
    }
}
