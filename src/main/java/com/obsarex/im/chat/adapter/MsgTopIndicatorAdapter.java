/*
 * Draws a vertical column of indicator dots, one per top message, with a count fixed at
 * construction. setSelectedPosition stores the index and redraws every dot. Each bound dot gets
 * full alpha only at that index.
 */
package com.obsarex.im.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.obsarex.im.chat.R;

public class MsgTopIndicatorAdapter extends RecyclerView.Adapter<MsgTopIndicatorAdapter.DotHolder> {

    public final int count;
    public int selectedPosition = 0;

    public MsgTopIndicatorAdapter(int count) {
        this.count = count;
    }

    @NonNull
    @Override
    public DotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // 最多同时显示 5 个指示点
        int itemHeight = parent.getMeasuredHeight() / Math.min(count, 5);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        imageView.setPadding(0, ConvertUtils.dp2px(0.5f), 0, ConvertUtils.dp2px(0.5f));
        return new DotHolder(imageView);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every dot, because both the old and the new selected dot change alpha.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull DotHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageResource(R.drawable.shape_top_msg_indicator);
        // The selected dot is fully opaque and the others are at 0.3 alpha. An index outside 0 to
        // count-1 leaves every dot dimmed.
        imageView.setAlpha(position == selectedPosition ? 1f : 0.3f);
    }

    public static class DotHolder extends RecyclerView.ViewHolder {
        public DotHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
