package com.obsarex.base.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops spaces from typed or pasted text.
 */
public class SpaceInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        if (!input.contains(" ")) {
            return null;
        }
        return input.replace(" ", "");
    }
}
