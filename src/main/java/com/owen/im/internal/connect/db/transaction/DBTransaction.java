/*
 * Runs caller-supplied work inside one SQLite transaction and turns failures into logged results
 * instead of thrown exceptions. Each method begins the transaction and runs execute, and it marks
 * success only if execute returns normally. It ends any open transaction in finally, so an
 * exception leaves the work rolled back.
 */
package com.owen.im.internal.connect.db.transaction;

import android.database.sqlite.SQLiteDatabase;

import com.owen.im.logger.SDKLogger;

public class DBTransaction {
    /**
     * 通用事务执行方法
     */
    public <T> T performTransaction(SQLiteDatabase db, ITransactionOperation<T> operation) {
        if (db == null) {
            SDKLogger.e( "Database is null, cannot perform transaction.");
            return null;
        }
        if (operation == null) {
            SDKLogger.e( "Transaction operation is null.");
            return null;
        }

        // Stays null when execute throws, so a null return means either failure or an operation
        // that itself returned null.
        T result = null;
        try {
            db.beginTransaction();
            result = operation.execute();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SDKLogger.e( "performTransaction error: " + e.getMessage());

        } finally {
            try {
                // Guards endTransaction for the case where beginTransaction itself threw and no
                // transaction is open.
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (Exception endEx) {
                SDKLogger.e( "Error ending transaction: " + endEx.getMessage());
            }
        }
        return result;
    }


    public boolean performVoidTransaction(SQLiteDatabase db, ITransactionOperation<Void> operation) {
        if (db == null || operation == null) {
            return false;
        }

        boolean result = true;
        try {
            db.beginTransaction();
            operation.execute();
            db.setTransactionSuccessful();

        } catch (Exception e) {
            SDKLogger.e( "performTransaction error, e= " + e);
            result = false;

        } finally {
            try {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
