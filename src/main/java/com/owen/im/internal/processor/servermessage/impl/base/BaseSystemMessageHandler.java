/*
 * Base for system-message handlers: handleMessage stores the IMCore in a field, then passes the
 * server message to the subclass's handleServerMessage. The helpers below read that stored core,
 * so call them only after handleMessage has run on the instance. They read the current user's
 * group role, check talk permission against a whitelist, copy a member's group show name onto a
 * notification user or message, and call updateMyRole when the change concerns the current user.
 */
package com.owen.im.internal.processor.servermessage.impl.base;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;

import java.util.List;

/**
 * 系统消息处理基类
 * <p>
 * 系统消息的处理大致有以下几步
 * 1. 通知类是否需要存储至消息表
 * 2. Socket链接是否有改动
 * 3. 本地表是否有改动
 * 4. 抛出相关事件
 * 5. 是否有额外逻辑？特殊处理
 */
public abstract class BaseSystemMessageHandler implements SystemMessageService {

    /**
     * Replaced on every handleMessage call and null until the first one.
     */
    public IMCore core;


    @Override
    public void handleMessage(IMServerMessage message, IMCore core) {
        // Stored before delegating so the subclass handler can use the helpers below.
        this.core = core;
        handleServerMessage(message,core);
    }

    public abstract void handleServerMessage(IMServerMessage message, IMCore core);


    /**
     * 是否群系统消息提醒
     * 1. 我本身就是群主或管理员
     *
     * @param groupId
     * @return
     */
    public boolean isGroupAdmin(String groupId) {
        boolean isGroupManager = false;
        try {
            GroupMember groupUser = null;
            // The member row for the current user is preferred; with a null access token or no
            // row, the role stored on the group row is used instead. Any exception, such as a
            // missing group row, leaves the result false.
            if (core.getAccessToken() != null) {
                groupUser = core.getDbManager().getGroupMemberDao().getMemberInfo(groupId, core.getAccessToken());
            }
            int role = -1;
            if (groupUser != null) {
                role = groupUser.getRole();
            } else {
                role = core.getDbManager().getGroupDao().getGroup(groupId).getUserGroupRole();
            }
            if (role == 2) {
                isGroupManager = true;
            }
        } catch (Exception e) {
        }
        return isGroupManager;
    }

    public boolean isAllowed(int canTalk, List<String> users) {
        // Zero skips the whitelist. An empty list allows everyone, a non-empty one allows only the
        // current user's token, and a null list throws inside the try and returns false.
        if (canTalk == 0) {
            //全员禁言权限
            return true;
        }
        try {
            if (users != null && users.isEmpty()) {
                return true;
            }
            //白名单
            return users.contains(core.getAccessToken());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 通知中显示用户群昵称
     *
     * @param fromInfo
     * @param groupId
     * @param uid
     */
    public void setUserShowName(SystemMsgContent.UserInfo fromInfo, String groupId, String uid) {
        GroupMember groupMember = core.getDbManager().getGroupMemberDao().getMemberInfo(groupId, uid);
        // Name and inquire change only when the member has a non-empty show name; otherwise
        // fromInfo keeps its values.
        if (groupMember != null && !TextUtils.isEmpty(groupMember.getRealShowName())) {
            fromInfo.setName(groupMember.getRealShowName());
            fromInfo.setInquire(true);
        }
    }

    /**
     * 设置系统消息群成员昵称
     *
     * @param groupId
     * @param uid
     */
    public void applyFromNickName(MsgBean msgBean, String groupId, String uid) {
        GroupMember groupMember = core.getDbManager().getGroupMemberDao().getMemberInfo(groupId, uid);
        if (groupMember != null && !TextUtils.isEmpty(groupMember.getRealShowName())) {
            msgBean.setFromNickName(groupMember.getRealShowName());
        }
    }

    /**
     * uid 为当前用户时更新本地群状态
     */
    public void updateSelfState(String groupId, String uid, int groupState) {
        try {
            // A null uid throws here and is swallowed, so nothing is updated.
            if (uid.equals(core.getAccessToken())) {
                core.getDbManager().getGroupDao().updateMyRole(groupId,groupState);
            }
        } catch (Exception e) {

        }
    }
}
