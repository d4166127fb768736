/*
 * Looks up country calling codes in a bundled SQLite database of countries. openCountryDatabase
 * copies the raw countrycode resource into the app's database directory on first use and opens it.
 * queryPhonePrefix and getPrefixList each open their own connection, read the SMS_country table
 * and close it again. Lookup failures are logged and turned into defaults, a fixed prefix string
 * for a single lookup or an empty list for the full listing, so neither lookup method passes an
 * exception to its caller.
 */
package com.obsarex.login.utils;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.login.R;
import com.obsarex.login.bean.Prefix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint range check on getColumnIndex results, which go straight into the cursor
 * getters; a column name absent from the table would yield -1 there.
 */
@SuppressLint("Range")
public class InternationalizationHelper {
    /**
     * Matches countryCode against both the two-letter and the three-letter code columns and uses
     * the first row found; the integer prefix column gets a plus sign, so a stored 44 yields
     * "+44". Returns "+86" unchanged when no row matches, the database can't be opened or the
     * query throws.
     */
    public static String queryPhonePrefix(String countryCode) {
        String prefix = "+86";
        try {
            SQLiteDatabase db = openCountryDatabase();
            if (db != null) {
                Cursor cursor = db.rawQuery("SELECT * FROM SMS_country WHERE country_code_2=? OR country_code_3=?",
                        new String[]{countryCode, countryCode});
                if (cursor.moveToNext()) {
                    prefix = "+" + cursor.getInt(cursor.getColumnIndex("prefix"));
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            LogUtils.eTag("InternationalizationHelper", e.getMessage());
            e.printStackTrace();
        }
        return prefix;
    }

    /**
     * Builds one Prefix per country row, sorted by the countryPinyin column ascending, with the
     * display name taken from the column chosen by language. Returns an empty list when the
     * database can't be opened; if reading fails midway, the rows read before the failure stay in
     * the list.
     */
    public static List<Prefix> getPrefixList(int language) {
        List<Prefix> prefixList = new ArrayList<>();
        try {
            SQLiteDatabase db = openCountryDatabase();
            if (db != null) {
                Cursor cursor = db.query("SMS_country", null, null, null,
                        null, null, "countryPinyin asc", null);
                while (cursor.moveToNext()) {
                    Prefix prefix = new Prefix();
                    prefix.setPrefix(cursor.getInt(cursor.getColumnIndex("prefix")));
                    prefix.setPinYinIndex(cursor.getString(cursor.getColumnIndex("countryPinyin")));
                    prefix.setLogo(cursor.getString(cursor.getColumnIndex("emojiLogo")));
                    // Codes 1, 2 and 4 to 22 each pick one localized column, for example 5 reads
                    // ar and 22 reads el; 3, 0 and every other value fall through to en, and the
                    // chosen name always goes into setEsName.
                    String name = language == 1 ? cursor.getString(cursor.getColumnIndex("zh"))
                            : language == 2 ? cursor.getString(cursor.getColumnIndex("big5"))
                            : language == 4 ? cursor.getString(cursor.getColumnIndex("ru"))
                            : language == 5 ? cursor.getString(cursor.getColumnIndex("ar"))
                            : language == 6 ? cursor.getString(cursor.getColumnIndex("fr"))
                            : language == 7 ? cursor.getString(cursor.getColumnIndex("ky"))
                            : language == 8 ? cursor.getString(cursor.getColumnIndex("uz"))
                            : language == 9 ? cursor.getString(cursor.getColumnIndex("fa"))
                            : language == 10 ? cursor.getString(cursor.getColumnIndex("hi"))
                            : language == 11 ? cursor.getString(cursor.getColumnIndex("es"))
                            : language == 12 ? cursor.getString(cursor.getColumnIndex("tr"))
                            : language == 13 ? cursor.getString(cursor.getColumnIndex("bn"))
                            : language == 14 ? cursor.getString(cursor.getColumnIndex("in_id"))
                            : language == 15 ? cursor.getString(cursor.getColumnIndex("pt_BR"))
                            : language == 16 ? cursor.getString(cursor.getColumnIndex("vi"))
                            : language == 17 ? cursor.getString(cursor.getColumnIndex("ko"))
                            : language == 18 ? cursor.getString(cursor.getColumnIndex("cs"))
                            : language == 19 ? cursor.getString(cursor.getColumnIndex("de"))
                            : language == 20 ? cursor.getString(cursor.getColumnIndex("hr"))
                            : language == 21 ? cursor.getString(cursor.getColumnIndex("sv"))
                            : language == 22 ? cursor.getString(cursor.getColumnIndex("el"))
                            : cursor.getString(cursor.getColumnIndex("en"));
                    prefix.setEsName(name);
                    prefixList.add(prefix);
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            LogUtils.eTag("InternationalizationHelper", e.getMessage());
            e.printStackTrace();
        }
        // Runs after a failure too, so an empty result is logged as [].
        LogUtils.dTag("InternationalizationHelper", "getPrefixList: " + "prefixList====" + prefixList);
        return prefixList;
    }

    /**
     * 打开国际化（国家或地区）数据库
     */
    public static SQLiteDatabase openCountryDatabase() {
        // The copy happens only when the file is absent, so an existing database file is reused as
        // is and a newer raw resource never replaces it; an IO failure returns null, which both
        // lookup methods treat as no data.
        try {
            String destPath = Utils.getApp().getDatabasePath("countrycode.db").getPath();
            File file = new File(destPath);
            //数据库不存在时拷贝一份到 /data/data目录下边，不然创建连接数据库的时候会创建一个空数据库
            if (!file.exists()) {
                //获得Resources
                Resources resources = Utils.getApp().getResources();
                //开启输入流读取raw目录下的countrycode文件内容
                InputStream is = resources.openRawResource(R.raw.countrycode);
                //拷贝到目的路径 /data/data/
                FileOutputStream fos = new FileOutputStream(file);
                // The resource is streamed in chunks of up to 400000 bytes until read reports the
                // end of the stream with -1.
                byte[] buffer = new byte[400000];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        } catch (FileNotFoundException e) {
            LogUtils.eTag("InternationalizationHelper", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            LogUtils.eTag("InternationalizationHelper", "IO exception");
            e.printStackTrace();
        }
        return null;
    }
}
