package com.obsarex.im.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Utility class for checking app installation and version changes.
 * <p>
 * This class provides methods to determine if the app has been reinstalled or updated to a new version.
 * Useful for performing actions on first launch after installation or update.
 * </p>
 */
public class AppInstallationChecker {
    /**
     * Checks if the app version has changed since the last launch.
     * This can be used to detect new installations or updates.
     *
     * @param context Application context
     * @return true if app version changed (reinstall/update), false otherwise
     */
    public static boolean hasVersionChanged(Context context) {
        // A missing entry reads as null or -1, and that is treated as a first launch.
        SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        String savedVersionName = prefs.getString("app_version_name", null);
        int savedVersionCode = prefs.getInt("app_version_code", -1);

        PackageInfo packageInfo = null;
        try {
            // If the lookup fails, false is returned and the stored values are left unchanged.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Should not happen in normal circumstances
            e.printStackTrace();
            return false;
        }

        String currentVersionName = packageInfo.versionName;
        int currentVersionCode = packageInfo.versionCode;

        // First launch or app reinstalled
        if (savedVersionName == null || savedVersionCode == -1) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_version_name", currentVersionName);
            editor.putInt("app_version_code", currentVersionCode);
            // apply() writes to disk asynchronously, but the in-memory value updates at once, so a
            // second call in the same process already sees it.
            editor.apply();
            return true;
        } else if (!savedVersionName.equals(currentVersionName) || savedVersionCode != currentVersionCode) {
            // 检查是否是卸载重装或版本升级
            // Version mismatch indicates update
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_version_name", currentVersionName);
            editor.putInt("app_version_code", currentVersionCode);
            editor.apply();
            return true;
        }

        return false;
    }
}
