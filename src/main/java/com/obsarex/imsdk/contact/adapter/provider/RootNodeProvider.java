/*
 * Binds a section header node: its title, a check box image taken from its selected state, and an
 * arrow rotated 90° while the section is expanded. A tap on the check box goes to the listener set
 * through setOnClickListener. A tap elsewhere on the row folds or unfolds the section, unless
 * isShowChiled is true; in that case the arrow is hidden and the tap does nothing.
 */
package com.obsarex.imsdk.contact.adapter.provider;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.bean.FirstNode;

/**
 * Section header row (view type 0): tapping the row folds or unfolds the section, tapping the
 * check box tells the listener (select or clear the whole section).
 */
public class RootNodeProvider extends BaseNodeProvider {

    /**
     * May be null, in which case check box taps are dropped.
     */
    private onClickListener listener;

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_first;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        FirstNode node = (FirstNode) item;
        helper.setText(R.id.tv_title, node.getTitle());
        // isShowChiled true hides the arrow, and onClick then leaves the section as it is.
        helper.setGone(R.id.iv_arrow, node.isShowChiled());
        helper.getView(R.id.iv_arrow).setRotation(node.isExpanded() ? 90f : 0f);
        helper.setImageResource(R.id.iv_select, node.isSelected() ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
        // A new click listener is attached on each bind, so it always captures the node of the
        // current binding.
        helper.getView(R.id.iv_select).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(node);
            }
        });
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        if (!((FirstNode) data).isShowChiled()) {
            // The false argument toggles the section without animation.
            getAdapter().expandOrCollapse(position, false);
        }
    }

    public interface onClickListener {
        void onClick(FirstNode firstNode);
    }
}
