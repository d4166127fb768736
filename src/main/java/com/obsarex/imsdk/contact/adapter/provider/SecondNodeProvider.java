/*
 * Binds a friend or group row under a section. dialogType 1 marks a group, which shows the group
 * name and group avatar and no role. A friend shows its nickname or remark, a role label chosen by
 * the language mode, and its personal avatar. The check box reflects the selection state and is
 * dimmed for disabled nodes. Every tap on a row goes to the listener, which decides what selecting
 * means.
 */
package com.obsarex.imsdk.contact.adapter.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import java.util.Locale;

/**
 * Friend or group row (view type 1) with its check box; a tap is handed to the listener.
 */
public class SecondNodeProvider extends BaseNodeProvider {

    /**
     * The language mode that roleName reads, fixed for this provider.
     */
    private final int language;
    private onClickListener listener;

    public SecondNodeProvider(int language) {
        this.language = language;
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_second;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        SecondNode node = (SecondNode) item;
        boolean group = node.getDialogType() == 1;
        helper.setText(R.id.tv_name, group ? node.getGroupName() : node.getNickNameOrRemark());
        // Group rows skip the role lookup and keep an empty label.
        String roleName = group ? "" : roleName(node);
        // Hidden when empty, which covers group rows and friends with no role in the chosen
        // language.
        helper.setGone(R.id.tv_role_name, TextUtils.isEmpty(roleName));
        helper.setText(R.id.tv_role_name, roleName);
        helper.setImageResource(R.id.iv_select, node.isSelected() ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
        // Alpha is 0.4 when isEnabled is false or isStatusDisabled is true. Only the look changes;
        // onClick still passes the tap on.
        helper.getView(R.id.iv_select).setAlpha(node.isEnabled() && !node.isStatusDisabled() ? 1f : 0.4f);
        ImageView avatar = helper.getView(R.id.iv_avatar);
        // The same placeholder serves while the image loads and after a failed load.
        int placeholder = group ? R.drawable.default_group_avatar : R.drawable.default_avatar;
        ImageLoader.getInstance()
                .loadUrl(group ? node.getGroupAvatar() : node.getAvatar())
                .setPlaceholderRes(placeholder)
                .setErrorRes(placeholder)
                .into(avatar);
    }

    /** Modes 1 and 2 show the role name, 0 follows the device locale ("zh"), others the English name. */
    private String roleName(SecondNode node) {
        if (language == 1 || language == 2) {
            return node.getRoleName();
        } else if (language == 0 && "zh".equals(Locale.getDefault().getLanguage())) {
            return node.getRoleName();
        }
        return node.getRoleNameEn();
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        // The node goes to the listener whatever its enabled state; any filtering is left to the
        // listener.
        if (listener != null) {
            listener.onClick(data);
        }
    }

    public interface onClickListener {
        void onClick(BaseNode baseNode);
    }
}
