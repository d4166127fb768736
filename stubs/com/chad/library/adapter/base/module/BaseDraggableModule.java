// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served by any registry): the members the project calls.
package com.chad.library.adapter.base.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;

/** Lets the rows of an adapter be reordered by a long-press drag while drag is enabled. */
public class BaseDraggableModule {

    private final BaseQuickAdapter<?, ?> adapter;
    private final ItemTouchHelper itemTouchHelper;
    private boolean dragEnabled;
    private OnItemDragListener onItemDragListener;
    private RecyclerView attached;

    public BaseDraggableModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
        this.itemTouchHelper = new ItemTouchHelper(new DragCallback());
    }

    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (attached != recyclerView) {
            attached = recyclerView;
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setOnItemDragListener(@Nullable OnItemDragListener listener) {
        this.onItemDragListener = listener;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getBindingAdapterPosition() - adapter.getHeaderLayoutCount();
    }

    private boolean inRange(int position) {
        return position >= 0 && position < adapter.getData().size();
    }

    /** Moves the item at from to to in the data and on screen, telling the listener. */
    public void onItemDragMoving(@NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int from = dataPosition(source);
        int to = dataPosition(target);
        if (!inRange(from) || !inRange(to)) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(adapter.getData(), i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(adapter.getData(), i, i - 1);
            }
        }
        adapter.notifyItemMoved(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    private final class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public boolean isLongPressDragEnabled() {
            return dragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (!inRange(dataPosition(viewHolder))) {
                return makeMovementFlags(0, 0);
            }
            // Drag here is limited to up and down, while the library's default drag flags also
            // allow left and right.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            onItemDragMoving(source, target);
            return true;
        }

        /**
         * Swiping is always off in this stub, so this empty body never runs; the library's module
         * can also remove a swiped row when swipe is enabled.
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null && onItemDragListener != null) {
                onItemDragListener.onItemDragStart(viewHolder, dataPosition(viewHolder));
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (onItemDragListener != null) {
                onItemDragListener.onItemDragEnd(viewHolder, dataPosition(viewHolder));
            }
        }
    }
}
