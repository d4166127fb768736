// Stand-in for WCDB 2.x (com.tencent.wcdb, not served): only the members this project calls; stores through Android SQLite.
package com.tencent.wcdb.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.wcdb.orm.Field;
import com.tencent.wcdb.orm.TableBinding;
import com.tencent.wcdb.winq.Expression;
import com.tencent.wcdb.winq.OrderingTerm;

import java.util.ArrayList;
import java.util.List;

/** Rows of one table as objects of T. */
public class Table<T> {
    private final SQLiteDatabase mDb;
    private final String mName;
    private final TableBinding<T> mBinding;

    Table(SQLiteDatabase db, String name, TableBinding<T> binding) {
        mDb = db;
        mName = name;
        mBinding = binding;
    }

    public void insertOrReplaceObject(T object) {
        mDb.insertWithOnConflict(mName, null, mBinding.toValues(object), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertOrReplaceObjects(List<T> objects) {
        mDb.beginTransaction();
        try {
            for (T object : objects) {
                insertOrReplaceObject(object);
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    public void deleteObjects() {
        mDb.delete(mName, null, null);
    }

    public void deleteObjects(Expression condition) {
        mDb.delete(mName, condition.getDescription(), condition.getArgs());
    }

    public void updateValue(String value, Field<T> field, Expression condition) {
        ContentValues values = new ContentValues();
        values.put(field.getName(), value);
        mDb.update(mName, values, condition.getDescription(), condition.getArgs());
    }

    public void updateValue(long value, Field<T> field, Expression condition) {
        ContentValues values = new ContentValues();
        values.put(field.getName(), value);
        mDb.update(mName, values, condition.getDescription(), condition.getArgs());
    }

    public T getFirstObject(Expression condition) {
        List<T> objects = query(condition, null, "1");
        return objects.isEmpty() ? null : objects.get(0);
    }

    public List<T> getAllObjects() {
        return query(null, null, null);
    }

    public List<T> getAllObjects(Expression condition) {
        return query(condition, null, null);
    }

    public List<T> getAllObjects(OrderingTerm order) {
        return query(null, order, null);
    }

    private List<T> query(Expression condition, OrderingTerm order, String limit) {
        List<T> objects = new ArrayList<>();
        try (Cursor cursor = mDb.query(mName, null,
                condition == null ? null : condition.getDescription(),
                condition == null ? null : condition.getArgs(),
                null, null, order == null ? null : order.getDescription(), limit)) {
            while (cursor.moveToNext()) {
                objects.add(mBinding.fromCursor(cursor));
            }
        }
        return objects;
    }
}
