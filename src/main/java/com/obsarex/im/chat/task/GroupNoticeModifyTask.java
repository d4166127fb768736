/*
 * Edits an existing group notice: run requires a group id, a notice id and content, then sends
 * them with the title, pin flag and notify flag under the current session token. It reports
 * exactly one outcome to the listener on the UI thread. Unlike deletion, this request carries the
 * token rather than the user uid. Success is judged by a non-null response body instead of a
 * boolean.
 */
package com.obsarex.im.chat.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.im.chat.api.GroupNoticeModifyApi;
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
 * @Description: 修改群公告
 */
public class GroupNoticeModifyTask implements Runnable{
    public String groupId;
    public String noticeId;
    public String content;
    public String title;
    /**
     * Sent to the server as 1 or 0, not as a boolean; notifyMembers is converted the same way.
     */
    public boolean pinned;
    public boolean notifyMembers;
    public GroupOperateListener listener;
    public GroupNoticeModifyTask(String groupId,String noticeId,String content,String title, boolean pinned, boolean notifyMembers,GroupOperateListener listener){
        this.groupId=groupId;
        this.noticeId = noticeId;
        this.content = content;
        this.title = title;
        this.pinned = pinned;
        this.notifyMembers = notifyMembers;
        this.listener=listener;
    }

    @Override
    public void run() {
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
        // Only content is required among the notice fields; title is not checked, so a null or
        // empty title is passed to the request unchanged.
        if (content == null || TextUtils.isEmpty(content)){
            Logger.logMessageTrace("公告信息异常");
            this.dispatchFail(1401,StringUtils.getString(R.string.error_group_no_notice_content));
            return;
        }
        try {
            HttpData<GroupNoticeModifyApi.Response> httpData = HttpEngine.postSyncWithAppLifecycle(
                    new GroupNoticeModifyApi()
                            .setToken(JIMSdk.getInstance().getConfig().getToken())
                            .setGroupId(this.groupId)
                            .setNoticeId(this.noticeId)
                            .setContent(this.content)
                            .setTitle(this.title)
                            .setPinned(this.pinned ? 1 : 0)
                            .setNotifyMembers(this.notifyMembers ? 1 : 0),
                    new ResponseClass<HttpData<GroupNoticeModifyApi.Response>>() {});
            // Any non-null data object counts as success; none of its fields are read.
            if (httpData != null && httpData.isSuccess() && httpData.getData()!= null){
                Logger.logMessage("修改群公告成功");
                this.dispatchSuccess();
                return;
            }
            // A response that is present but not successful reports the server's code and message.
            if (httpData != null) {
                this.dispatchFail(httpData.getCode(),httpData.getMessage());
                return;
            }
        } catch (Exception exception){
            // Business errors use BusinessCodeManager to pick the message for the server code;
            // other exceptions report 1402 with their localized message.
            if (exception instanceof ResultException) {
                ResultException exp = (ResultException)exception;
                HttpData<?> result = exp.getHttpData();
                int code = result.getCode();
                this.dispatchFail(code,BusinessCodeManager.getInstance().getMessage(code,result.getMessage()));
                return;
            }
            exception.printStackTrace();
            this.dispatchFail(1402, exception.getLocalizedMessage());
            return;
        }
        // Reached only when the call returned null without throwing, since every other branch
        // returns first; this case is reported as a network error with code 1401.
        this.dispatchFail(1401, StringUtils.getString(R.string.error_network));
    }

    public final void notifyFail(int errCode,String errMsg) {
       this.listener.onFail(errCode, errMsg);
    }

    /**
     * Drops the result when listener is null; otherwise it posts the notify call to the UI thread,
     * so onFail never runs on the worker thread.
     */
    public final void dispatchFail(int errCode,String errMsg){
        if(this.listener==null){
            return;
        }
        Utils.runOnUiThread(() -> notifyFail(errCode,errMsg));
    }

    public final void dispatchSuccess(){
        if(this.listener==null){
            return;
        }
        Utils.runOnUiThread(this::notifySuccess);
    }

    public final void notifySuccess() {
        this.listener.onSuccess();
    }
}
