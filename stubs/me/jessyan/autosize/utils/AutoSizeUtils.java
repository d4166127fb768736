// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry: unit conversions.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp or sp to pixels, adding 0.5 before truncating.
 */
public class AutoSizeUtils {

    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
