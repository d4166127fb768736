/*
 * Shows a short preview of group members, each with an avatar and role label, for a group settings
 * screen. The constructor reads the language type and role-config map once and copies at most
 * maxCount members in order. The list is never changed afterwards. Binding resolves each member's
 * role names from the map, stores them on the GroupMember, and shows the one that fits the
 * language type.
 */
package com.obsarex.im.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.im.chat.R;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.db.model.RoleConfigEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GroupSettingMemberAdapter extends RecyclerView.Adapter<GroupSettingMemberAdapter.MemberViewHolder> {


    /**
     * Owned by the adapter, so later changes to the caller's list are not reflected.
     */
    public ArrayList<GroupMember> members = new ArrayList<>();
    /**
     * Only read in the constructor; changing it later does not add or drop rows.
     */
    public int maxCount = 5;
    public int language;


    public HashMap<Integer, RoleConfigEntity> roleConfigs ;

    public GroupSettingMemberAdapter(List<GroupMember> memberList){
        this.language = MultiLanguageUtil.getInstance().getLanguageType();
        this.roleConfigs = OIM.getInstance().getRoleConfigManager().getRoleConfigs();
        // A list of at least maxCount members gives its first maxCount entries, e.g. 8 members
        // give the first 5. A shorter list is copied whole, and an empty one leaves no rows.
        if(memberList.size() > 0){
            if(memberList.size() >= maxCount){
                for (int i = 0; i < maxCount; i++) {
                    members.add(memberList.get(i));
                }
            }else{
                members.addAll(memberList);
            }
        }
    }


    @Override
    public int getItemCount() {
        return members.size();
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_layout, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        holder.avatar.setImageBitmap(null);
        // Resets state a recycled holder may carry: the operate icon is hidden and the avatar is
        // shown.
        holder.operateIv.setVisibility(View.GONE);
        holder.avatar.setVisibility(View.VISIBLE);
        GroupMember groupMember = members.get(position);
        // Skips the memory cache, so a bind does not reuse an avatar already decoded in memory.
        ImageLoader.getInstance().loadUrl(groupMember.getUserAvatar())
                .setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .setSkipMemoryCache(true).into(holder.avatar);

        // Role names are written onto the member object, so the getters below read the map's
        // values. A role id missing from the map blanks both names, which hides the label.
        if (roleConfigs.get(groupMember.getRoleId()) != null) {
            groupMember.setRoleName(roleConfigs.get(groupMember.getRoleId()).getRoleName());
            groupMember.setRoleNameEn(roleConfigs.get(groupMember.getRoleId()).getEnName());
        } else {
            groupMember.setRoleName("");
            groupMember.setRoleNameEn("");
        }

        //角色名
        String roleName = "";
        // Types 1 and 2 take getRoleName. Type 0 depends on whether the device locale language is
        // zh. Any other type takes getRoleNameEn.
        switch (language) {
            case 1:
                roleName = groupMember.getRoleName();
                break;
            case 2:
                roleName = groupMember.getRoleName();
                break;
            case 0:
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    roleName = groupMember.getRoleName();
                } else {
                    roleName = groupMember.getRoleNameEn();
                }
                break;
            default:
                roleName = groupMember.getRoleNameEn();
                break;
        }
        if (!TextUtils.isEmpty(roleName)) {
            holder.roleNameTv.setVisibility(View.VISIBLE);
            holder.roleNameTv.setText(roleName);
        } else {
            holder.roleNameTv.setVisibility(View.GONE);
        }

    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {


        public CircleImageView avatar;
        public AppCompatImageView operateIv;
        public TextView roleNameTv;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_message_text_avatar);
            operateIv = itemView.findViewById(R.id.item_operate);
            roleNameTv = itemView.findViewById(R.id.tv_role_name);
        }
    }
}
