/*
 * List adapter for network detection rows, each bound from a NetworkDetectionEntity: convert maps
 * the entity's state to a label and rebuilds its result lines. The type-based helpers let the
 * caller find and replace a row as its check reports back, and getErrorCount sums the failed rows.
 */
package com.obsarex.base.adapter;

import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.R;
import com.obsarex.base.entity.NetworkDetectionEntity;

/**
 * Rows of the network detection: a title with its state and, when opened, one line per result
 * (green when passed, red when failed). Tapping the title (ll_title) is a child click.
 */
public class NetworkDetectionAdapter extends BaseQuickAdapter<NetworkDetectionEntity, BaseViewHolder> {
    /**
     * Aligns result lines to the end in right-to-left layouts, to the start otherwise.
     */
    private final boolean rtl;

    public NetworkDetectionAdapter(int layoutResId, boolean rtl) {
        super(layoutResId);
        this.rtl = rtl;
        // Taps on ll_title reach the adapter's child click listener.
        addChildClickViewIds(R.id.ll_title);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NetworkDetectionEntity item) {
        holder.setText(R.id.tv_title, item.getTitle());
        int stateText;
        switch (item.getState()) {
            case NetworkDetectionEntity.STATE_CHECKING:
                stateText = R.string.network_detection_state_checking;
                break;
            case NetworkDetectionEntity.STATE_SUCCESS:
                stateText = R.string.network_detection_state_success;
                break;
            case NetworkDetectionEntity.STATE_FAIL:
                stateText = R.string.network_detection_state_fail;
                break;
            // Any state other than the three named ones shows the "none" label.
            default:
                stateText = R.string.network_detection_state_none;
                break;
        }
        holder.setText(R.id.tv_state, stateText);
        LinearLayout content = holder.getView(R.id.ll_content);
        // Holders are reused, so the old lines are cleared before this item's are added; otherwise
        // lines of earlier rows would pile up.
        content.removeAllViews();
        for (Pair<String, Boolean> line : item.getContentList()) {
            TextView text = new TextView(getContext());
            text.setText(line.first);
            text.setGravity(rtl ? Gravity.END : Gravity.START);
            // line.second picks one of the two colours.
            text.setTextColor(ContextCompat.getColor(getContext(), line.second ? R.color.color_4791FF : R.color.color_F93A2F));
            content.addView(text);
        }
        // Hidden when the row is closed or has no lines, so an open row without results shows no
        // empty area.
        content.setVisibility(item.isClose() || item.getContentList().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Position of the row of a type, or -1.
     */
    public int getPositionByType(int type) {
        // If two rows share a type, the first one wins.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Puts the entity in place of the row of its type, when there is one.
     */
    public void replaceByType(int type, NetworkDetectionEntity entity) {
        int position = getPositionByType(type);
        // An unknown type changes nothing.
        if (position >= 0) {
            setData(position, entity);
        }
    }

    /**
     * Rows that failed.
     */
    public int getErrorCount() {
        int count = 0;
        for (NetworkDetectionEntity entity : getData()) {
            // Rows still checking or not started are not counted.
            if (entity.getState() == NetworkDetectionEntity.STATE_FAIL) {
                count++;
            }
        }
        return count;
    }
}
