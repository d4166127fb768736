/*
 * Fixed answers for SupportSQLiteDatabase operations: write-ahead logging is reported off for any
 * database, and execUnsupported throws UnsupportedOperationException whatever SQL or bindings it
 * receives.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SupportSqliteUtil {
    public static boolean isWriteAheadEnabled(SupportSQLiteDatabase db) {
        return false;
    }

    public static void execUnsupported(SupportSQLiteDatabase db, @NonNull String sql, @SuppressLint("ArrayReturn") @Nullable Object[] bindings) {
        throw new UnsupportedOperationException();
    }
}
