/*
 * Shows a centered confirm dialog before sharing, with the chosen recipients in a horizontally
 * divided list and a fixed one-line image-quote caption. It reuses the recipient adapter from
 * MessageForwardConfirmPopup and the layout of the recommend-friend dialog. Cancel only dismisses,
 * while confirm dismisses and then notifies the listener.
 */
package com.obsarex.im.chat.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.view.custom.RecycleViewDivider;
import com.obsarex.im.chat.R;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QrShareConfirmPopup extends CenterPopupView {

    public TextView confirmButton;
    public TextView cancelButton;
    public TextView contentText;
    public RecyclerView recyclerView;
    public MessageForwardConfirmPopup.ForwardRvAdapter adapter;

    /**
     * Filled once from the constructor argument, so later changes to the caller's list do not
     * reach the adapter; a null argument makes addAll throw.
     */
    public List<SecondNode> secondNodes = new CopyOnWriteArrayList<>();
    public OnConfirmClickListener confirmListener;
    public QrShareConfirmPopup(@NonNull Context context, List<SecondNode> list) {
        super(context);
        secondNodes.addAll(list);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_recommend_friend_confirm;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv);
        contentText = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.bt_cancel);
        confirmButton = findViewById(R.id.bt_confirm);
        adapter = new MessageForwardConfirmPopup.ForwardRvAdapter(R.layout.item_pop_recommend_friend_confirm_rv, secondNodes);
        recyclerView.setAdapter(adapter);
        // The divider is set up for horizontal orientation, matching a recipient row laid out side
        // by side.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_recommend_friend_popup, false));

        cancelButton.setOnClickListener(v -> dismiss());
        // Dismissal starts before the callback, so the listener runs while the popup is already
        // closing.
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (null != confirmListener) {
                confirmListener.onConfirmClick();
            }
        });

        // The caption is always the image-quote string, with nothing share-specific appended, and
        // it is limited to one line.
        contentText.setMaxLines(1);
        contentText.setText(StringUtils.getString(R.string.chat_quote_content_image));

    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmClickListener{
        void onConfirmClick();
    }
}
