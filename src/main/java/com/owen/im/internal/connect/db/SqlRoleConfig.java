/*
 * Keeps the role_config table of role ids, names and a show flag, with an LRU cache of up to 100
 * entries keyed by roleId in front of it. getRoleConfig checks the cache, then queries by roleId
 * and caches what it found; saveRoleConfigs empties the table and the cache, refills the cache
 * from the given list and inserts the list in one transaction. Every cache access in this class
 * holds cacheLock.
 */
package com.owen.im.internal.connect.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.LruCache;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.RoleConfigEntity;
import com.owen.im.logger.SDKLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SqlRoleConfig extends DBSql {
    /**
     * 角色信息缓存
     */
    public final LruCache<Integer, RoleConfigEntity> roleCache = new LruCache<>(100);
    /**
     * 缓存锁
     */
    public final Lock cacheLock = new ReentrantLock();

    public SqlRoleConfig(SQLiteDatabase sQLiteDatabase, IMCore imCore) {
        super(sQLiteDatabase, imCore);
    }

    /**
     * 获取插入参数
     */
    public final Object[] toInsertArgs(RoleConfigEntity roleConfigEntity) {
        // The order must match the column list in insertRoleConfigs: enName, roleId, roleName,
        // showRoleName.
        return new Object[]{
                roleConfigEntity.getEnName(),
                roleConfigEntity.getRoleId(),
                roleConfigEntity.getRoleName(),
                roleConfigEntity.getShowRoleName()
        };
    }

    public void clearCache() {
        cacheLock.lock();
        try {
            roleCache.evictAll();
        } finally {
            cacheLock.unlock();
        }
    }

    /**
     * Reads the table directly, neither using nor filling the cache; on error the empty list is
     * returned, since roleList is replaced only after reading finishes.
     */
    public List<RoleConfigEntity> getAllRoleConfigs() {
        List<RoleConfigEntity> roleList = new ArrayList<>();
        String READ_ALL_ROLE_INFO_SQL = "SELECT * FROM role_config";
        try {
            try (Cursor cursor = rawQueryWithArgs(READ_ALL_ROLE_INFO_SQL, null)) {
                if (cursor == null) {
                    return roleList;
                }
                roleList = readRoleConfigs(cursor);
            }
        } catch (Exception e) {
            SDKLogger.e("getAllRoleConfig error, e= " + e);
            e.printStackTrace();
        }
        return roleList;
    }

    public final RoleConfigEntity getCachedRoleConfig(Integer roleId) {
        if (roleId == null) return null;

        cacheLock.lock();
        try {
            return roleCache.get(roleId);
        } finally {
            cacheLock.unlock();
        }
    }

    public RoleConfigEntity getRoleConfig(int roleId) {
        // The int is boxed for the cache lookup, so it is never null here.
        RoleConfigEntity cached = getCachedRoleConfig(roleId);
        if (cached != null) {
            return cached;
        }
        String[] selectionAreg = {String.valueOf(roleId)};
        Cursor cursor = null;
        RoleConfigEntity result = null;
        try {
            cursor = queryOrdered("role_config", "roleId = ?", selectionAreg, null);
            if (cursor == null) return null;
            if (cursor.moveToFirst()) {
                result = readRoleConfig(cursor);
            }
        } catch (Exception e) {
            SDKLogger.e("getRoleInfo error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        // cacheRoleConfig ignores null, so an id with no row, or a failed query, is queried again
        // on the next call.
        cacheRoleConfig(roleId, result);
        return result;
    }

    public void saveRoleConfigs(List<RoleConfigEntity> list) {
        // With no database nothing changes, and the cache is kept.
        if (database == null) return;
        clearCache();
        // The delete runs before and outside the insert transaction.
        database.execSQL("DELETE FROM " + "'role_config'");
        for (RoleConfigEntity roleConfigEntity : list) {
            // When the list repeats a roleId, the later entry is the one left in the cache.
            cacheRoleConfig(roleConfigEntity.getRoleId(), roleConfigEntity);
        }
        performVoidTransaction(database, () -> insertRoleConfigs(list));
    }

    public final Void insertRoleConfigs(List<RoleConfigEntity> list) throws Exception {
        for (RoleConfigEntity roleConfigEntity : list) {
            execSqlWithArgs("INSERT OR REPLACE INTO role_config (enName, roleId, roleName, showRoleName) VALUES (?, ?, ?, ?)", toInsertArgs(roleConfigEntity));
        }
        return null;
    }

    public final RoleConfigEntity readRoleConfig(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        RoleConfigEntity roleConfigEntity = new RoleConfigEntity();
        roleConfigEntity.setEnName(DBCursor.getStringColumn(cursor, "enName"));
        roleConfigEntity.setRoleId(DBCursor.getIntColumn(cursor, "roleId"));
        roleConfigEntity.setRoleName(DBCursor.getStringColumn(cursor, "roleName"));
        // Only a stored 1 means shown; 0, other values or NULL give false.
        roleConfigEntity.setShowRoleName(DBCursor.getIntColumn(cursor, "showRoleName") == 1);
        return roleConfigEntity;
    }

    public final List<RoleConfigEntity> readRoleConfigs(Cursor cursor) {
        List<RoleConfigEntity> list = new ArrayList<>();
        if (cursor == null) return list;

        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the list stays
        // empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(readRoleConfig(cursor));
            cursor.moveToNext();
        }
        return list;
    }

    public final void cacheRoleConfig(Integer roleId, RoleConfigEntity data) {
        // Null ids or entries are skipped, so the cache never holds a null.
        if (roleId == null || data == null) return;

        cacheLock.lock();
        try {
            roleCache.put(roleId, data);
        } finally {
            cacheLock.unlock();
        }
    }

}
