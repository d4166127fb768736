/*
 * Opens the database file at a given path at fixed version 1 and leaves onCreate and onUpgrade
 * empty. The schema is instead built by upgrade, which runs numbered SQL scripts from the app's
 * sql asset folder. Each script's version comes from its file name. The highest version applied is
 * stored in private SharedPreferences under the database name plus a fixed suffix, so scripts
 * already applied are skipped on later calls.
 */
package com.owen.im.internal.connect.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.owen.im.logger.SDKLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    private static final String SP_NAME = "im_db_version";
    private static final String DB_KEY_FOR_VERSION = "_db_upgrade_index";

    public DBHelper(Context context, String dbPath) {
        super(context, dbPath, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 获取数据库升级指针
     */
    public long getDbUpgradeIndex(Context context, String dbName) {
        // Without a context there is no preference store to read, so the pointer reads as 0.
        long result = 0;
        if (context == null) {
            return result;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        result = sharedPreferences.getLong(dbName + DB_KEY_FOR_VERSION, 0);

        return result;

    }

    /**
     * 保存数据库升级指针
     */
    public void saveUpgradeIndex(Context context, String dbName, long index) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(dbName + DB_KEY_FOR_VERSION, index);
        // commit writes synchronously, so the pointer is stored before upgrade returns.
        editor.commit();
    }

    public  void upgrade(Context context, SQLiteDatabase db, String dbName) {
        long dbUpgradeIndex = getDbUpgradeIndex(context, dbName);
        List<UpgradeSql> upgradeSqls = loadUpgradeSqls(context);
        // Compares rather than subtracting, since casting a long difference to int could overflow.
        Collections.sort(upgradeSqls, new Comparator<UpgradeSql>() {
            @Override
            public int compare(UpgradeSql a, UpgradeSql b) {
                return a.version < b.version ? -1 : (a.version > b.version ? 1 : 0);
            }
        });
        // Example: a stored pointer of 3 with scripts 1, 2, 4 and 5 runs 4 then 5 and saves 5.
        // With no newer script, the pointer is saved unchanged.
        long ret = dbUpgradeIndex;
        int index;
        for (index = 0; index < upgradeSqls.size(); index++) {
            if (upgradeSqls.get(index).version <= dbUpgradeIndex) {
                continue;
            }
            List<String> sqls = upgradeSqls.get(index).sqls;
            // A newer script with no statements is skipped without raising the pointer.
            if (sqls == null || sqls.isEmpty()) {
                continue;
            }
            for (String sql : sqls) {
                if (!TextUtils.isEmpty(sql)) {
                    db.execSQL(sql);
                }
            }
            // The highest version is kept; scripts run in ascending numeric version order.
            if (upgradeSqls.get(index).version > ret) {
                ret = upgradeSqls.get(index).version;
            }
        }
        // Saved only after the loop. If execSQL throws, the exception leaves before this line, so
        // the next call starts again from the old pointer.
        saveUpgradeIndex(context, dbName, ret);
    }

    public static class UpgradeSql {
        public long version;
        public List<String> sqls;

        public UpgradeSql(long version, List<String> sqls) {
            this.version = version;
            this.sqls = sqls;
        }
    }

    public final List<UpgradeSql> loadUpgradeSqls(Context context) {
        List<UpgradeSql> upgradeSqls = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        if (assetManager != null) {
            try {
                String[] names = assetManager.list("sql");
                if (names == null || names.length == 0) {
                    SDKLogger.e("Failed to read SQL");
                }
                for (String name : names) {
                    InputStream inputStream = assetManager.open("sql/" + name);
                    StringBuilder sb = new StringBuilder();
                    BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
                    String line = null;
                    while ((line = bf.readLine()) != null) {
                        sb.append(line);
                    }
                    // The file name minus .sql is parsed as the version, so 7.sql gives version 7.
                    // For other names Long.parseLong throws NumberFormatException, which is not
                    // caught here.
                    String str = name.replaceAll(".sql", "");

                    List<String> sqls = new ArrayList<>();
                    // Lines are joined without separators and then cut at each semicolon into
                    // statements; text without a semicolon becomes one statement.
                    if (sb.toString().contains(";")) {
                        sqls = Arrays.asList(sb.toString().split(";"));
                    } else {
                        sqls.add(sb.toString());
                    }
                    upgradeSqls.add(new UpgradeSql(Long.parseLong(str), sqls));
                }
            } catch (IOException e) {
                // On an IOException, the scripts read before it are still returned.
                SDKLogger.e("getExecSQL error, e= " + e);
            }
        }
        return upgradeSqls;
    }

}
