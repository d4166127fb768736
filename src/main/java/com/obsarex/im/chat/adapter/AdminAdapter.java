/*
 * Lists group members in an admin list, showing each member's avatar and display name. Tapping a
 * row's cancel view opens a confirmation popup. Confirming removes that member from the adapter's
 * data and reports the member's uid to the RemoveManagerListener passed to the constructor.
 */
package com.obsarex.im.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.chat.R;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.lxj.xpopup.XPopup;
import com.owen.im.internal.connect.db.model.GroupMember;

public class AdminAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {
    public RemoveManagerListener listener;

    public AdminAdapter(Context context, int layoutResId, RemoveManagerListener listener) {
        super(layoutResId);
        this.listener = listener;
        // Kept for building the confirmation popup and loading its strings when a row's cancel
        // view is clicked.
        this.context = context;
    }

    public Context context;

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupMember item) {
        ImageView itemView = helper.getView(R.id.item_contact_avatar);
        // Clears the image a recycled row may still show before the new avatar load finishes.
        itemView.setImageBitmap(null);
        ImageLoader.getInstance()
                .loadUrl(item.getUserAvatar())
                .setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .into(helper.getView(R.id.item_contact_avatar));
        helper.setText(R.id.item_contact_name, item.getRealShowName());
        TextView itemContactCancel = helper.getView(R.id.item_contact_cancel);
        itemContactCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomRightPrimaryPopup manageMean = new CustomRightPrimaryPopup(context, context.getString(R.string.remove_manager_title), context.getString(R.string.remove_manager_message, item.getRealShowName()));
                new XPopup.Builder(context)
                        .hasNavigationBar(false)
                        .asCustom(manageMean)
                        .show();
                // The confirm action is attached after show. It captures this row's item, so the
                // member removed is the one that was tapped.
                manageMean.setOnConfirmClickListener(() -> removeMember(item));
            }

            // Reads the uid before removal so the listener still gets it once the item has left
            // the data.
            public final void removeMember(GroupMember r) {
                String uid = r.getUserUid();
                // The position is looked up while the item is still in the data. Removing it first
                // would make getItemPosition fail to find it.
                notifyItemRemoved(getItemPosition(r));
                getData().remove(r);
                // The listener may be null. In that case the row is still removed from the list,
                // and nothing is reported.
                if (listener != null) {
                    listener.onManagerRemoved(uid);
                }
            }
        });
    }

    public interface RemoveManagerListener {
        void onManagerRemoved(String id);
    }
}
