/*
 * Friend applications are stored in and read back from one WCDB table, bound once in the
 * constructor. Writes insert or replace whole objects. Reads return either every row, mapped by
 * apply id, or the count of unread rows. A status change rewrites one column of the matching rows.
 */
package com.obsarex.jimsdk.db.wcdb;

import com.obsarex.jimsdk.db.entity.DBFriendApplyEntity;
import com.obsarex.jimsdk.db.entity.FriendApplyEntity;
import com.obsarex.jimsdk.db.interfaces.IFriendApplyManager;
import com.tencent.wcdb.core.Database;
import com.tencent.wcdb.core.Table;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友申请表，按申请人 id 存取
 */
public class FriendApplyManager implements IFriendApplyManager {

    public final Table<FriendApplyEntity> table;

    public FriendApplyManager(Database database) {
        table = database.getTable(FriendApplyEntity.WCDB_TABLE_NAME, DBFriendApplyEntity.INSTANCE);
    }

    @Override
    public void saveFriendApply(FriendApplyEntity entity) {
        if (entity != null) {
            table.insertOrReplaceObject(entity);
        }
    }

    @Override
    public void saveFriendApplies(List<FriendApplyEntity> friendApplies) {
        // A null or empty list returns before the table is touched, so no empty batch write is
        // issued.
        if (friendApplies == null || friendApplies.isEmpty()) {
            return;
        }
        table.insertOrReplaceObjects(friendApplies);
    }

    @Override
    public Map<String, FriendApplyEntity> getAllFriendApplies() {
        Map<String, FriendApplyEntity> map = new LinkedHashMap<>();
        // The LinkedHashMap keeps the order in which the table returns rows. A later row with an
        // already-seen apply id overwrites the earlier one.
        for (FriendApplyEntity entity : table.getAllObjects()) {
            map.put(entity.getApplyId(), entity);
        }
        return map;
    }

    /**
     * 未读申请数
     */
    @Override
    public int getUnreadCount() {
        // Unread means isRead equals 0. The matching rows are loaded as objects only to count
        // them.
        return table.getAllObjects(DBFriendApplyEntity.isRead.eq(0)).size();
    }

    @Override
    public void updateApplyStatus(int applyStatus, String applyId) {
        // Only the applyStatus column changes, on rows whose applyId matches; no match changes
        // nothing.
        table.updateValue(applyStatus, DBFriendApplyEntity.applyStatus, DBFriendApplyEntity.applyId.eq(applyId));
    }
}
