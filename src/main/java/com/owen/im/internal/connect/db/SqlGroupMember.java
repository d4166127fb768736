/*
 * Stores each group's members in a table of its own, named from the group id, and reads them back
 * as GroupMember objects. addMember, updateMember and updateMemberWithFlags all go through
 * saveMember, which first calls ensureTable to create the table or add missing score columns, then
 * updates the row keyed by userUid or inserts one. The status column decides visibility:
 * getGroupMembers and searchMembers list only rows with status 0, while getMemberInfo and
 * isMemberExist ignore it. getGroupMembers and getMemberInfo join role_config on roleId for role
 * names, and the tableExistence map, filled by isTableExist, lets later calls skip the
 * sqlite_master lookup.
 */
package com.owen.im.internal.connect.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.logger.SDKLogger;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SqlGroupMember extends DBSql {
    public SqlGroupMember(SQLiteDatabase sqLiteDatabase, IMCore imCore) {
        super(sqLiteDatabase, imCore);
    }
    /** 内存缓存：记录各群成员表是否存在（"1" 存在，"0" 不存在） */
    public final Map<String, String> tableExistence = new ConcurrentHashMap<>();

    /**
     * Inserts the member or updates the existing row; saveMember writes status 0 when add is true,
     * so the member is listed by getGroupMembers and searchMembers, and status 1 when add is
     * false.
     */
    public boolean addMember(String groupId, GroupMember groupMember, boolean add) {
        return saveMember(groupId, groupMember, false, true, add);
    }

    /**
     * 搜索群成员。
     */
    public List<GroupMember> searchMembers(String groupId, String text, boolean listDisableSelf, boolean containMaster, boolean containManager) {
        List<GroupMember> groupMemberList = new ArrayList<>();
        // A missing table yields an empty list without creating it, unlike getGroupMembers, which
        // calls ensureTable.
        if (!isTableExist(groupId)) {
            return groupMemberList;
        }
        Cursor cursor = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // The same %text% pattern is bound once for each of the four LIKE placeholders; an
            // empty text gives "%%", which matches any non-NULL value, and % or _ inside text keep
            // their LIKE meaning.
            List<String> selectionArgs = new ArrayList<>(Arrays.asList("%" + text + "%", "%" + text + "%", "%" + text + "%", "%" + text + "%"));
            stringBuilder.append("status=0 and" + " (" + "remarks" + " like ?" + " or " + "userName" + " like ?" + " or " + "nicknameInGroup" + " like ?" + " or " + "userNickname" + " like ?)");
            // When listDisableSelf is false, one more placeholder is added and the row whose
            // userUid equals core.getAccessToken() is left out.
            if (!listDisableSelf) {
                stringBuilder.append(" and " + "userUid" + " !=?");
                selectionArgs.add(core.getAccessToken());
            }
            // Roles 1 and 2 can each be excluded by flag, while role 3 below is excluded on every
            // call whatever the flags.
            if (!containMaster) {
                stringBuilder.append(" and " + "role" + " !=" + 1);
            }
            if (!containManager) {
                stringBuilder.append(" and " + "role" + " !=" + 2);
            }
            stringBuilder.append(" and " + "role" + " !=" + 3);
            try {
                // Selects the columns from getMemberColumns, which readMemberFromCursor expects by
                // name.
                cursor = query(quotedTableName(groupId), getMemberColumns(), stringBuilder.toString(), selectionArgs.toArray(new String[0]), null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        readMemberFromCursor(groupMemberList, cursor);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                SDKLogger.e("searchMember error, e= " + e);
                e.printStackTrace();
            }
        } catch (Exception e) {
            SDKLogger.e("searchMember error, e= " + e);
            e.printStackTrace();
            return groupMemberList;
        } finally {
            closeCursor(cursor);
        }
        return groupMemberList;
    }

    /**
     * Update only: status is not written and no row is inserted, so a member without a row gives
     * false.
     */
    public boolean updateMember(String groupId, GroupMember groupMember) {
        return saveMember(groupId, groupMember, true, false, false);
    }

    /**
     * Update only; with useStatus true, deleteMember true writes status 0 and deleteMember false
     * writes status 1; with useStatus false, status is left as stored.
     */
    public boolean updateMemberWithFlags(String string, GroupMember groupMember, boolean useStatus, boolean deleteMember) {
        return saveMember(string, groupMember, true, useStatus, deleteMember);
    }

    /**
     * Changes only the two score columns of an existing row and never inserts; it does not call
     * ensureTable, so a missing table makes the query throw and the error is only logged.
     */
    public void updateMemberScore(String groupId, String userUid, long activityScore, long dailyScore) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("activityScore", activityScore);
        contentValues.put("dailyScore", dailyScore);
        String sqlText = String.format("select * from %s where userUid=?", quotedTableName(groupId));
        Cursor cursor = null;
        try{
            cursor = rawQueryWithArgs(sqlText, new String[]{userUid});
            if (cursor != null && cursor.getCount() > 0) {
                // 更新现有记录
                String selection = "userUid=?";
                String[] selectionArgs = {userUid};
                update(quotedTableName(groupId), contentValues, selection, selectionArgs);
            }
        }catch (Exception e){
            SDKLogger.e("insertMember error, e= " + e);
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }
    }

    /**
     * Probes for the activityScore column with a select; a query that throws is taken to mean an
     * older table without score columns, and both columns are then added.
     */
    public final void upgradeTable(String string) {
        String tableName = quotedTableName(string);
        String selectActivityScore = "select member.activityScore from " + tableName + " as member";
        String activityScoreColumn = "alter table " + tableName + " add column activityScore " + "text";
        String dailyScoreScoreColumn = "alter table " + tableName + " add column dailyScore " + "text";
        Cursor cursor = null;
        try{
            cursor = rawQueryWithArgs(selectActivityScore, new String[]{});
        }catch (Exception e){
            // 查询失败说明旧表缺少积分列，补充添加
            try {
                // Only activityScore is probed, so dailyScore is added with it; both are added as
                // text although createTable declares them integer, and a failure of either ALTER
                // is only logged.
                execSql(activityScoreColumn);
                execSql(dailyScoreScoreColumn);
            } catch (Exception e1) {
                SDKLogger.e("updateTable error, e= " + e1);
                e1.printStackTrace();
            }
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * The cursor must hold every column listed in getMemberColumns, looked up by name, so column
     * order does not matter; the local variable names differ from the columns, but each value goes
     * to the setter of the column it was read from.
     */
    @SuppressLint("Range")
    public final void readMemberFromCursor(List<GroupMember> groupMemberList, Cursor cursor) {
        String uid = cursor.getString(cursor.getColumnIndex("userUid"));
        String solidName = cursor.getString(cursor.getColumnIndex("userName"));
        String remarks = cursor.getString(cursor.getColumnIndex("userNickname"));
        String photo = cursor.getString(cursor.getColumnIndex("userAvatar"));
        String phone = cursor.getString(cursor.getColumnIndex("remarks"));
        String notes = cursor.getString(cursor.getColumnIndex("nicknameInGroup"));
        int level = cursor.getInt(cursor.getColumnIndex("role"));
        int status = cursor.getInt(cursor.getColumnIndex("disableStatus"));
        int activityScore = cursor.getInt(cursor.getColumnIndex("activityScore"));
        int dailyScore = cursor.getInt(cursor.getColumnIndex("dailyScore"));
        String roleName = cursor.getString(cursor.getColumnIndex("roleName"));
        String enName = cursor.getString(cursor.getColumnIndex("roleNameEn"));
        String headWearUrl = cursor.getString(cursor.getColumnIndex("headWearUrl"));
        int roleId = cursor.getInt(cursor.getColumnIndex("roleId"));
        GroupMember groupMember = new GroupMember();
        groupMember.setUserUid(uid);
        groupMember.setUserName(solidName);
        groupMember.setUserNickname(remarks);
        groupMember.setUserAvatar(photo);
        groupMember.setRemarks(phone);
        groupMember.setNicknameInGroup(notes);
        groupMember.setRole(level);
        groupMember.setDisableStatus(status);
        groupMember.setActivityScore(activityScore);
        groupMember.setDailyScore(dailyScore);
        groupMember.setRoleName(roleName);
        groupMember.setRoleNameEn(enName);
        groupMember.setHeadWearUrl(headWearUrl);
        groupMember.setRoleId(roleId);
        groupMemberList.add(groupMember);
    }

    /**
     * Reads a row of the joined query in getGroupMembers, where enName and showRoleName come from
     * role_config; headWearUrl and roleId are not read, so they stay at GroupMember's defaults.
     */
    @SuppressLint("Range")
    public final void readMemberWithOptionalRole(List<GroupMember> groupMemberList, Cursor cursor) {
        String uid = cursor.getString(cursor.getColumnIndex("userUid"));
        String solidName = cursor.getString(cursor.getColumnIndex("userName"));
        String remarks = cursor.getString(cursor.getColumnIndex("userNickname"));
        String photo = cursor.getString(cursor.getColumnIndex("userAvatar"));
        String phone = cursor.getString(cursor.getColumnIndex("remarks"));
        String notes = cursor.getString(cursor.getColumnIndex("nicknameInGroup"));
        int level = cursor.getInt(cursor.getColumnIndex("role"));
        int disableStatus = cursor.getInt(cursor.getColumnIndex("disableStatus"));
        int activityScore = cursor.getInt(cursor.getColumnIndex("activityScore"));
        int dailyScore = cursor.getInt(cursor.getColumnIndex("dailyScore"));
        String roleName = cursor.getString(cursor.getColumnIndex("roleName"));
        String enName = cursor.getString(cursor.getColumnIndex("enName"));
        int isRoleDisplay = cursor.getInt(cursor.getColumnIndex("showRoleName"));
        GroupMember groupMember = new GroupMember();
        groupMember.setUserUid(uid);
        groupMember.setUserName(solidName);
        groupMember.setUserNickname(remarks);
        groupMember.setUserAvatar(photo);
        groupMember.setRemarks(phone);
        groupMember.setNicknameInGroup(notes);
        groupMember.setRole(level);
        groupMember.setDisableStatus(disableStatus);
        groupMember.setActivityScore(activityScore);
        groupMember.setDailyScore(dailyScore);
        // Role names are copied only when showRoleName is 1; a member whose roleId has no
        // role_config row gets NULL there, so its role names stay unset.
        if (isRoleDisplay == 1){
            groupMember.setRoleName(roleName);
            groupMember.setRoleNameEn(enName);
        }
        groupMemberList.add(groupMember);
    }

    /**
     * IF NOT EXISTS makes a repeated call harmless; tableExistence is not updated here, so the
     * next isTableExist asks sqlite_master and then caches "1".
     */
    public final void createTable(String groupId) {
        try {
            String sql = "create table IF NOT EXISTS " + quotedTableName(groupId) +
                    "(" + "userUid" + " VARCHAR (50) primary key," +
                    "userName" + " VARCHAR (50)," +
                    "userNickname" + " VARCHAR (50)," +
                    "userAvatar" + " text," +
                    "remarks" + " VARCHAR (50) ," +
                    "nicknameInGroup" + " VARCHAR (50)," +
                    "role" + " integer DEFAULT (0)," +
                    "status" + " integer DEFAULT (0)," +
                    "disableStatus" + " integer DEFAULT (0)," +
                    "activityScore" + " integer DEFAULT (0)," +
                    "dailyScore" + " integer DEFAULT (0)," +
                    "roleName" + " text," +
                    "roleNameEn" + " text," +
                    "headWearUrl" + " text," +
                    "roleId" + " integer DEFAULT (0)" +
                    ")";
            execSql(sql);
        } catch (Exception e) {
            SDKLogger.e("createTable error, e= " + e);
            e.printStackTrace();
        }
    }

    public void dropTable(String groupId) {
        // Not wrapped in try, so an SQL failure reaches the caller and the cache entry is then not
        // removed.
        execSql("DROP TABLE IF EXISTS " + quotedTableName(groupId));
        // Dropping the entry makes the next isTableExist check sqlite_master again.
        tableExistence.remove(groupId);
    }

    /**
     * Marks userUid with status 1, which hides it from getGroupMembers and searchMembers,
     * inserting a row with only userUid and status when none exists and leaving the row's other
     * columns as they are.
     */
    public synchronized boolean upsertMemberUid(String groupId, String userUid) {
        ensureTable(groupId);
        ContentValues contentValues = new ContentValues();
        contentValues.put("userUid", userUid);
        contentValues.put("status", 1);
        Cursor cursor = query(quotedTableName(groupId), new String[]{"userUid"}, "userUid" + "=?", new String[]{userUid}, null, null,null);
        long affectedRows;
        if (cursor != null && cursor.getCount() > 0) {
            affectedRows = update(quotedTableName(groupId), contentValues, "userUid" + "=?", new String[]{userUid});
        } else {
            affectedRows = insert(quotedTableName(groupId), contentValues);
        }
        closeCursor(cursor);
        // True when the update or insert reported a value above 0; exceptions from the query,
        // update or insert are not caught here and reach the caller.
        return affectedRows > 0;
    }


    /**
     * Creates a missing table first, then lists members with status 0 joined to role_config;
     * errors are logged and the list built so far is returned.
     */
    public List<GroupMember> getGroupMembers(String groupId) {
        List<GroupMember> groupMemberList = new ArrayList<>();
        Cursor cursor = null;
        try {
            ensureTable(groupId);
            String tableName = quotedTableName(groupId);
            String memberColumn = tableName;
            String roleTableColumn = "role_config";
            // LEFT JOIN keeps members whose roleId has no role_config row; roleName here is
            // role_config's column, not the member table's own roleName, and ORDER BY role DESC
            // puts higher role numbers first.
            String queryMemberFromDSql = "SELECT " + memberColumn + "." + "userUid" + ", "
                    + memberColumn + "." + "userName" + ", "
                    + memberColumn + "." + "userNickname" + ", "
                    + memberColumn + "." + "userAvatar" + ", "
                    + memberColumn + "." + "remarks" + ", "
                    + memberColumn + "." + "nicknameInGroup" + ", "
                    + memberColumn + "." + "role" + ", "
                    + memberColumn + "." + "status" + ", "
                    + memberColumn + "." + "disableStatus" + ", "
                    + memberColumn + "." + "activityScore" + ", "
                    + memberColumn + "." + "dailyScore" + ", "
                    + roleTableColumn + "." + "enName" + ", "
                    + roleTableColumn + "." + "roleName" + ", "
                    + roleTableColumn + "." + "showRoleName"
                    + " FROM " + tableName
                    + " LEFT JOIN " + "role_config" + " ON "
                    + memberColumn + "." + "roleId" + " = " + roleTableColumn + "." + "roleId"
                    + " WHERE " + memberColumn + "." + "status" + " = 0"
                    + " ORDER BY " + memberColumn + "." + "role" + " DESC";
            try {
                // A missing role_config table makes this query throw; the inner catch logs it and
                // an empty list is returned.
                cursor = rawQueryWithArgs(queryMemberFromDSql,null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        readMemberWithOptionalRole(groupMemberList, cursor);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                SDKLogger.e("getGroupMembers error, e= " + e);
                e.printStackTrace();
            }
        } catch (Exception e) {
            SDKLogger.e("getGroupMembers error, e= " + e);
            e.printStackTrace();
            return groupMemberList;
        } finally {
            closeCursor(cursor);
        }
        return groupMemberList;
    }

    /**
     * Fourteen columns; status is left out, so readMemberFromCursor does not set it.
     */
    public final String[] getMemberColumns() {
        return new String[]{"userUid", "userName", "userNickname", "userAvatar", "remarks",
                "nicknameInGroup", "role", "disableStatus", "activityScore", "dailyScore", "roleName", "roleNameEn", "headWearUrl",
                "roleId"};
    }

    /**
     * Returns the member's row whatever its status; with no matching row, or on error, the result
     * is a GroupMember with no fields set, never null.
     */
    @SuppressLint("Range")
    public GroupMember getMemberInfo(String groupId, String uuid) {
        Cursor cursor = null;
        GroupMember groupMember = new GroupMember();
        try{
            ensureTable(groupId);
            String tableName = quotedTableName(groupId);
            String memberColumn = tableName;
            String roleTableColumn = "role_config";
            String roleId = memberColumn + "." + "roleId";
            String roleTableRoleId = roleTableColumn + "." + "roleId";
            String queryMemberFromDBSql = "SELECT " + memberColumn + "." + "userUid" + ","
                    + memberColumn + "." + "userName" + ","
                    + memberColumn + "." + "userNickname" + ","
                    + memberColumn + "." + "userAvatar" + ","
                    + memberColumn + "." + "remarks" + ","
                    + memberColumn + "." + "nicknameInGroup" + ","
                    + memberColumn + "." + "role" + ","
                    + memberColumn + "." + "roleId" + ","
                    + memberColumn + "." + "disableStatus" + ","
                    + memberColumn + "." + "activityScore" + ","
                    + memberColumn + "." + "dailyScore" + ","
                    + roleTableColumn + "." + "enName" + ","
                    + roleTableColumn + "." + "roleName" + ","
                    + roleTableColumn + "." + "showRoleName" + " "
                    + " FROM " + tableName
                    + " LEFT JOIN " + "role_config" + " ON "
                    + roleId + " = " + roleTableRoleId
                    + " WHERE "
                    + memberColumn + "." + "userUid" + "=?";
            try {
                cursor = rawQueryWithArgs(queryMemberFromDBSql, new String[]{uuid});
                if (cursor != null && cursor.getCount() > 0) {
                    // Walks from the last row back to the first, each pass overwriting the same
                    // object, so the values of the first row remain; userUid is the primary key,
                    // so usually only one row is read.
                    cursor.moveToLast();
                    do {
                        String uid = cursor.getString(cursor.getColumnIndex("userUid"));
                        String solidName = cursor.getString(cursor.getColumnIndex("userName"));
                        String remarks = cursor.getString(cursor.getColumnIndex("userNickname"));
                        String photo = cursor.getString(cursor.getColumnIndex("userAvatar"));
                        String phone = cursor.getString(cursor.getColumnIndex("remarks"));
                        String notes = cursor.getString(cursor.getColumnIndex("nicknameInGroup"));
                        int level = cursor.getInt(cursor.getColumnIndex("role"));
                        int roleId1  = cursor.getInt(cursor.getColumnIndex("roleId"));
                        int disableStatus = cursor.getInt(cursor.getColumnIndex("disableStatus"));
                        int activityScore = cursor.getInt(cursor.getColumnIndex("activityScore"));
                        int dailyScore = cursor.getInt(cursor.getColumnIndex("dailyScore"));
                        int isRoleDisplay = cursor.getInt(cursor.getColumnIndex("showRoleName"));
                        // Role names default to empty strings and are read from role_config only
                        // when showRoleName is 1; headWearUrl is not set here.
                        String roleName =  "";
                        String enName  =  "";
                        if (isRoleDisplay == 1) {
                            roleName = cursor.getString(cursor.getColumnIndex("roleName"));
                            enName  =  cursor.getString(cursor.getColumnIndex("enName"));
                        }
                        groupMember.setUserUid(uid);
                        groupMember.setUserName(solidName);
                        groupMember.setActivityScore(activityScore);
                        groupMember.setDailyScore(dailyScore);
                        groupMember.setUserNickname(remarks);
                        groupMember.setUserAvatar(photo);
                        groupMember.setRemarks(phone);
                        groupMember.setNicknameInGroup(notes);
                        groupMember.setRole(level);
                        groupMember.setDisableStatus(disableStatus);
                        groupMember.setRoleId(roleId1);
                        groupMember.setRoleName(roleName);
                        groupMember.setRoleNameEn(enName);
                    } while (cursor.moveToPrevious());
                }
            } catch (Exception e) {
                SDKLogger.e("getMemberInfo error, e= " + e);
                e.printStackTrace();
            }
        }catch (Exception e) {
            SDKLogger.e("getMemberInfo error, e= " + e);
            e.printStackTrace();
            return groupMember;
        } finally{
            closeCursor(cursor);
        }
        return groupMember;
    }

    /**
     * The unquoted name is what isTableExist looks up in sqlite_master; SQL text uses
     * quotedTableName.
     */
    public String getTableName(String string) {
        return "group_member_" + string;
    }

    private String quotedTableName(String groupId) {
        // Wraps the name in double quotes and doubles any quote inside, so group id a"b gives
        // "group_member_a""b" as one identifier.
        return "\"" + getTableName(groupId).replace("\"", "\"\"") + "\"";
    }

    // ─── Table existence guard ──────────────────────────────────────────
    public final boolean ensureTable(String groupId) {
        // Returns whether the table existed before the call, so a freshly created table gives
        // false; for an existing table the score-column probe in upgradeTable runs on every call.
        boolean tableExist = isTableExist(groupId);
        if (!tableExist) {
            createTable(groupId);
        } else {
            upgradeTable(groupId);
        }
        return tableExist;
    }

    /**
     * Builds the row from the member, then updates the existing row keyed by userUid or, unless
     * updateOnly is set, inserts one; synchronized so two writers cannot both miss the row and
     * both insert.
     */
    public final synchronized boolean saveMember(String groupId, GroupMember member, boolean updateOnly, boolean setDisableStatus, boolean disableStatus) {
        ensureTable(groupId);
        ContentValues contentValues = new ContentValues();
        // ensureTable has already run at this point, so an empty userUid still creates the table
        // before false is returned.
        if (TextUtils.isEmpty(member.getUserUid())) {
            return false;
        }
        contentValues.put("userUid", member.getUserUid());
        // Empty strings are skipped so an update keeps the stored value instead of blanking it.
        if (!TextUtils.isEmpty(member.getUserName())) {
            contentValues.put("userName", member.getUserName());
        }
        if (!TextUtils.isEmpty(member.getUserNickname())) {
            contentValues.put("userNickname", member.getUserNickname());
        }
        if (!TextUtils.isEmpty(member.getUserAvatar())) {
            contentValues.put("userAvatar", member.getUserAvatar());
        }
        if (!TextUtils.isEmpty(member.getRemarks())) {
            contentValues.put("remarks", member.getRemarks());
        }
        if (!TextUtils.isEmpty(member.getNicknameInGroup())) {
            contentValues.put("nicknameInGroup", member.getNicknameInGroup());
        }
        // A negative role leaves the stored role unchanged on update; on insert the column then
        // takes its default 0.
        if (member.getRole() >= 0) {
            contentValues.put("role", member.getRole());
        }

        // Status is written whenever inserting is allowed, or when setDisableStatus asks for it:
        // disableStatus false gives 1 and true gives 0.
        if (!updateOnly || setDisableStatus) {
            contentValues.put("status", !disableStatus ? 1 : 0);
        }
        // These five values are written on every save, even when null, so a null from the member
        // clears the stored value; the score columns are never written here, only by
        // updateMemberScore.
        contentValues.put("disableStatus", member.getDisableStatus());
        contentValues.put("roleName", member.getRoleName());
        contentValues.put("roleNameEn", member.getRoleNameEn());
        contentValues.put("headWearUrl", member.getHeadWearUrl());
        contentValues.put("roleId", member.getRoleId());
        String sqlText = String.format("select * from %s where userUid=?", quotedTableName(groupId));
        Cursor cursor = null;
        long insert = 0L;
        try{
            cursor = rawQueryWithArgs(sqlText, new String[]{member.getUserUid()});
            if (cursor != null && cursor.getCount() > 0) {
                // 更新现有记录
                String selection = "userUid=?";
                String[] selectionArgs = {member.getUserUid()};
                insert = update(quotedTableName(groupId), contentValues, selection, selectionArgs);
            } else {
                // 插入新记录
                if (!updateOnly) {
                    // With updateOnly and no existing row nothing is written and insert stays 0,
                    // so the method returns false.
                    insert = insert(quotedTableName(groupId), contentValues);
                }
            }
        }catch (Exception e){
            SDKLogger.e("insertMember error, e= " + e);
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }
        return insert > 0;
    }

    /** Deletes a member's row (a member removed from the group). */
    public synchronized boolean removeMember(String groupId, String userUid) {
        // A missing table gives false without touching the database; otherwise true only when at
        // least one row was deleted.
        return isTableExist(groupId) && delete(quotedTableName(groupId), "userUid=?", new String[]{userUid}) > 0;
    }

    /**
     * A row with any status counts, including rows hidden by status 1; a missing table or a query
     * error gives false.
     */
    public boolean isMemberExist(String groupId, String userUid) {
        if (!isTableExist(groupId)) {
            return false;
        }
        Cursor cursor = null;
        try {
            String selection = "userUid" + "=?";
            String[] selectionArgs = {userUid};
            cursor = query(quotedTableName(groupId), new String[]{"userUid"}, selection, selectionArgs, null, null,null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            SDKLogger.e("isGroupMemberExist error, e= " + e);
            e.printStackTrace();
            return false;
        } finally {
            closeCursor(cursor);
        }
    }

    /** 检查群内群成员表是否存在 */
    public boolean isTableExist(String groupId) {
        String cached = tableExistence.get(groupId);
        // Only a cached "1" skips the lookup; a cached "0" is stored but the table is checked
        // again, so a table created later is still found.
        if (cached != null && cached.equals("1")) return true;
        String sqlText = "select count(*) from sqlite_master WHERE type='table' AND name=?";
        Cursor cursor = null;
        try{
            cursor = rawQueryWithArgs(sqlText, new String[]{getTableName(groupId)});
            if (cursor != null && cursor.moveToFirst()) {
                String countText = cursor.getString(0);
                // count(*) is read as text; "1" means the table exists, and any other count caches
                // "0" and falls through to false.
                if (countText.equals("1")) {
                    tableExistence.put(groupId, "1");
                    return true;
                } else {
                    tableExistence.put(groupId, "0");
                }
            }
        }catch (Exception e){
            SDKLogger.e("isMemberTableExist error, e= " + e);
            e.printStackTrace();
        }finally{
            closeCursor(cursor);
        }
        return false;
    }

    public void clearCache() {
        // Forgets every cached table, so each next isTableExist queries sqlite_master again.
        tableExistence.clear();
    }
}
