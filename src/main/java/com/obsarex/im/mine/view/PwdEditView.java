/*
 * Compound password input built in code: a horizontal row holding a weighted EditText and an
 * ImageView that clears it. A TextWatcher on the field recomputes the clear button's visibility on
 * every change and forwards the new text to an optional listener. The follow-input and
 * clear-enabled setters also recompute it right away, so visibility always matches the rule in
 * updateClear.
 */
package com.obsarex.im.mine.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Password field of the mine screens: a hidden-text input with a clear button. With follow-input on,
 * the clear button shows only while there is text; showClear(false) hides it for good.
 */
public class PwdEditView extends LinearLayout {

    public interface InputChangeListener {
        void onInputChange(String text);
    }

    private final EditText editText;
    private final ImageView clearView;
    private boolean followInput;
    private boolean clearEnabled = true;
    private InputChangeListener inputChangeListener;

    public PwdEditView(Context context) {
        this(context, null);
    }

    public PwdEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Characters are masked by the password variation, which takes effect only together with
        // TYPE_CLASS_TEXT.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Width 0 with weight 1 gives the EditText all the width the clear button does not use.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearView = new ImageView(context);
        clearView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Setting "" passes through the TextWatcher, so the listener receives an empty string and,
        // with follow-input on, the button hides itself.
        clearView.setOnClickListener(v -> editText.setText(""));
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
                if (inputChangeListener != null) {
                    inputChangeListener.onInputChange(s.toString());
                }
            }
        });
        // At this point followInput is false and clearEnabled is true, so the button starts
        // visible even though the field is empty.
        updateClear();
    }

    private void updateClear() {
        // Example: with followInput true and text "ab", the length is 2, so the button is visible;
        // after clearing, the length is 0, so it is GONE. clearEnabled false forces GONE whatever
        // the text, and GONE lets the EditText widen into the freed space.
        boolean show = clearEnabled && (!followInput || editText.length() > 0);
        clearView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getPassword() {
        return editText.getText().toString();
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setMaxLength(int maxLength) {
        // Replaces any filters set earlier with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setFollowInput(boolean followInput) {
        this.followInput = followInput;
        updateClear();
    }

    public void showClear(boolean show) {
        clearEnabled = show;
        updateClear();
    }

    public void setInputChangeListener(InputChangeListener listener) {
        // Also fires for programmatic changes such as setText and the clear button, not only for
        // typing.
        this.inputChangeListener = listener;
    }
}
