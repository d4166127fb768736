/*
 * Bottom sheet offering three actions for a group notice, plus a cancel button. onCreate looks up
 * the four buttons and gives each a debounced click handler. Each of the three action handlers
 * calls the matching OnActionListener method, if a listener is set, and then dismisses; cancel
 * only dismisses. The listener is read at click time, so setActionListener can be called before or
 * after the sheet is shown.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.obsarex.im.chat.R;
import com.lxj.xpopup.core.BottomPopupView;

public class GroupNoticeActionPop extends BottomPopupView {
    public TextView sendChatButton;

    public TextView setTopButton;

    public TextView sendChatAndSetTopButton;

    public TextView cancelButton;


    public OnActionListener actionListener;

    public GroupNoticeActionPop(@NonNull Context context) {
        super(context);
    }

    public GroupNoticeActionPop setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_group_notice_action;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sendChatButton = findViewById(R.id.bt_send_chat);
        setTopButton = findViewById(R.id.bt_set_top);
        sendChatAndSetTopButton = findViewById(R.id.bt_send_chat_and_set_top);
        cancelButton = findViewById(R.id.bt_cancel);

        // Single debouncing drops rapid repeat taps, so one press gives one callback and one
        // dismiss.
        ClickUtils.applySingleDebouncing(sendChatButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener is allowed; the sheet still closes.
                if (actionListener != null) {
                    actionListener.onSendChat();
                }
                dismiss();
            }
        });

        ClickUtils.applySingleDebouncing(setTopButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onSetTop();
                }
                dismiss();
            }
        });

        ClickUtils.applySingleDebouncing(sendChatAndSetTopButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onSendChatAndSetTop();
                }
                dismiss();
            }
        });

        ClickUtils.applySingleDebouncing(cancelButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * At most one of these is called per button tap, and cancel calls none.
     */
    public interface OnActionListener {

        void onSendChat();

        void onSetTop();

        void onSendChatAndSetTop();

    }

}
