/*
 * Lists the user's subsets in one of two modes, fixed at construction. With isModify true, each
 * name is editable in place, with drag handles and a delete button on every subset except the
 * default one. With isModify false, only a tick marks the subset identified by selectedId.
 * Focusing a name records the field, turns dragging off and tells the listener; losing focus
 * reports the trimmed text as a rename. The drag listener keeps the start position and, on drop,
 * reports the move together with a neighbouring item. Renames and deletes are only reported here;
 * this adapter does not change those items itself.
 */
package com.obsarex.imsdk.contact.adapter;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.jimsdk.db.entity.SubsetEntity;

/**
 * The subsets in manage mode (rename in place, delete, drag to reorder) or in move mode (the
 * subset the contact is in is ticked; a tap picks another).
 */
public class SubsetManagerAdapter extends BaseQuickAdapter<SubsetEntity, BaseViewHolder> implements DraggableModule {

    public interface OnManagerActionListener {
        /**
         * newName is already trimmed, and the field itself is passed along with it.
         */
        void onRename(int position, SubsetEntity item, EditText editText, String newName);

        void onDelete(int position, SubsetEntity item);

        /** A drag ended: fromItem now sits at toPosition, next to toItem (top: first, below: after toItem). */
        void onMove(int fromPosition, SubsetEntity fromItem, int toPosition, SubsetEntity toItem, boolean top, boolean below);

        /**
         * Called each time a name field gains focus, after dragging has been turned off and the
         * field recorded as the one being edited.
         */
        void onEditFocus(int position, SubsetEntity item, EditText editText);
    }

    /**
     * True for manage mode, false for move mode; it decides which views each row shows.
     */
    private final boolean isModify;
    /**
     * The uuid of the subset the contact is in. An empty value stands for the default subset.
     */
    private final String selectedId;
    private final OnManagerActionListener listener;
    /**
     * Set to true when a name gains focus and set to false only through setEditMode.
     */
    private boolean editMode;
    /**
     * The name field that last gained focus. setEditMode(false) uses it to end that edit.
     */
    private EditText editing;
    /**
     * Holds -1 whenever no drag is in progress.
     */
    private int dragFrom = -1;

    public SubsetManagerAdapter(boolean isModify, String selectedId, OnManagerActionListener listener) {
        super(R.layout.item_subset_manager);
        this.isModify = isModify;
        this.selectedId = selectedId;
        this.listener = listener;
        getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                dragFrom = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // The start position is read and reset first, so a drop without a matching start
                // is ignored.
                int from = dragFrom;
                dragFrom = -1;
                // Nothing is reported when a position is unknown or the item was dropped where it
                // started.
                if (from < 0 || pos < 0 || from == pos || SubsetManagerAdapter.this.listener == null) {
                    return;
                }
                // The code reads the moved item at pos, so the list already holds it there. Moved
                // down, the neighbour is the item above it; moved up, the item below. Both indexes
                // stay in range because pos differs from from. Example: moving from 1 to 3 gives
                // below true and toItem at index 2. Moving from 3 to 0 gives top true and toItem
                // at index 1.
                boolean below = pos > from;
                boolean top = pos == 0;
                SubsetEntity toItem = getData().get(below ? pos - 1 : pos + 1);
                SubsetManagerAdapter.this.listener.onMove(from, getData().get(pos), pos, toItem, top, below);
            }
        });
    }

    /** Edit mode is on while a name is being edited; turning it off ends that edit. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // clearFocus fires that field's focus listener, so ending edit mode this way also sends
        // onRename for the field.
        if (!editMode && editing != null) {
            editing.clearFocus();
            editing = null;
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * A default subset with no stored name shows the localized default name. Otherwise ugName is
     * shown as is.
     */
    private String displayName(SubsetEntity item) {
        return item.isDefaultSubset() && TextUtils.isEmpty(item.getUgName())
                ? getContext().getString(R.string.contact_subset_default_name) : item.getUgName();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SubsetEntity item) {
        EditText name = holder.getView(R.id.et_name);
        // The old listener is removed first because it was built for the previous item. The focus
        // changes that setEnabled can cause while the row is rebound must not reach it.
        name.setOnFocusChangeListener(null);
        name.setText(displayName(item));
        name.setEnabled(isModify);
        // in move mode the name is only shown: a tap on it goes to the row
        name.setClickable(isModify);
        name.setLongClickable(isModify);
        // The delete button is hidden in move mode and on the default subset.
        holder.setGone(R.id.bt_delete, !isModify || item.isDefaultSubset());
        holder.setGone(R.id.iv_drag, !isModify);
        // a contact in the default subset has no subset id
        holder.setGone(R.id.iv_selected, isModify || !(TextUtils.equals(selectedId, item.getUgUuid()) || TextUtils.isEmpty(selectedId) && item.isDefaultSubset()));
        holder.getView(R.id.bt_delete).setOnClickListener(v -> {
            // The position is looked up at click time, since dragging can move the item after
            // binding. -1 means the item is no longer in the list.
            int position = getItemPosition(item);
            if (position >= 0 && listener != null) {
                listener.onDelete(position, item);
            }
        });
        name.setOnFocusChangeListener((v, hasFocus) -> {
            int position = getItemPosition(item);
            if (position < 0 || listener == null) {
                return;
            }
            if (hasFocus) {
                editing = name;
                editMode = true;
                // Dragging stays off while a name is being edited, so touches in the field do not
                // start a reorder.
                getDraggableModule().setDragEnabled(false);
                listener.onEditFocus(position, item, name);
            } else {
                // Every loss of focus reports a rename, even when the text did not change; the
                // listener decides what to do with it.
                listener.onRename(position, item, name, name.getText().toString().trim());
            }
        });
        // Done on the keyboard ends the edit by dropping focus, which leads to onRename. Other
        // actions return false and keep their default handling.
        name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                name.clearFocus();
                return true;
            }
            return false;
        });
    }
}
