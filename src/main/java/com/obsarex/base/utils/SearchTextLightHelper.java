/*
 * Returns a SpannableString of the text with a colorPrimary foreground span over each
 * case-insensitive match of the keyword. An empty text or keyword gives the text back unchanged
 * and without spans.
 */
package com.obsarex.base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.obsarex.base.R;

import java.util.Locale;

/**
 * Colours every match of the keyword in a text (ignoring case).
 */
public class SearchTextLightHelper {

    public static CharSequence highlight(Context context, String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Both strings are lowered with Locale.ROOT so matching does not depend on the device
        // language.
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKey = keyword.toLowerCase(Locale.ROOT);
        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        int index = lowerText.indexOf(lowerKey);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of the last match, so matches never overlap. In
            // "hello hello" the key "HE" marks 0–2 and 6–8, while "aa" in "aaa" marks only 0–2.
            index = lowerText.indexOf(lowerKey, index + keyword.length());
        }
        return spannable;
    }
}
