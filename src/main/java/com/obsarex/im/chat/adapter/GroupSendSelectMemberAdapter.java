/*
 * Shows a capped strip of selected contacts and groups for a group-send screen, which can end with
 * an add tile. setData stores the list and its full size, then redraws. getItemCount clamps the
 * visible cells to 12. onBindViewHolder draws either the add tile in the last cell or the avatar
 * and role label of the item at that position. When more than 11 items are set, the first cell
 * also shows a counter with the full size, so entries that are not drawn are still counted. Clicks
 * pass the bound position and the showAddButton flag to the listener, which must tell the add tile
 * from a member itself.
 */
package com.obsarex.im.chat.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.im.chat.R;
import com.obsarex.im.chat.bean.ContactSelectVO;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupSendSelectMemberAdapter extends RecyclerView.Adapter<GroupSendSelectMemberAdapter.ViewHolder> {

    public boolean showAddButton;
    public List<ContactSelectVO> items;
    /**
     * Full size of the last list given to setData, or 0 for null. The counter shows it even when
     * only part of the list is drawn.
     */
    public int dataSize;
    public OnItemClickListener itemClickListener;
    public int language;

    public interface OnItemClickListener {

        /**
         * @param position      条目的位置
         * @param showAddButton 是否显示添加按钮
         */
        void onItemClick(int position, boolean showAddButton);
    }

    public GroupSendSelectMemberAdapter(boolean showAddButton) {
        this.showAddButton = showAddButton;
        this.language = MultiLanguageUtil.getInstance().getLanguageType();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Never returns null. With no list set it returns a new empty list, so additions to that
     * result are not kept by the adapter.
     */
    public List<ContactSelectVO> getData() {
        if (this.items == null) {
            return new ArrayList<>();
        }

        return this.items;
    }

    public void setData(List<ContactSelectVO> items) {
        this.items = items;
        this.dataSize = items == null ? 0 : items.size();
        // A full redraw is needed because both the item count and the counter's visibility can
        // change with the new list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_send_select_member, parent, false);
        return new GroupSendSelectMemberAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.avatar.setImageBitmap(null);
        // Hides the role label first, so a recycled cell never keeps a stale label, including when
        // it becomes the add tile.
        holder.roleNameTv.setVisibility(View.GONE);
        // The counter appears only at position 0, and only with more than 11 items, which is when
        // the list can overflow the 12 cells. E.g. 15 items shows "15" on the first avatar.
        if (this.items != null && this.items.size() > 11) {
            if (position == 0) {
                holder.numberTv.setVisibility(View.VISIBLE);
            } else {
                holder.numberTv.setVisibility(View.GONE);
            }
        } else {
            holder.numberTv.setVisibility(View.GONE);
        }

        holder.numberTv.setText(String.valueOf(dataSize));
        // With the add button on, the last cell is always the add tile, so the item at that index
        // is not drawn. E.g. 20 items give 12 cells: items 0 to 10 plus the add tile.
        if (position == getItemCount() - 1 && showAddButton) {
            holder.avatar.setImageResource(R.drawable.ic_member_add);
        } else {
            ContactSelectVO vo = items.get(position);
            // 306: 联系人, 305: 群组
            if (vo.type == 306) {
                ImageLoader.getInstance().loadUrl(vo.contact.getAvatar())
                        .setPlaceholderRes(R.drawable.default_avatar)
                        .setErrorRes(R.drawable.default_avatar).into(holder.avatar);

                //角色名
                String roleName = "";
                // Types 1 and 2 take getRoleName, type 0 takes it only on a zh locale, and any
                // other type takes getRoleNameEn. Role names are not refreshed from role configs
                // here, so the label shows whatever the contact already holds.
                switch (language) {
                    case 1:
                        roleName = vo.contact.getRoleName();
                        break;
                    case 2:
                        roleName = vo.contact.getRoleName();
                        break;
                    case 0:
                        if ("zh".equals(Locale.getDefault().getLanguage())) {
                            roleName = vo.contact.getRoleName();
                        } else {
                            roleName = vo.contact.getRoleNameEn();
                        }
                        break;
                    default:
                        roleName = vo.contact.getRoleNameEn();
                        break;
                }
                if (!TextUtils.isEmpty(roleName)) {
                    holder.roleNameTv.setVisibility(View.VISIBLE);
                    holder.roleNameTv.setText(roleName);
                } else {
                    holder.roleNameTv.setVisibility(View.GONE);
                }
            } else if (vo.type == 305) {
                ImageLoader.getInstance().loadUrl(vo.group.getGroupAvatar())
                        .setPlaceholderRes(R.drawable.default_avatar)
                        .setErrorRes(R.drawable.default_avatar).into(holder.avatar);
                holder.roleNameTv.setVisibility(View.GONE);
            }
        }

        // Reports the position this cell was bound with. Because setData redraws everything, every
        // cell is rebound with its current index after a new list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, showAddButton);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives one cell for the add tile when it is enabled, and none
        // otherwise.
        if (items == null || items.isEmpty()) {
            return showAddButton ? 1 : 0;
        }

        // count adds one cell for the add tile, and the result is capped at 12. E.g. 5 items with
        // the add button give 6 cells; 30 items without it give 12.
        int count = items.size() + 1;

        return Math.min(12, showAddButton ? count : items.size());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView numberTv;
        public CircleImageView avatar;
        public TextView roleNameTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            numberTv = itemView.findViewById(R.id.number_tv);
            avatar = itemView.findViewById(R.id.avatar);
            roleNameTv = itemView.findViewById(R.id.tv_role_name);
        }
    }
}
