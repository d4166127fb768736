/*
 * Runnable that fetches a group's mute state for the user uid in JIMSdk's config and reports it
 * through GroupGetForbidListener on the UI thread. run checks the group id and sends a request
 * whose reply is returned directly, so the thread waits for it. It records isGroupChat == 1 as the
 * group's muted flag in the OIM group info manager and, when isGroupForbid is 1, converts the
 * server start and end times into milliseconds stored on the reply. postResult then hands the
 * reply to notifyResult; failures report 1401 for a missing id or null reply, the server code for
 * an error reply, and 1402 for exceptions.
 */
package com.obsarex.im.chat.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.im.chat.api.GroupGetForbidApi;
import com.obsarex.imsdk.R;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.callback.interfaces.GroupGetForbidListener;
import com.obsarex.jimsdk.jetim.utils.Utils;
import com.hjq.http.model.ResponseClass;
import com.drasano.Logger;
import com.owen.im.OIM;
import com.owen.im.internal.tool.TimeUtils;

public class GroupGetForbidTask implements Runnable {
    public String groupId;
    public GroupGetForbidListener forbidListener;

    public GroupGetForbidTask(String groupId, GroupGetForbidListener forbidListener) {
        this.groupId = groupId;
        this.forbidListener = forbidListener;
    }

    @Override
    public void run() {
        if (groupId == null || TextUtils.isEmpty(groupId)) {
            Logger.logMessageTrace("获取群聊信息异常");
            postFail(1401, StringUtils.getString(R.string.error_group_no_group_id));
            return;
        }
        try {
            HttpData<GroupGetForbidApi.Response> httpData = HttpEngine.postSyncWithAppLifecycle(new GroupGetForbidApi()
                            .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                            .setGroupId(groupId)
                    , new ResponseClass<HttpData<GroupGetForbidApi.Response>>() {
                    });
            // A successful reply without data is handled like an error reply and reports the
            // server code and message.
            if (httpData != null && httpData.isSuccess() && httpData.getData() != null) {
                Logger.logMessage("获取群聊禁言详情信息成功");
                // The muted flag is saved before the listener is called, and it is saved even when
                // no listener is set.
                OIM.getInstance().getGroupInfoManager().setMuted(groupId, httpData.getData().getIsGroupChat() == 1);
                // When the group is not forbidden, the millisecond fields are left as the reply
                // held them.
                if (httpData.getData().getIsGroupForbid() == 1) {
                    //禁言时长超过30天时，开始时间置0、结束时间置-1
                    long startTime = TimeUtils.parseServerTime(httpData.getData().getStartTime());
                    long endTime = TimeUtils.parseServerTime(httpData.getData().getEndTime());
                    // 30L keeps the product in long: 30 days is 2,592,000,000 ms, above
                    // Integer.MAX_VALUE of 2,147,483,647, so int arithmetic would overflow. A
                    // 31-day window (2,678,400,000 ms) takes the 0/-1 branch; exactly 30 days does
                    // not, because the test is strictly greater.
                    if ((endTime - startTime) > (30L * 24 * 60 * 60 * 1000)) {
                        httpData.getData().setStartTimeMilli(0);
                        httpData.getData().setEndTimeMilli(-1);
                    } else {
                        httpData.getData().setStartTimeMilli(startTime);
                        httpData.getData().setEndTimeMilli(endTime);
                    }
                }
                postResult(httpData.getData());
            } else if (httpData != null) {
                postFail(httpData.getCode(), httpData.getMessage());
            } else {
                postFail(1401, StringUtils.getString(R.string.error_network));
            }
        } catch (Exception e) {
            e.printStackTrace();
            postFail(1402, e.getLocalizedMessage());
        }
    }

    /**
     * Nothing is posted when no listener is set; notifyResult assumes a non-null listener, which
     * holds because it is only reached from here.
     */
    public final void postResult(GroupGetForbidApi.Response info) {
        if (forbidListener != null) {
            Utils.runOnUiThread(() -> {
                notifyResult(info);
            });
        }
    }

    public final void notifyResult(GroupGetForbidApi.Response info) {
        // The two flags are derived as isGroupChat==1 and isGroupForbid==1. The times passed on are
        // the start and end times in milliseconds set in run.
        forbidListener.onSuccess(info.getIsGroupChat() == 1, info.getIsGroupForbid() == 1, info.getStartTimeMilli(), info.getEndTimeMilli());
    }

    /**
     * Same UI-thread hand-off for errors; with no listener the error is dropped.
     */
    public final void postFail(int errorCode, String description) {
        if (forbidListener != null) {
            Utils.runOnUiThread(() -> {
                notifyFail(errorCode, description);
            });
        }
    }

    public final void notifyFail(int errorCode, String description) {
        forbidListener.onFail(errorCode, description);
    }
}
