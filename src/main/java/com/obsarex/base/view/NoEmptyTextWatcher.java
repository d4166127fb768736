/*
 * After each edit, strips every whitespace character (spaces, tabs, line breaks) from the watched
 * field and puts the cursor at the end.
 */
package com.obsarex.base.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps blanks out of a field: any whitespace typed or pasted is removed at once.
 */
public class NoEmptyTextWatcher implements TextWatcher {
    private final EditText editText;

    public NoEmptyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String stripped = text.replaceAll("\\s", "");
        if (!stripped.equals(text)) {
            // setText triggers afterTextChanged again, but the text is then whitespace-free, so
            // that pass changes nothing and the loop ends. E.g. "ab c" becomes "abc" with the
            // cursor at 3.
            editText.setText(stripped);
            editText.setSelection(stripped.length());
        }
    }
}
