package com.obsarex.login.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher with empty callbacks; override the ones you need.
 */
public class MyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
