/*
 * Shows a centered confirm dialog before sending a contact card, with the recipient list in the
 * shared recommend-friend layout and one caption line made from the card-quote prefix plus the
 * card content. Cancel only dismisses, while confirm dismisses and then notifies the listener. The
 * layout, divider and click flow match QrShareConfirmPopup; only the caption differs.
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

public class RecommendFriendConfirmPopup extends CenterPopupView {
    /**
     * Appended to the card-quote prefix; a null value shows up as the text "null" through string
     * concatenation.
     */
    public String content;
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView contentText;
    public MessageForwardConfirmPopup.ForwardRvAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Copied once at construction, so edits to the caller's list do not reach the adapter; a null
     * list makes addAll throw.
     */
    public List<SecondNode> friendNodes = new CopyOnWriteArrayList<>();
    public OnConfirmClickListener confirmListener;

    public RecommendFriendConfirmPopup(@NonNull Context context, String content, List<SecondNode> nodes) {
        super(context);
        this.content = content;
        friendNodes.addAll(nodes);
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
        adapter = new MessageForwardConfirmPopup.ForwardRvAdapter(R.layout.item_pop_recommend_friend_confirm_rv, friendNodes);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_recommend_friend_popup, false));

        cancelButton.setOnClickListener(v -> dismiss());
        // Dismissal comes first, then the callback, so the listener runs while the popup is
        // closing.
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (null != confirmListener) {
                confirmListener.onConfirmClick();
            }
        });

        contentText.setMaxLines(1);
        // The caption is the prefix followed directly by the content with no separator, for
        // example prefix + "Card" gives one joined string, limited to one line.
        contentText.setText(StringUtils.getString(R.string.chat_quote_content_card) + content);

    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmClickListener{
        void onConfirmClick();
    }
}
