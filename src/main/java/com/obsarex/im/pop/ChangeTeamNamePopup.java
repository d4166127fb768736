/*
 * Shows a bottom popup for renaming a team, with an edit box pre-filled with the current name and
 * cancel and confirm buttons. The caller passes the current name to the constructor and registers
 * a listener through the chained setter before the popup is shown. onCreate binds the views from
 * the layout and wires both buttons with debounced clicks. Confirm with an empty box shows a toast
 * and keeps the popup open; otherwise the popup closes and the listener receives the entered text.
 */
package com.obsarex.im.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.obsarex.im.R;

import com.blankj.utilcode.util.ClickUtils;
import com.obsarex.base.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class ChangeTeamNamePopup extends BottomPopupView {

    public EditText nameEdit;
    public TextView cancelView;
    public TextView sureView;
    public OnConfirmClickListener listener;
    public String teamName;

    /**
     * Only stores the name; the edit box does not exist until onCreate inflates the layout and
     * fills it from teamName.
     */
    public ChangeTeamNamePopup(@NonNull Context contex, String teamName) {
        super(contex);
        this.teamName = teamName;
    }

    public ChangeTeamNamePopup setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_change_team_name;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nameEdit = this.findViewById(R.id.et);
        cancelView = this.findViewById(R.id.pop_cancel_tv);
        sureView = this.findViewById(R.id.pop_sure_tv);
        nameEdit.setText(teamName + "");
        // Puts the cursor after the last character so the user can edit at the end; with an empty
        // or null name it goes to position 0.
        nameEdit.setSelection(TextUtils.isEmpty(teamName) ? 0 : teamName.length());
        ClickUtils.applySingleDebouncing(cancelView, view -> dismiss());
        ClickUtils.applySingleDebouncing(sureView, view -> {
            // With no listener there is nobody to receive the name, so confirm behaves like
            // cancel.
            if (listener == null) {
                dismiss();
                return;
            }
            String text = nameEdit.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(R.string.team_name_empty_tip);
                return;
            }
            // The popup is dismissed before the listener runs, so the listener may open another
            // dialog without this one still on screen.
            dismiss();
            listener.onConfirmClick(text);
        });
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String newName);
    }

}
