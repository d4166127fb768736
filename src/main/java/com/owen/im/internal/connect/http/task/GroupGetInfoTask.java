/*
 * Fetches a group's details for a listener. The stored group is posted first as a quick answer;
 * then the server's answer is converted by toGroupEntity, saved and posted. Every listener call is
 * posted to the UI thread, so a listener may see onSuccess twice, first with the stored group and
 * then with the fresh one. A successful answer, a null answer, a server error code and any other
 * exception each lead to a different set of calls.
 */
package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.owen.im.callback.interfaces.GroupGetInfoListener;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.http.api.GroupGetInfoApi;
import com.owen.im.internal.connect.http.exception.FailHttpCodeException;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.logger.SDKLogger;

import java.util.List;

/**
 * 获取群详情：先回调本地缓存（onSuccess），再请求服务端，存库后回调 onSuccess、onUpdated 和
 * onLoaded(群, 0)；服务端拒绝时回调 onLoaded(本地群, 错误码) 与 onFail。
 */
public class GroupGetInfoTask implements Runnable {
    public IMCore core;
    public String groupId;
    public GroupGetInfoListener listener;

    public GroupGetInfoTask(IMCore core, String groupId, GroupGetInfoListener listener) {
        this.core = core;
        this.groupId = groupId;
        this.listener = listener;
    }

    @Override
    public void run() {
        GroupEntity local = core.getDbManager().getGroupDao().getGroup(groupId);
        // With no stored group this first answer is skipped, and only the server's outcome reaches
        // the listener.
        if (local != null && listener != null) {
            ThreadUtils.runOnUiThread(() -> listener.onSuccess(local));
        }
        try {
            GroupGetInfoApi.Response response = HttpClient.request(new GroupGetInfoApi().setUserUid(core.getAccessToken()).setGroupId(groupId),
                    new TypeToken<GroupGetInfoApi.Response>() {
                    });
            if (response == null) {
                // A null answer gets onFail only, without onLoaded.
                if (listener != null) ThreadUtils.runOnUiThread(() -> listener.onFail(-1, "group info is null"));
                return;
            }
            GroupEntity group = toGroupEntity(response);
            // The group is saved before anything is posted; if saving throws, the generic catch
            // below reports onFail(-1) instead of success.
            core.getDbManager().getGroupDao().saveGroup(group);
            if (listener != null) {
                // The three calls share one posted runnable, so they run back to back in this
                // order.
                ThreadUtils.runOnUiThread(() -> {
                    listener.onSuccess(group);
                    listener.onUpdated(group);
                    listener.onLoaded(group, 0);
                });
            }
        } catch (FailHttpCodeException e) {
            SDKLogger.e("获取群详情失败, e= " + e);
            if (listener != null) {
                ThreadUtils.runOnUiThread(() -> {
                    // local is null when nothing was stored, so onLoaded may receive a null group
                    // here.
                    listener.onLoaded(local, e.getCode());
                    listener.onFail(e.getCode(), e.getMsg());
                });
            }
        } catch (Exception e) {
            SDKLogger.e("获取群详情失败, e= " + e);
            // Other failures skip onLoaded and report -1 with the exception's message.
            if (listener != null) ThreadUtils.runOnUiThread(() -> listener.onFail(-1, e.getMessage()));
        }
    }

    public GroupEntity toGroupEntity(GroupGetInfoApi.Response r) {
        GroupEntity g = new GroupEntity();
        // Falls back to the requested id when the answer has none.
        g.setGroupId(r.getGroupId() == null ? groupId : r.getGroupId());
        g.setGroupName(r.getGroupName());
        g.setGroupAvatar(r.getGroupAvatar());
        g.setNicknameInGroup(r.getNicknameInGroup());
        g.setUserUid(r.getUserUid());
        g.setGroupStatus(r.getGroupStatus());
        g.setMemberCount(r.getMemberCount());
        // Flags the server sends as ints become true only for 1; 0 or any other value gives false.
        g.setMsgNoPromt(r.getMsgNoPromt() == 1);
        g.setMsgTop(r.getMsgTop() == 1);
        g.setUserGroupRole(r.getUserGroupRole());
        g.setNeedVerify(r.getIsNeedVerify() == 1);
        g.setPrivateChat(r.getIsPrivateChat() == 1);
        g.setNetCall(r.getIsNetCall() == 1);
        g.setMessageInform(r.getIsMessageInform() == 1);
        g.setIsShowHistory(r.getIsShowHistory());
        g.setIsGroupInformStatus(r.getGroupInformStatus() == 1);
        g.setIsShowQrCode(r.getIsShowQrCode());
        g.setCloseSearchUser(r.getCloseSearchUser());
        g.setCanMsgTime(r.getCanMsgTime());
        g.setActiveEnabled(r.getIsActiveEnabled() == 1);
        if (r.getGroupNotice() != null) {
            // The notice and the member list are converted by a JSON round trip through the shared
            // Gson, matching fields by name into GroupNoticeDTO and List<GroupMember>. Null parts
            // are left unset.
            g.setGroupNotice(GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(r.getGroupNotice()), GroupEntity.GroupNoticeDTO.class));
        }
        if (r.getGroupMemberList() != null) {
            g.setGroupMemberList(GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(r.getGroupMemberList()), new TypeToken<List<GroupMember>>() {
            }.getType()));
        }
        return g;
    }
}
