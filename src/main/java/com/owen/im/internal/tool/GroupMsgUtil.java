/*
 * Static forms of the group checks in the system-message handler base, taking the core and access
 * token as arguments instead of a stored field. isGroupAdmin reads the role from the member row
 * or, failing that, from the group row. isAllowed checks a talk whitelist. applyMemberInfo copies
 * a group member's display details onto a message.
 */
package com.owen.im.internal.tool;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.List;

public class GroupMsgUtil {

    public static boolean isGroupAdmin(IMCore core, String groupId, String accessToken) {
        boolean isGroupManager = false;
        try {
            GroupMember groupUser = null;
            // With a null token the member lookup is skipped and the group row's role is used; any
            // exception, such as a missing group, leaves false.
            if (accessToken != null) {
                groupUser = core.getDbManager().getGroupMemberDao().getMemberInfo(groupId, accessToken);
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

    public static boolean isAllowed(int canTalk, List<String> users, String accessToken) {
        if (canTalk == 0) {
            //全员禁言权限
            return true;
        }
        try {
            // An empty list allows everyone; a null list throws inside the try and returns false.
            if (users != null && users.isEmpty()) {
                return true;
            }
            //白名单
            return users.contains(accessToken);
        } catch (Exception e) {
            return false;
        }
    }

    public static void applyMemberInfo(IMCore core, MsgBean message, String accessToken, String fromUid) {
        // The lookup is keyed by the accessToken argument and fromUid.
        GroupMember groupMember = core.getDbManager().getGroupMemberDao().getMemberInfo(accessToken, fromUid);
        // Each string field is copied only when non-empty, so otherwise the message keeps its own
        // value.
        if (groupMember != null && !TextUtils.isEmpty(groupMember.getRealShowName())) {
            message.setFromNickName(groupMember.getRealShowName());
        }
        if (groupMember != null && !TextUtils.isEmpty(groupMember.getUserAvatar())) {
            message.setFromAvatar(groupMember.getUserAvatar());
        }
        if (groupMember != null && groupMember.getRole() >= 0) {
            message.setGroupMemberRole(groupMember.getRole());
        }
        if (groupMember != null && !TextUtils.isEmpty(groupMember.getRoleName())) {
            message.setRoleName(groupMember.getRoleName());
        }
        if (groupMember != null && !TextUtils.isEmpty(groupMember.getRoleNameEn())) {
            message.setRoleNameEn(groupMember.getRoleNameEn());
        }
        if (groupMember != null && !TextUtils.isEmpty(groupMember.getHeadWearUrl())) {
            message.setHeadWearUrl(groupMember.getHeadWearUrl());
        }
        // Scores and role are written whenever a member row exists, whatever the role's sign.
        if (groupMember != null) {
            message.setActivityScore(groupMember.getActivityScore());
            message.setDailyScore(groupMember.getDailyScore());
            message.setGroupMemberRole(groupMember.getRole());
        }
    }
}
