/*
 * Wraps an EditText and a clear button, inflated from a layout into this LinearLayout, and reports
 * the trimmed text to an optional listener. A TextWatcher added in init calls the listener after
 * each edit and shows the clear button only while the field holds any characters; tapping the
 * button empties the field and reports an empty string.
 */
package com.obsarex.login.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obsarex.login.R;

public class EditTextAll extends LinearLayout {
    public EditText editText;
    public ImageView clearButton;
    public InputChangeListener listener;

    public EditTextAll(Context context) {
        super(context);
        init();
    }

    public EditTextAll(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
    public final void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_input_grey));

        // Inflating with this as root and attachToRoot true adds the layout's views to this view,
        // so the lookups below find the inner field and button among its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.edit_all, this, true);
        editText = view.findViewById(R.id.et_edit);
        clearButton = view.findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this::onClearClicked); // 使用方法引用


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The listener gets trimmed text while the visibility check uses the untrimmed
                // length, so a field of only spaces reports "" yet still shows the clear button.
                if (null != listener) {
                    listener.change(editable.toString().trim());
                }

                if (editable.toString().length() > 0) {
                    getClearButton(EditTextAll.this).setVisibility(View.VISIBLE);
                } else {
                    getClearButton(EditTextAll.this).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The watcher already reports "" for the emptied text and hides the button; this reports it
     * once more.
     */
    public final void onClearClicked(View view) {
        editText.setText("");
        clearButton.setVisibility(View.GONE);
        if (listener != null) {
            listener.change("");
        }
    }

    public interface InputChangeListener {
        void change(String change);
    }

    @Nullable
    public EditText getEdit() {
        if (editText != null) {
            return editText;
        }
        return null;
    }

    public String getText() {
        if (editText != null) {
            // Trimmed in the same way as the listener value; returns "" when the inner EditText is
            // missing.
            return editText.getText().toString().trim();
        }
        return "";
    }
    /**
     * Replaces any earlier listener; null stops change reports.
     */
    public void setInputChangeListener(InputChangeListener listener) {
        this.listener = listener;
    }

    public void setText(String str) {
        if (editText != null) {
            // Goes through the watcher, so the listener fires and the clear button updates just as
            // for typed text.
            editText.setText(str);
        }
    }
    /**
     * Static accessor through which the anonymous watcher reaches the outer view's button.
     */
    public static ImageView getClearButton(EditTextAll editTextAll) {
        return editTextAll.clearButton;
    }

}
