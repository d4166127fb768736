/*
 * Fetches one group member's record from the server for a given group id and user uid. It is a
 * Callable, so a caller can submit it to an executor and read the member from the returned future.
 * Both ids are checked before any request is made. A blank id, a null response or any request
 * exception all produce null instead of an exception, so callers must treat null as failure.
 */
package com.owen.im.internal.connect.http.task;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.http.api.GroupGetMemberInfoApi;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.logger.SDKLogger;

import java.util.concurrent.Callable;

//获取群聊成员信息
public class GroupGetMemberInfoTaskSync implements Callable {
    /**
     * The fields are public and are read only when call() runs, so changing them before the task
     * executes changes what is requested.
     */
    public IMCore core;
    public String groupId;
    public String ownerUid;

    public GroupGetMemberInfoTaskSync(IMCore core, String groupId, String ownerUid) {
        this.core = core;
        this.groupId = groupId;
        this.ownerUid = ownerUid;
    }


    @Override
    public GroupMember call() throws Exception {
        SDKLogger.d("handleGroupComeInPerson:********* " + Thread.currentThread().getName());

        if (groupId == null || TextUtils.isEmpty(groupId)) {
            SDKLogger.e("获取群聊信息异常");
            return null;
        }

        if (ownerUid == null || TextUtils.isEmpty(ownerUid)) {
            SDKLogger.e("新群主信息异常");
            return null;
        }
        // Exceptions from building or sending the request are printed and swallowed, and control
        // then falls through to return null.
        try {
            GroupGetMemberInfoApi getApi = new GroupGetMemberInfoApi().setUserUid(ownerUid).setGroupId(groupId);
            GroupMember loginResultData = HttpClient.request(getApi, new TypeToken<GroupMember>() {
            });
            if (loginResultData != null) {
                SDKLogger.d("获取群聊成员信息成功");
                return loginResultData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
