/*
 * Deletes one group notice: run checks the group and notice ids, sends a delete request carrying
 * the current user's uid, and maps each outcome to exactly one listener callback. Both callbacks
 * are posted to the UI thread through the dispatch methods, which drop the result when no listener
 * was given. ChatBusinessTaskUtils submits this task to a thread pool, so the request runs off the
 * calling thread.
 */
package com.obsarex.im.chat.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.im.chat.api.GroupNoticeDeleteApi;
import com.obsarex.imsdk.R;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.utils.Utils;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.hjq.http.model.ResponseClass;
import com.drasano.Logger;
import com.owen.im.callback.interfaces.GroupOperateListener;

/**
 * @Description: 删除群公告
 */
public class GroupNoticeDeleteTask implements Runnable{
    public String groupId;
    public String noticeId;
    public GroupOperateListener listener;
    public GroupNoticeDeleteTask(String groupId,String noticeId,GroupOperateListener listener){
        this.groupId = groupId;
        this.noticeId = noticeId;
        this.listener=listener;
    }

    public final void notifySuccess() {
        // Reached only through dispatchSuccess, which has already checked the listener for null
        // and moved to the UI thread.
        this.listener.onSuccess();
    }

    public final void dispatchSuccess(){
        if(this.listener==null){
          return;
        }
       Utils.runOnUiThread(this::notifySuccess);
    }

    public final void dispatchFail(int errCode,String errMsg){
        if(this.listener==null){
            return;
        }
        // The lambda captures the code and message, so the later call on the UI thread sees the
        // same values.
        Utils.runOnUiThread(() -> notifyFail(errCode, errMsg));
    }
    public final void notifyFail(int errCode,String errMsg) {
        this.listener.onFail(errCode,errMsg);
    }

    @Override
    public void run() {
        // A null or empty id fails locally with code 1401, and no request is sent.
        if (groupId == null || TextUtils.isEmpty(groupId)){
            Logger.logMessageTrace("获取群聊信息异常");
            this.dispatchFail(1401,StringUtils.getString(R.string.error_group_no_group_id));
            return;
        }
        if (noticeId == null || TextUtils.isEmpty(noticeId)){
            Logger.logMessageTrace("公告ID异常");
            this.dispatchFail(1401,StringUtils.getString(R.string.error_group_no_notice_id));
            return;
        }

        try {
            // The request is built from the SDK config's user uid plus this task's two ids.
            HttpData<Boolean> httpData = HttpEngine.postSyncWithAppLifecycle(
                    new GroupNoticeDeleteApi()
                            .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                            .setGroupId(this.groupId)
                            .setNoticeId(this.noticeId),
                    new ResponseClass<HttpData<Boolean>>() {});

            // Success needs all three: a response, a success flag and data equal to true. A
            // response that succeeds but carries false goes to the next branch and is reported
            // with the server's own code and message.
            if (httpData != null && httpData.isSuccess() && httpData.getData()) {
                Logger.logMessage("删除群公告成功");
                this.dispatchSuccess();
            } else if (httpData != null){
                this.dispatchFail(httpData.getCode(), httpData.getMessage());
            } else {
                // A null response is reported as a network error with code 1401.
                this.dispatchFail(1401, StringUtils.getString(R.string.error_network));
            }
        } catch (Exception exception){
            // A ResultException carries the server's response, and its code plus message are
            // turned into the text shown by BusinessCodeManager. Any other exception is reported
            // with code 1402 and its localized message.
            if (exception instanceof ResultException) {
                ResultException exp = (ResultException)exception;
                HttpData<?> result = exp.getHttpData();
                int code = result.getCode();
                this.dispatchFail(code,BusinessCodeManager.getInstance().getMessage(code,result.getMessage()));
            } else {
                exception.printStackTrace();
                this.dispatchFail(1402, exception.getLocalizedMessage());
            }
        }

    }
}
