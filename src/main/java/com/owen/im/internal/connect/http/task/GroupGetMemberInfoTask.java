/*
 * Requests one group member, stores it in that group's member table, then posts it to the listener
 * on the UI thread. A null answer or any exception is posted as onFail.
 */
package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.owen.im.callback.interfaces.GroupGetMemberInfoListener;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.http.api.GroupGetMemberInfoApi;
import com.owen.im.internal.connect.http.exception.FailHttpCodeException;
import com.owen.im.internal.connect.http.request.HttpClient;

/**
 * 获取群成员信息：服务端结果存入本地群成员表后回调；失败回调错误码。
 */
public class GroupGetMemberInfoTask implements Runnable {
    public IMCore core;
    public String groupId;
    public String userId;
    public GroupGetMemberInfoListener listener;

    public GroupGetMemberInfoTask(IMCore core, String groupId, String userId, GroupGetMemberInfoListener listener) {
        this.core = core;
        this.groupId = groupId;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            GroupMember member = HttpClient.request(new GroupGetMemberInfoApi().setUserUid(userId).setGroupId(groupId), new TypeToken<GroupMember>() {
            });
            if (member != null) {
                // The member is stored before the callback; if updateMember throws, the catch
                // reports onFail even though the request succeeded.
                core.getDbManager().getGroupMemberDao().updateMember(groupId, member);
                if (listener != null) ThreadUtils.runOnUiThread(() -> listener.onSuccess(member));
                return;
            }
            if (listener != null) ThreadUtils.runOnUiThread(() -> listener.onFail(-1, "no member"));
        } catch (Exception e) {
            // Server errors keep their code, and anything else gives -1. The message is
            // getMessage, which for FailHttpCodeException is the full "FailHttpCodeException:
            // code: ..., msg: ..." text, not just getMsg.
            int code = e instanceof FailHttpCodeException ? ((FailHttpCodeException) e).getCode() : -1;
            if (listener != null) ThreadUtils.runOnUiThread(() -> listener.onFail(code, e.getMessage()));
        }
    }
}
