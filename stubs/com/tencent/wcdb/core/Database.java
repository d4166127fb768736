// Stand-in for WCDB 2.x (com.tencent.wcdb, not served): only the members this project calls; stores through Android SQLite.
package com.tencent.wcdb.core;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.wcdb.orm.TableBinding;

/** A database file. */
public class Database {
    private final SQLiteDatabase mDb;

    public Database(String path) {
        mDb = SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    /** Creates the table for the binding if it does not exist yet. */
    public <T> boolean createTable(String tableName, TableBinding<T> binding) {
        mDb.execSQL(binding.createTableSql(tableName));
        return true;
    }

    public <T> Table<T> getTable(String tableName, TableBinding<T> binding) {
        return new Table<>(mDb, tableName, binding);
    }

    public void close() {
        mDb.close();
    }
}
