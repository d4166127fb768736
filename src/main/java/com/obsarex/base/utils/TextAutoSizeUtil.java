/*
 * Sets a TextView's size in sp only for language type 4, or for type 6 when the trimmed text is
 * longer than 8 characters; otherwise the size is left unchanged.
 */
package com.obsarex.base.utils;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.obsarex.jimsdk.language.MultiLanguageUtil;

public class TextAutoSizeUtil {
    public static void setAutoTextSize(TextView tv, Float size) {
        int multiLanguage = MultiLanguageUtil.getInstance().getLanguageType();
        String val = tv.getText().toString().trim();
        if (multiLanguage == 4||(multiLanguage == 6 && !TextUtils.isEmpty(val) && val.length() > 8)) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }
}
