/*
 * Lists group activity levels, showing each level's name and its value as text.
 */
package com.obsarex.im.chat.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.http.api.GroupActiveConfigurationApi;
import com.obsarex.im.chat.R;

import java.util.List;

public class GroupActiveConfigAdapter extends BaseQuickAdapter<GroupActiveConfigurationApi.Result.LevelsDTO, BaseViewHolder> {

    public GroupActiveConfigAdapter(@Nullable List<GroupActiveConfigurationApi.Result.LevelsDTO> data) {
        super(R.layout.item_group_active_config, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupActiveConfigurationApi.Result.LevelsDTO item) {
        holder.setText(R.id.tv_level_name,item.getName());
        // Concatenating with an empty string yields a String, so the text overload of setText is
        // used rather than one that reads a number as a string resource id.
        holder.setText(R.id.tv_level_integral,""+item.getLevelValue());
    }
}
