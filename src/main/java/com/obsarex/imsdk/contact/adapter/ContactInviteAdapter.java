/*
 * Keeps the selection for a check-box list of contacts, matching members by user uid rather than
 * by object. toggleSelected flips one member and refreshes its row, and setPreselectedContacts
 * records members already chosen and adds them to the selection. getNewlySelectedContacts returns
 * the selection minus the preselected ones. When setGroupCall(true) is set, preselected members
 * show the disabled box and cannot be cleared. convert reads both lists each time a row binds.
 */
package com.obsarex.imsdk.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Group members to pick with a check box (members to remove, or to call). Members are matched by
 * uid. In a group call the preselected members (already in the call) stay selected.
 */
public class ContactInviteAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    /**
     * Kept in picking order; getSelectedContacts hands out this list itself.
     */
    private final List<ContactEntity> selected = new ArrayList<>();
    private final List<ContactEntity> preselected = new ArrayList<>();
    private final boolean showWord;
    private final Context context;
    private boolean groupCall;

    public ContactInviteAdapter(int layoutResId, boolean showWord, Context context) {
        super(layoutResId);
        this.showWord = showWord;
        this.context = context;
    }

    public void setGroupCall(boolean groupCall) {
        this.groupCall = groupCall;
    }

    /**
     * Linear scan by uid, so a different object for the same user counts as the same member;
     * returns -1 when absent.
     */
    private static int indexOf(List<ContactEntity> list, ContactEntity contact) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getFriendUserUID(), contact.getFriendUserUID())) {
                return i;
            }
        }
        return -1;
    }

    /** Selects an unselected member or clears a selected one; call members already in stay. */
    public void toggleSelected(ContactEntity contact) {
        int index = indexOf(selected, contact);
        if (index >= 0) {
            // Only in a group call are preselected members kept; otherwise they toggle like any
            // other.
            if (groupCall && indexOf(preselected, contact) >= 0) {
                return;
            }
            selected.remove(index);
        } else {
            selected.add(contact);
        }
        // getData().indexOf uses ContactEntity equality, unlike the uid match above. When the item
        // is not found, the whole list redraws. Header rows are added because adapter positions
        // count them.
        int position = getData().indexOf(contact);
        if (position >= 0) {
            notifyItemChanged(position + getHeaderLayoutCount());
        } else {
            notifyDataSetChanged();
        }
    }

    public List<ContactEntity> getSelectedContacts() {
        return selected;
    }

    /** The selected members that were not preselected. */
    public List<ContactEntity> getNewlySelectedContacts() {
        List<ContactEntity> list = new ArrayList<>();
        for (ContactEntity contact : selected) {
            // Example: preselected A and B, selected A, B and C, gives C only.
            if (indexOf(preselected, contact) < 0) {
                list.add(contact);
            }
        }
        return list;
    }

    public void setPreselectedContacts(List<ContactEntity> contacts) {
        // Replaces the previous preselection, though members it held stay selected.
        preselected.clear();
        preselected.addAll(contacts);
        for (ContactEntity contact : contacts) {
            // Adds each preselected member once and keeps any earlier selections.
            if (indexOf(selected, contact) < 0) {
                selected.add(contact);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ContactEntity item) {
        holder.setText(R.id.item_contact_name_tv, item.getNickNameOrRemark());
        int position = getItemPosition(item);
        // With showWord false no row shows a letter header.
        boolean first = showWord && (position <= 0 || !TextUtils.equals(item.getWord(), getData().get(position - 1).getWord()));
        holder.setGone(R.id.tv_word, !first);
        holder.setText(R.id.tv_word, item.getWord());
        boolean isSelected = indexOf(selected, item) >= 0;
        // A locked row shows the disabled box even though it is also selected.
        boolean locked = groupCall && indexOf(preselected, item) >= 0;
        holder.setBackgroundResource(R.id.checkBox, locked ? R.drawable.ic_checkbox_disable
                : isSelected ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
        ImageView avatar = holder.getView(R.id.item_contact_avatar);
        ImageLoader.getInstance()
                .loadUrl(item.getAvatar())
                .setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .into(avatar);
    }
}
