/*
 * Links text fields so the keyboard stays up while any of them holds focus and hides once none
 * does. It then focuses the first field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewUtils;

public final class EditTextFocusUtil {
    public static void linkFocusKeyboard(@NonNull EditText... editTexts) {
        // The early return on an empty array keeps editTexts[0] below in range.
        if (editTexts.length == 0) {
            return;
        }

        View.OnFocusChangeListener focusChangeListener = (view, hasFocus) -> {
            for (EditText editText : editTexts) {
                if (editText.hasFocus()) {
                    return;
                }
            }
            ViewUtils.hideKeyboard(view);
        };

        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(focusChangeListener);
        }

        ViewUtils.requestFocusAndShowKeyboard(editTexts[0]);
    }
}
