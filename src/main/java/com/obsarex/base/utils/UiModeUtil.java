package com.obsarex.base.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Whether the app shows in dark (night) mode.
 */
public class UiModeUtil {

    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

}
