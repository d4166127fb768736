/*
 * Builds an update strategy tied to one activity. Its update() compares the offered version with
 * the installed version name and, only for a strictly newer one, shows a two-button popup whose
 * confirm opens the store address. Version comparison is a static helper that splits each version
 * on dots and compares the parts as integers, padding the shorter version with zeros.
 */
package com.obsarex.base.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.obsarex.base.R;
import com.obsarex.base.http.api.AppUpdateApi;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.lxj.xpopup.XPopup;

/**
 * Makes the update strategy: a newer version is offered in a popup whose confirm opens the
 * store address; a forced update cannot be put off.
 */
public class UpdateFactory {

    public static UpdateStrategy create(Activity activity) {
        return new UpdateStrategy() {
            @Override
            public boolean update(AppUpdateApi.UpdateResult result) {
                // Nothing is shown for a missing result, an empty version, or a version equal to
                // or older than the installed one. For example, offered "2.0" against installed
                // "2.0.0" compares as equal, so this returns false.
                if (result == null || TextUtils.isEmpty(result.getVersionNumber())
                        || compareVersions(result.getVersionNumber(), AppUtils.getAppVersionName()) <= 0) {
                    return false;
                }
                // For a forced update the first button text is empty and both trailing flags are
                // false; for a normal update they are true. The same value goes to both flags.
                CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(activity,
                        result.isForceUpdate() ? "" : activity.getString(R.string.update_later),
                        activity.getString(R.string.update_now),
                        activity.getString(R.string.update_title, result.getVersionNumber()),
                        result.getUpdateDescription(), !result.isForceUpdate(), !result.isForceUpdate());
                popup.setOnConfirmClickListener(() -> {
                    if (!TextUtils.isEmpty(result.getStoreUrl())) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getStoreUrl())));
                    }
                });
                new XPopup.Builder(activity).asCustom(popup).show();
                return true;
            }

            @Override
            public OnActivityResultListener getActivityResultListener() {
                return null;
            }
        };
    }

    /**
     * Compares dotted versions number by number ("1.10" > "1.9"); non-numbers count as 0.
     */
    public static int compareVersions(String left, String right) {
        String[] a = left == null ? new String[0] : left.split("\\.");
        String[] b = right == null ? new String[0] : right.split("\\.");
        // Runs over the longer array, counts missing parts as 0, and lets the first differing part
        // decide the sign. For example, "1.10" against "1.9" compares 1 with 1, then 10 with 9,
        // and returns 1.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            // Every non-digit is stripped first, so "3beta" parses as 3. An all-letter part leaves
            // an empty string, and a digit run beyond int range also throws; both throws are
            // caught and yield 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
