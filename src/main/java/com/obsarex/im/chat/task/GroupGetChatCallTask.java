/*
 * Runnable that looks up the call currently attached to a group and reports it through
 * GroupGetChatCallListener. run checks the group id, then fetchCallInfo sends a request whose
 * reply is returned directly, so the thread waits for it. It builds a MsgBizCallContent from the
 * reply and fills each receiving member's name and avatar, preferring the local group member
 * record over the server's values. Every outcome goes through postSuccess or postFail, which
 * switch to the UI thread and do nothing when no listener is set. isGroupCall is not sent and is
 * only handed back in onSuccess.
 */
package com.obsarex.im.chat.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.im.chat.api.GroupGetChatBizCallApi;
import com.obsarex.imsdk.R;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.callback.interfaces.GroupGetChatCallListener;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBizCallContent;
import com.owen.im.internal.connect.http.task.GroupGetMemberInfoTaskSync;
import com.obsarex.jimsdk.jetim.utils.Utils;
import com.hjq.http.model.ResponseClass;
import com.drasano.Logger;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.model.message.call.CallMemberDTO;

import java.util.ArrayList;
import java.util.List;

public class GroupGetChatCallTask implements Runnable {
    public String groupId;
    public boolean isGroupCall;
    public GroupGetChatCallListener callListener;

    public GroupGetChatCallTask(String groupId, boolean isGroupCall, GroupGetChatCallListener callListener) {
        this.groupId = groupId;
        this.isGroupCall = isGroupCall;
        this.callListener = callListener;
    }

    @Override
    public void run() {
        // A null or empty id fails with code 1401 before any request is made.
        if (groupId == null || TextUtils.isEmpty(groupId)) {
            Logger.logMessageTrace("获取群聊信息异常");
            postFail(1401, StringUtils.getString(R.string.error_group_no_group_id));
            return;
        }
        fetchCallInfo();
    }

    public final void fetchCallInfo() {
        try {
            HttpData<GroupGetChatBizCallApi.Response> httpData = HttpEngine.postSyncWithAppLifecycle(new GroupGetChatBizCallApi().setGroupId(groupId)
                    , new ResponseClass<HttpData<GroupGetChatBizCallApi.Response>>() {
                    });
            // Outcomes: a success reply is turned into content; an error reply passes its server
            // code and message through; a null reply is reported as 1401 with the network error
            // text; any exception becomes 1402.
            if (httpData != null && httpData.isSuccess()) {
                // A successful reply without data or without a call id means no call is in
                // progress and is reported as success with null content, not as a failure.
                if (httpData.getData() != null && httpData.getData().getCallId() != null) {
                    MsgBizCallContent content = new MsgBizCallContent();
                    content.setChatId(groupId);
                    content.setCallId(httpData.getData().getCallId());
                    content.setCallType(httpData.getData().getCallType());
                    content.setChatType(1);
                    List<CallMemberDTO> receiveList = new ArrayList<>();
                    if (httpData.getData().getReceiveUserInfo() != null) {
                        for (GroupGetChatBizCallApi.Response.ReceiveUserDTO dto : httpData.getData().getReceiveUserInfo()) {
                            CallMemberDTO memberDTO = new CallMemberDTO();
                            memberDTO.setId(dto.getUserUid());
                            memberDTO.setName(dto.getNickname());
                            memberDTO.setAvatar(dto.getAvatar());
                            // A lookup failure is swallowed so one member cannot fail the whole
                            // result; that member keeps the server nickname and avatar.
                            try {
                                GroupMember groupMember = getGroupMember(groupId,dto.getUserUid());
                                if (groupMember != null) {
                                    memberDTO.setName(groupMember.getUserNickname());
                                    memberDTO.setAvatar(groupMember.getUserAvatar());
                                }
                            } catch (Exception e) {
                            }
                            receiveList.add(memberDTO);
                        }
                    }
                    content.setRoomUsers(receiveList);

                    postSuccess(content);
                } else {
                    postSuccess(null);
                }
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
     * Reads the local member cache first and only on a miss fetches synchronously and saves what
     * the fetch returns; an exception in the fetch leaves the result null.
     */
    public final GroupMember getGroupMember(String groupId, String userId) {
        GroupMember groupMember = OIM.getInstance().getGroupMemberManager().getMember(groupId, userId);
        if (groupMember == null) {
            try {
                groupMember = new GroupGetMemberInfoTaskSync(OIM.getInstance().imCore, groupId, userId).call();
                OIM.getInstance().getGroupMemberManager().saveMember(groupId, groupMember);
            } catch (Exception e) {
            }
        }
        return groupMember;
    }

    /**
     * The listener runs later on the UI thread; notifySuccess assumes a non-null listener, which
     * holds because it is only reached from here.
     */
    public final void postSuccess(MsgBizCallContent info) {
        if (callListener != null) {
            Utils.runOnUiThread(() -> {
                notifySuccess(info);
            });
        }
    }

    public final void notifySuccess(MsgBizCallContent info) {
        callListener.onSuccess(isGroupCall, info);
    }

    public final void postFail(int errorCode, String description) {
        if (callListener != null) {
            Utils.runOnUiThread(() -> {
                notifyFail(errorCode, description);
            });
        }
    }

    public final void notifyFail(int errorCode, String description) {
        callListener.onFail(errorCode, description);
    }
}
