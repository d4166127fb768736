/*
 * Reads a named column from the cursor's current row. Each helper returns 0, an empty string or 0
 * instead of throwing when the cursor has no column of that name, because getColumnIndexOrThrow
 * signals a missing column with IllegalArgumentException, which is caught here.
 */
package com.owen.im.internal.connect.db;

import android.database.Cursor;

public class DBCursor {
    public static long getLongColumn(Cursor cursor, String name) {
        long a = 0;
        try {
            a = cursor.getLong(cursor.getColumnIndexOrThrow(name));
        } catch (IllegalArgumentException e) {

        }

        return a;
    }

    public static String getStringColumn(Cursor cursor, String name) {
        String a = "";
        try {
            a = cursor.getString(cursor.getColumnIndexOrThrow(name));
        } catch (IllegalArgumentException e) {
        }
        return a;
    }

    public static int getIntColumn(Cursor cursor, String name) {
        int i = 0;
        try {
            i = cursor.getInt(cursor.getColumnIndexOrThrow(name));
        } catch (IllegalArgumentException e) {
        }
        return i;
    }
}
