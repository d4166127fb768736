/*
 * Stores groups as rows of the group_info table keyed by groupId, mapping each GroupEntity field
 * to a column and back. saveGroup writes a whole row through toContentValues, and saveAll does the
 * same for a list inside performVoidTransaction. The updateX methods each change one column
 * through updateColumn and return how many rows matched. Booleans are kept as 0/1 and the group
 * notice as Gson JSON, and queryList reverses both when reading.
 */
package com.owen.im.internal.connect.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.logger.SDKLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 群信息表（group_info）操作类：增删查改。表结构见 assets/sql。
 */
public class SqlGroup extends DBSql {
    public static final String TABLE = "group_info";

    public SqlGroup(SQLiteDatabase database, IMCore core) {
        super(database, core);
    }

    public GroupEntity getGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) return null;
        // No order or limit is given, so with duplicate groupIds the cursor's first row wins; null
        // for an empty id or no match.
        List<GroupEntity> list = queryList("groupId = ?", new String[]{groupId});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<GroupEntity> getAll() {
        return queryList(null, null);
    }

    public List<GroupEntity> search(String keyword) {
        // The keyword is wrapped for a substring match: "dev" becomes "%dev%" and finds "Android
        // devs". A % or _ in the keyword also acts as a wildcard.
        return queryList("groupName like ?", new String[]{"%" + keyword + "%"});
    }

    public synchronized long saveGroup(GroupEntity group) {
        // -1 marks a group refused for lacking an id, and nothing is written in that case.
        if (group == null || TextUtils.isEmpty(group.getGroupId())) return -1;
        return insertOrReplace(TABLE, toContentValues(group));
    }

    public void saveAll(List<GroupEntity> groups) {
        if (groups == null) return;
        // Each saveGroup runs on the shared database inside performVoidTransaction, and the lambda
        // returns null because the callback is value-returning. Groups without an id are skipped
        // one by one rather than failing the batch.
        performVoidTransaction(database, () -> {
            for (GroupEntity group : groups) saveGroup(group);
            return null;
        });
    }

    public int deleteByGroupId(String groupId) {
        return delete(TABLE, "groupId = ?", new String[]{groupId});
    }

    public void deleteAll(List<String> groupIds) {
        if (groupIds == null) return;
        // Each id is deleted by its own statement outside any transaction, and a null list does
        // nothing.
        for (String groupId : groupIds) deleteByGroupId(groupId);
    }

    public int updateGroupName(String groupId, String name) {
        return updateColumn(groupId, "groupName", name);
    }

    public int updateGroupAvatar(String groupId, String avatar) {
        return updateColumn(groupId, "groupAvatar", avatar);
    }

    /**
     * The notice is stored as given, so it must be JSON that Gson can read as
     * GroupEntity.GroupNoticeDTO. Otherwise queryList's parse throws and that read stops at this
     * row.
     */
    public int updateGroupNotice(String groupId, String noticeJson) {
        return updateColumn(groupId, "groupNotice", noticeJson);
    }

    public int updateNicknameInGroup(String groupId, String nickname) {
        return updateColumn(groupId, "nicknameInGroup", nickname);
    }

    public int updateGroupOwner(String groupId, String ownerId) {
        // The owner goes into the userUid column, the same column toContentValues fills from
        // getUserUid.
        return updateColumn(groupId, "userUid", ownerId);
    }

    public int updateGroupTimestamp(String groupId, long time) {
        return updateColumn(groupId, "localSendTime", time);
    }

    public int updateMemberCount(String groupId, int count) {
        return updateColumn(groupId, "memberCount", count);
    }

    public int updateGroupType(String groupId, int groupType) {
        return updateColumn(groupId, "groupType", groupType);
    }

    public int updateGroupStatus(String groupId, int status) {
        return updateColumn(groupId, "groupStatus", status);
    }

    public int updateMyRole(String groupId, int role) {
        return updateColumn(groupId, "userGroupRole", role);
    }

    /**
     * Muting maps to the allForbid column, stored as 1 when true.
     */
    public int updateMuted(String groupId, boolean allForbid) {
        return updateColumn(groupId, "allForbid", allForbid ? 1 : 0);
    }

    public int updateNetCall(String groupId, boolean on) {
        return updateColumn(groupId, "netCall", on ? 1 : 0);
    }

    public int updateGroupInformStatus(String groupId, boolean on) {
        return updateColumn(groupId, "groupInformStatus", on ? 1 : 0);
    }

    public int updateMessageInform(String groupId, boolean on) {
        return updateColumn(groupId, "messageInform", on ? 1 : 0);
    }

    public int updateShowHistory(String groupId, boolean on) {
        return updateColumn(groupId, "isShowHistory", on ? 1 : 0);
    }

    public int updateShowQrCode(String groupId, boolean on) {
        return updateColumn(groupId, "isShowQrCode", on ? 1 : 0);
    }

    public int updateActiveEnabled(String groupId, boolean on) {
        return updateColumn(groupId, "activeEnabled", on ? 1 : 0);
    }

    public int updatePrivateChat(String groupId, boolean on) {
        return updateColumn(groupId, "privateChat", on ? 1 : 0);
    }

    /**
     * Stores whether members may be searched (closeSearchUser 0 = open) and returns the group.
     */
    public GroupEntity updateCloseSearch(String groupId, boolean searchOpen) {
        // The flag is inverted on the way in: searchOpen true stores 0 and false stores 1. The row
        // is re-read after the update, so the result is null if groupId has no row.
        updateColumn(groupId, "closeSearchUser", searchOpen ? 0 : 1);
        return getGroup(groupId);
    }

    /**
     * Values must be Integer, Long or String, and booleans arrive already turned into 0/1 ints. A
     * null value takes the String branch and writes NULL. The return is the number of rows whose
     * groupId matched, 0 for an unknown group.
     */
    private int updateColumn(String groupId, String column, Object value) {
        ContentValues cv = new ContentValues();
        if (value instanceof Integer) cv.put(column, (Integer) value);
        else if (value instanceof Long) cv.put(column, (Long) value);
        else cv.put(column, (String) value);
        return update(TABLE, cv, "groupId = ?", new String[]{groupId});
    }

    /**
     * Every column is written, so saveGroup replaces all stored values. Booleans become 0/1, while
     * isShowHistory, isShowQrCode and closeSearchUser are copied as the ints the entity holds.
     */
    private ContentValues toContentValues(GroupEntity g) {
        ContentValues cv = new ContentValues();
        cv.put("groupId", g.getGroupId());
        cv.put("groupName", g.getGroupName());
        cv.put("groupAvatar", g.getGroupAvatar());
        cv.put("nicknameInGroup", g.getNicknameInGroup());
        cv.put("userUid", g.getUserUid());
        cv.put("groupStatus", g.getGroupStatus());
        cv.put("groupType", g.getGroupType());
        cv.put("memberCount", g.getMemberCount());
        cv.put("maxMemberCount", g.getMaxMemberCount());
        cv.put("msgNoPromt", g.getMsgNoPromt() ? 1 : 0);
        cv.put("msgTop", g.getMsgTop() ? 1 : 0);
        cv.put("userGroupRole", g.getUserGroupRole());
        cv.put("needVerify", g.isNeedVerify() ? 1 : 0);
        cv.put("privateChat", g.isPrivateChat() ? 1 : 0);
        cv.put("netCall", g.isNetCall() ? 1 : 0);
        cv.put("messageInform", g.isMessageInform() ? 1 : 0);
        cv.put("isShowHistory", g.getIsShowHistory());
        cv.put("groupInformStatus", g.isGroupInformStatus() ? 1 : 0);
        cv.put("isShowQrCode", g.getIsShowQrCode());
        cv.put("closeSearchUser", g.getCloseSearchUser());
        cv.put("canMsgTime", g.getCanMsgTime());
        cv.put("activeEnabled", g.isActiveEnabled() ? 1 : 0);
        cv.put("allForbid", g.isAllForbid() ? 1 : 0);
        cv.put("localSendTime", g.getLocalSendTime());
        cv.put("createTime", g.getCreateTime());
        // A null notice stays NULL, and any other notice is serialized to JSON with a fresh Gson.
        cv.put("groupNotice", g.getGroupNotice() == null ? null : new Gson().toJson(g.getGroupNotice()));
        return cv;
    }

    private List<GroupEntity> queryList(String where, String[] args) {
        List<GroupEntity> list = new ArrayList<>();
        Cursor c = null;
        try {
            // Passing null columns selects all of them, and no order is given, so getAll and
            // search return rows in SQLite's own order.
            c = query(TABLE, null, where, args, null, null, null);
            while (c != null && c.moveToNext()) {
                GroupEntity g = new GroupEntity();
                g.setGroupId(DBCursor.getStringColumn(c, "groupId"));
                g.setGroupName(DBCursor.getStringColumn(c, "groupName"));
                g.setGroupAvatar(DBCursor.getStringColumn(c, "groupAvatar"));
                g.setNicknameInGroup(DBCursor.getStringColumn(c, "nicknameInGroup"));
                g.setUserUid(DBCursor.getStringColumn(c, "userUid"));
                g.setGroupStatus(DBCursor.getIntColumn(c, "groupStatus"));
                g.setGroupType(DBCursor.getIntColumn(c, "groupType"));
                g.setMemberCount(DBCursor.getIntColumn(c, "memberCount"));
                g.setMaxMemberCount(DBCursor.getIntColumn(c, "maxMemberCount"));
                // Flags read true only for a stored 1, and the three int-valued settings below
                // keep their raw numbers.
                g.setMsgNoPromt(DBCursor.getIntColumn(c, "msgNoPromt") == 1);
                g.setMsgTop(DBCursor.getIntColumn(c, "msgTop") == 1);
                g.setUserGroupRole(DBCursor.getIntColumn(c, "userGroupRole"));
                g.setNeedVerify(DBCursor.getIntColumn(c, "needVerify") == 1);
                g.setPrivateChat(DBCursor.getIntColumn(c, "privateChat") == 1);
                g.setNetCall(DBCursor.getIntColumn(c, "netCall") == 1);
                g.setMessageInform(DBCursor.getIntColumn(c, "messageInform") == 1);
                g.setIsShowHistory(DBCursor.getIntColumn(c, "isShowHistory"));
                g.setIsGroupInformStatus(DBCursor.getIntColumn(c, "groupInformStatus") == 1);
                g.setIsShowQrCode(DBCursor.getIntColumn(c, "isShowQrCode"));
                g.setCloseSearchUser(DBCursor.getIntColumn(c, "closeSearchUser"));
                g.setCanMsgTime(DBCursor.getLongColumn(c, "canMsgTime"));
                g.setActiveEnabled(DBCursor.getIntColumn(c, "activeEnabled") == 1);
                g.setAllForbid(DBCursor.getIntColumn(c, "allForbid") == 1);
                g.setLocalSendTime(DBCursor.getLongColumn(c, "localSendTime"));
                g.setCreateTime(DBCursor.getLongColumn(c, "createTime"));
                // A NULL or empty notice leaves the entity's notice unset; otherwise the JSON is
                // parsed back into GroupEntity.GroupNoticeDTO.
                String notice = DBCursor.getStringColumn(c, "groupNotice");
                if (!TextUtils.isEmpty(notice)) {
                    g.setGroupNotice(new Gson().fromJson(notice, GroupEntity.GroupNoticeDTO.class));
                }
                list.add(g);
            }
        } catch (Exception e) {
            // Any exception, such as bad notice JSON, ends the loop, and the groups read before it
            // are still returned.
            SDKLogger.e("query group error, e= " + e);
        } finally {
            closeCursor(c);
        }
        return list;
    }
}
