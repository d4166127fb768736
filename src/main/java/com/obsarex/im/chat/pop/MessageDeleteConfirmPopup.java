/*
 * Confirmation dialog for deleting messages, with an optional sync checkbox. The three
 * constructors decide how onCreate sets the checkbox's visibility. One hides it outright; the
 * legacy one shows it only in groups whose role is not 0; the newer one also weighs canSync,
 * syncChecked and the saved remote-delete setting. Confirm dismisses and then passes the checkbox
 * state to OnConfirmClickListener; cancel only dismisses.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.utils.SpManager;
import com.obsarex.im.chat.R;
import com.lxj.xpopup.core.CenterPopupView;

public class MessageDeleteConfirmPopup extends CenterPopupView {
    public TextView cancelTextView;
    public TextView sureTextView;
    public CheckBox syncCheckBox;
    public OnConfirmClickListener confirmClickListener;
    public boolean isGroup;
    public boolean canSync;
    public int groupRole;
    public boolean syncChecked;
    /**
     * True only from the four-argument constructor, which selects the older visibility rules.
     */
    public boolean legacyMode;
    /**
     * When set, the checkbox is hidden whatever the other flags say.
     */
    public boolean hideCheckBox;

    public MessageDeleteConfirmPopup(@NonNull Context context, boolean canSync, boolean isGroup, int groupRole) {
        super(context);
        this.legacyMode = true;
        this.syncChecked = false;
        this.isGroup = isGroup;
        this.canSync = canSync;
        this.groupRole = groupRole;
    }

    public MessageDeleteConfirmPopup(@NonNull Context context, boolean canSync, boolean syncChecked, boolean isGroup, int groupRole) {
        super(context);
        this.legacyMode = false;
        this.syncChecked = syncChecked;
        this.isGroup = isGroup;
        this.canSync = canSync;
        this.groupRole = groupRole;
    }

    /**
     * Leaves isGroup, canSync and legacyMode false, so even with hideCheckBox false the newer
     * rules hide the box because canSync is false.
     */
    public MessageDeleteConfirmPopup(@NonNull Context context, boolean hideCheckBox) {
        super(context);
        this.hideCheckBox = hideCheckBox;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_message_delete_confirm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cancelTextView = findViewById(R.id.pop_message_delete_content_cancel_tv);
        sureTextView = findViewById(R.id.pop_message_delete_content_sure_tv);
        syncCheckBox = findViewById(R.id.pop_message_delete_checkBox);

        if (isGroup) {
            syncCheckBox.setText(R.string.chat_delete_message_sync_group);
        } else {
            syncCheckBox.setText(R.string.chat_delete_message_sync);
        }

        if (hideCheckBox) {
            syncCheckBox.setVisibility(GONE);
        } else if (legacyMode) {
            // Legacy rules: the box is hidden in one-to-one chats and for group role 0, and shown
            // otherwise; for example, isGroup true with groupRole 1 shows it.
            if (!isGroup) {
                syncCheckBox.setVisibility(View.GONE);
            } else if (this.isGroup && groupRole == 0) {
                syncCheckBox.setVisibility(GONE);
            } else {
                syncCheckBox.setVisibility(VISIBLE);
            }
        } else {
            // Newer rules, checked in order: without canSync the box is hidden; a one-to-one chat
            // needs syncChecked; the remote-delete setting must be on; a group with role 0 also
            // needs syncChecked. For example, canSync true in a one-to-one chat with syncChecked
            // true and the setting on gives a visible box.
            if (!canSync) {
                syncCheckBox.setVisibility(View.GONE);
            } else if (!isGroup && !syncChecked) {
                syncCheckBox.setVisibility(GONE);
            } else if (!SpManager.getInstance().isRemoteDeleteMessage()) {
                syncCheckBox.setVisibility(View.GONE);
            } else if (this.isGroup && groupRole == 0) {
                // syncChecked only decides visibility here; onCreate never calls setChecked, so
                // the box starts in its layout state.
                if (syncChecked) {
                    syncCheckBox.setVisibility(VISIBLE);
                } else {
                    syncCheckBox.setVisibility(GONE);
                }
            } else {
                syncCheckBox.setVisibility(VISIBLE);
            }
        }

        cancelTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sureTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, then the listener gets isChecked, which reports the box
                // state even when the box is hidden.
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirm(syncCheckBox.isChecked());
                }
            }
        });

    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        confirmClickListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirm(boolean sync);
    }

}
