/*
 * Runnable that creates a group notice on the server and reports the new notice id through
 * GroupNoticeCreateListener on the UI thread. run rejects a null or empty group id or content with
 * code 1401 before any request is made. It then sends a request whose reply is returned directly,
 * carrying the user uid from JIMSdk's config, the content, title as the translate content, and the
 * two flags as 1 or 0. A ResultException is reported with its server code and a message from
 * BusinessCodeManager; other exceptions become 1402.
 */
package com.obsarex.im.chat.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.im.chat.api.GroupNoticeCreateApi;
import com.obsarex.imsdk.R;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.callback.interfaces.GroupNoticeCreateListener;
import com.obsarex.jimsdk.jetim.utils.Utils;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.hjq.http.model.ResponseClass;
import com.drasano.Logger;

public class GroupNoticeCreateTask implements Runnable {
    public String groupId;
    public String content;
    public String title;
    public boolean isTop;
    public boolean isSendMsg;
    public GroupNoticeCreateListener noticeListener;

    public GroupNoticeCreateTask(String groupId, String content, String title, boolean isTop, boolean isSendMsg
            , GroupNoticeCreateListener noticeListener) {
        this.groupId = groupId;
        this.content = content;
        this.title = title;
        this.isTop = isTop;
        this.isSendMsg = isSendMsg;
        this.noticeListener = noticeListener;
    }

    @Override
    public void run() {
        if (groupId == null || TextUtils.isEmpty(groupId)) {
            Logger.logMessageTrace("获取群聊信息异常");
            postFail(1401, StringUtils.getString(R.string.error_group_no_group_id));
            return;
        }
        // Only the content is required; title is not checked and may be null or empty.
        if (content == null || TextUtils.isEmpty(content)) {
            Logger.logMessageTrace("公告信息异常");
            postFail(1401, StringUtils.getString(R.string.error_group_no_notice_content));
            return;
        }
        try {
            HttpData<GroupNoticeCreateApi.Response> httpData = HttpEngine.postSyncWithAppLifecycle(new GroupNoticeCreateApi()
                            .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                            .setGroupId(groupId)
                            .setNoticeContent(content)
                            .setTranslateContent(title)
                            .setIsSendMsg(isTop ? 1 : 0)
                            .setIsTop(isSendMsg ? 1 : 0)
                    , new ResponseClass<HttpData<GroupNoticeCreateApi.Response>>() {
                    });
            // A successful reply without data is handled like an error reply and reports the
            // server code and message.
            if (httpData != null && httpData.isSuccess() && httpData.getData() != null) {
                Logger.logMessage("新建群公告成功");
                postSuccess(httpData.getData().getNoticeId());
            } else if (httpData != null) {
                postFail(httpData.getCode(), httpData.getMessage());
            } else {
                // A null reply is reported as 1401 with the network error text.
                postFail(1401, StringUtils.getString(R.string.error_network));
            }
        } catch (Exception e) {
            // A server rejection raised as an exception: the code from its HttpData is kept, and
            // the text is looked up by that code with the server's msg passed along.
            if(e instanceof ResultException){
                HttpData httpDataException = ((ResultException) e).getHttpData();
                int errorCode = httpDataException.getCode();
                postFail(errorCode, BusinessCodeManager.getInstance().getMessage(errorCode,httpDataException.getMsg()));
            }else{
                e.printStackTrace();
                postFail(1402, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Nothing is posted when no listener is set; notifySuccess assumes a non-null listener, which
     * holds because it is only reached from here.
     */
    public final void postSuccess(String noticeId) {
        if (noticeListener != null) {
            Utils.runOnUiThread(() -> {
                notifySuccess(noticeId);
            });
        }
    }

    public final void notifySuccess(String noticeId) {
        noticeListener.onSuccess(noticeId);
    }

    /**
     * Same UI-thread hand-off for errors; with no listener the error is dropped.
     */
    public final void postFail(int errorCode, String description) {
        if (noticeListener != null) {
            Utils.runOnUiThread(() -> {
                notifyFail(errorCode, description);
            });
        }
    }

    public final void notifyFail(int errorCode, String description) {
        noticeListener.onFail(errorCode, description);
    }
}
