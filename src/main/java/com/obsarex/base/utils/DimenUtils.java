/*
 * Converts dp to pixels by delegating to the utility library's converter.
 */
package com.obsarex.base.utils;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Density conversions.
 */
public class DimenUtils {

    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
