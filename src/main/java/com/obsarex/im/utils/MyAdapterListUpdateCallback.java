/*
 * Forwards DiffUtil list updates to the conversation adapter, shifting each position by the
 * adapter's header count so that data positions map to adapter positions. For inserts it also
 * consults the layout manager and redraws the whole list when the insert lands at or above the
 * first visible row.
 */
package com.obsarex.im.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.obsarex.im.adapter.ConversationAdapter;
import com.obsarex.im.view.layoutmanager.OffsetLinearLayoutManager;

public final class MyAdapterListUpdateCallback implements ListUpdateCallback {

    @NonNull
    public final ConversationAdapter adapter;
    public final OffsetLinearLayoutManager layoutManager;

    public MyAdapterListUpdateCallback(@NonNull ConversationAdapter adapter, OffsetLinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onInserted(int position, int count) {
        // With one header, an insert at data position 0 is reported at adapter position 1.
        int adapterPosition = position + adapter.getHeaderLayoutCount();
        adapter.notifyItemRangeInserted(adapterPosition, count);
        if (layoutManager == null) {
            return;
        }
        // When the first visible position plus the header count reaches the insert position, the
        // whole data set is refreshed after the range insert.
        if (layoutManager.findFirstVisibleItemPosition() + adapter.getHeaderLayoutCount() >= adapterPosition) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position + adapter.getHeaderLayoutCount(), count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition + adapter.getHeaderLayoutCount(), toPosition + adapter.getHeaderLayoutCount());
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position + adapter.getHeaderLayoutCount(), count, payload);
    }
}
