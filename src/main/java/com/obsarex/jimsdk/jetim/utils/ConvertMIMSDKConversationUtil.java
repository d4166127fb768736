/*
 * Looks up a chat's display name and avatar in the local database and returns them as a Pair, with
 * the name first and the avatar second.
 */
package com.obsarex.jimsdk.jetim.utils;

import android.util.Pair;

import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;

/**
 * 会话显示信息
 */
public class ConvertMIMSDKConversationUtil {

    /**
     * 会话的名称与头像：群取本地群列表，单聊取联系人（备注优先）；本地没有时为空串
     */
    public static Pair<String, String> getConversationInfo(boolean isGroup, String sessionId) {
        if (isGroup) {
            GroupListEntity group = DbManager.getInstance().getGroupListManager().getGroup(sessionId);
            // The empty strings cover only a row that is not found; a found row's name and avatar
            // pass through as stored.
            return group == null ? new Pair<>("", "") : new Pair<>(group.getGroupName(), group.getGroupAvatar());
        }
        ContactEntity contact = DbManager.getInstance().getContactManager().getContact(sessionId);
        return contact == null ? new Pair<>("", "") : new Pair<>(contact.getNickNameOrRemark(), contact.getAvatar());
    }
}
