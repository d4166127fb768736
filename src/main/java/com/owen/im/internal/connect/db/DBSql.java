/*
 * Wraps an Android SQLiteDatabase so that table-specific subclasses can read and write without
 * checking for a missing database themselves. Each method first tests the database field and, when
 * it is null, returns a sentinel instead of calling SQLite: null for cursors, -1 for insert,
 * delete and update, and 0 for the exec methods. queryOrdered, update and the exec methods also
 * catch exceptions, log them through SDKLogger and return that same sentinel. Callers own every
 * returned cursor and release it with closeCursor.
 */
package com.owen.im.internal.connect.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.transaction.DBTransaction;
import com.owen.im.logger.SDKLogger;

class DBSql extends DBTransaction {
    public SQLiteDatabase database;
    /**
     * Kept for subclasses; no method in this class uses it.
     */
    public IMCore core;

    public DBSql(SQLiteDatabase database, IMCore core) {
        this.database = database;
        this.core = core;
    }

    /********** READ **********/

    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy) {
        if (database == null) return null;
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor queryWithLimit(String table, String[] columns, String selection,
                                 String[] selectionArgs, String groupBy, String having, String orderBy,
                                 String limit) {
        if (database == null) return null;
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor rawQuery(String sql) {
        if (database == null) return null;
        return database.rawQuery(sql, null);
    }

    public Cursor rawQueryWithArgs(String sql, String[] selectArg) {
        if (database == null) return null;
        return database.rawQuery(sql, selectArg);
    }

    /**
     * 查询失败时记录日志并返回 null
     */
    public Cursor queryOrdered(String table, String where, String[] whereArgs, String orderBy) {
        // Passing null columns selects every column. Null therefore means either no database or a
        // failed query, and callers must check for it before reading.
        if (database == null) return null;
        try {
            return database.query(table, null, where, whereArgs, null, null, orderBy);
        } catch (Exception e) {
            SDKLogger.e("select error, e= " + e);
        }
        return null;
    }

    /********** WRITE **********/

    public long insert(String table, ContentValues cv) {
        // Returns SQLite's new row id, or -1 when there is no database; CONFLICT_NONE leaves a
        // constraint clash unresolved instead of replacing the existing row.
        if (database == null) return -1;
        // nullColumnHack 传空字符串
        return database.insertWithOnConflict(table, "", cv, SQLiteDatabase.CONFLICT_NONE);
    }

    public long insertOrReplace(String table, ContentValues cv) {
        if (database == null) return -1;
        // With CONFLICT_REPLACE, SQLite deletes any row whose unique or primary key collides with
        // the new values before inserting, so this behaves as an upsert keyed by the table's
        // constraints.
        return database.insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int delete(String table, String where, String[] whereArgs) {
        if (database == null) return -1;
        return database.delete(table, where, whereArgs);
    }

    public int update(String table, ContentValues cv, String where, String[] whereArgs) {
        // -1 covers both a missing database and a caught exception, which keeps it distinct from
        // 0, the count returned when no row matches the where clause.
        if (database == null) return -1;
        try {
            return database.update(table, cv, where, whereArgs);
        } catch (Exception e) {
            SDKLogger.e("update error, e= " + e);
        }
        return -1;
    }

    public int execSql(String sql) {
        // Returns a success flag of 1 or 0 rather than a row count.
        if (database == null) return 0;
        try {
            database.execSQL(sql);
            return 1;
        } catch (Exception e) {
            SDKLogger.e("execSQL error, e= " + e);
            return 0;
        }
    }

    public int execSqlWithArgs(String sql, Object[] bindArgs) {
        if (database == null) return 0;
        try {
            database.execSQL(sql, bindArgs);
            return 1;
        } catch (Exception e) {
            SDKLogger.e("execSQL error, e= " + e);
            return 0;
        }
    }

    /**
     * Accepts null and swallows close errors, so it can be called unconditionally from finally
     * blocks, as the subclass readers do.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
    }
}
