/*
 * Stores group-list rows keyed by groupId, and saveGroup, saveGroups and updateGroups all use
 * insertOrReplace, so colliding rows are replaced. Keyword search loads every group and filters in
 * memory, and getGroupsByIds runs one lookup per id through getGroup. No status filter applies, so
 * getAllGroups returns every stored row.
 */
package com.obsarex.jimsdk.db.wcdb;

import android.text.TextUtils;

import com.obsarex.jimsdk.db.entity.DBGroupListEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.db.interfaces.IGroupListManager;
import com.tencent.wcdb.core.Database;
import com.tencent.wcdb.core.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * 群列表表，按 groupId 存取
 */
public class GroupListManager implements IGroupListManager {

    public final Table<GroupListEntity> table;

    public GroupListManager(Database database) {
        table = database.getTable(GroupListEntity.WCDB_TABLE_NAME, DBGroupListEntity.INSTANCE);
    }

    @Override
    public void saveGroups(List<GroupListEntity> groups) {
        // A null or empty list returns early and nothing is written.
        if (groups == null || groups.isEmpty()) {
            return;
        }
        table.insertOrReplaceObjects(groups);
    }

    @Override
    public void saveGroup(GroupListEntity entity) {
        if (entity != null) {
            table.insertOrReplaceObject(entity);
        }
    }

    @Override
    public void updateGroups(List<GroupListEntity> groupList) {
        saveGroups(groupList);
    }

    @Override
    public List<GroupListEntity> getAllGroups() {
        return table.getAllObjects();
    }

    @Override
    public GroupListEntity getGroup(String groupId) {
        // An empty or null id returns null without a query; getGroupsByIds relies on this to skip
        // blank ids.
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        return table.getFirstObject(DBGroupListEntity.groupId.eq(groupId));
    }

    @Override
    public void deleteGroup(String groupId) {
        // Deletes every row with this groupId; an unknown id removes nothing.
        table.deleteObjects(DBGroupListEntity.groupId.eq(groupId));
    }

    @Override
    public void deleteGroups(List<GroupListEntity> groups) {
        // One delete per group; if a later entry throws, the earlier deletes remain.
        if (groups == null) {
            return;
        }
        for (GroupListEntity group : groups) {
            deleteGroup(group.getGroupId());
        }
    }

    /**
     * 群名、拼音或简拼包含关键字的群
     */
    @Override
    public List<GroupListEntity> getGroupsByKeyword(String keywords) {
        List<GroupListEntity> result = new ArrayList<>();
        if (TextUtils.isEmpty(keywords)) {
            return result;
        }
        // Key and fields are both lowercased, so "AB" matches pinyin "xabc" as well as "xABc".
        String key = keywords.toLowerCase();
        for (GroupListEntity group : getAllGroups()) {
            if (contains(group.getGroupName(), key) || contains(group.getPinyin(), key) || contains(group.getJianpin(), key)) {
                result.add(group);
            }
        }
        return result;
    }

    @Override
    public List<GroupListEntity> getGroupsByIds(List<String> toList) {
        // Keeps the input order, drops empty or missing ids, and returns a repeated id twice.
        List<GroupListEntity> result = new ArrayList<>();
        if (toList == null) {
            return result;
        }
        for (String id : toList) {
            GroupListEntity group = getGroup(id);
            if (group != null) {
                result.add(group);
            }
        }
        return result;
    }

    /**
     * A null field never matches.
     */
    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase().contains(key);
    }
}
