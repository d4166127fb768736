// Stand-in for WCDB 2.x (com.tencent.wcdb, not served): only the members this project calls; stores through Android SQLite.
package com.tencent.wcdb.orm;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** How the entity class T maps to the columns of a table (WCDB generates one per entity). */
public abstract class TableBinding<T> {
    private final Class<T> mClass;
    private final List<Field<T>> mFields = new ArrayList<>();

    protected TableBinding(Class<T> clazz) {
        mClass = clazz;
    }

    /** Declares the column for the entity's field of that name. */
    protected final Field<T> field(String name, boolean primary) {
        try {
            java.lang.reflect.Field javaField = mClass.getDeclaredField(name);
            javaField.setAccessible(true);
            Field<T> field = new Field<>(javaField, primary);
            mFields.add(field);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<Field<T>> allBindingFields() {
        return mFields;
    }

    public String createTableSql(String tableName) {
        // CREATE TABLE IF NOT EXISTS leaves an existing table as it is, so a field declared later
        // gets no column there, while WCDB's own createTable adds missing columns to an existing
        // table.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName).append("\" (");
        for (int i = 0; i < mFields.size(); i++) {
            Field<T> field = mFields.get(i);
            Class<?> type = field.javaField.getType();
            String sqlType = type == String.class ? "TEXT"
                    : (type == double.class || type == float.class) ? "REAL" : "INTEGER";
            sql.append(i == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ").append(sqlType);
            if (field.primary) {
                sql.append(" PRIMARY KEY");
            }
        }
        return sql.append(")").toString();
    }

    public ContentValues toValues(T object) {
        ContentValues values = new ContentValues();
        try {
            for (Field<T> field : mFields) {
                Object value = field.javaField.get(object);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number && !(value instanceof Double || value instanceof Float)) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public T fromCursor(Cursor cursor) {
        try {
            T object = mClass.getDeclaredConstructor().newInstance();
            // Only String, int, long, boolean, double and float fields and their boxed types are
            // read; a field of another type, such as a byte[] that WCDB binds as a BLOB, keeps its
            // constructor value.
            for (Field<T> field : mFields) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                java.lang.reflect.Field f = field.javaField;
                Class<?> type = f.getType();
                if (type == String.class) {
                    f.set(object, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    f.set(object, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    f.set(object, cursor.getLong(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    f.set(object, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    f.set(object, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    f.set(object, cursor.getFloat(index));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
