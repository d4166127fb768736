/*
 * Binds each robot entry to a row by loading its head photo into the avatar view, with the default
 * avatar as placeholder, and filling in the name and description text.
 */
package com.obsarex.im.chat.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.RobotListApi;
import com.obsarex.jimsdk.imageloader.ImageLoader;

public class RobotAdapter extends BaseQuickAdapter<RobotListApi.RobotModel, BaseViewHolder> {

    /**
     * The caller's layout must contain the avatar, name and description view IDs that convert
     * uses.
     */
    public RobotAdapter(int layout) {
        super(layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RobotListApi.RobotModel robot) {
        ImageLoader.getInstance().loadUrl(robot.getHeadPhoto()).setPlaceholderRes(R.drawable.default_avatar).
                setThumbnailRatio(14.0F).into(helper.getView(R.id.item_robot_avatar));
        helper.setText(R.id.item_robot_name_tv, robot.getRobotName());
        helper.setText(R.id.item_robot_des_tv, robot.getRobotDesc());
    }
}
