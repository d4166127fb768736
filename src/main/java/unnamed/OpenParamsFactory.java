/*
 * Static factory returning a fresh SQLiteDatabase.OpenParams.Builder on every call.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class OpenParamsFactory {

    public static SQLiteDatabase.OpenParams.Builder newOpenParamsBuilder() {
        return new SQLiteDatabase.OpenParams.Builder();
    }
}
