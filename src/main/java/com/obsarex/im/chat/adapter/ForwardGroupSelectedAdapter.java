/*
 * Shows each already-picked contact or group as a row with a shortened name, an avatar and an
 * optional role label. Remark or nickname falls back to the group name, and the avatar falls back
 * to the group avatar. The delete button is registered as a child click target, so the host's
 * child click listener handles removal. The role label's language follows the language type read
 * when the adapter is built.
 */
package com.obsarex.im.chat.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

/**
 * desc : 已选的联系人
 */
public class ForwardGroupSelectedAdapter extends BaseQuickAdapter<SecondNode, BaseViewHolder> {

    /**
     * Read once when the adapter is created, so every row uses this value even if the app language
     * changes later.
     */
    public int language = MultiLanguageUtil.getInstance().getLanguageType();

    public ForwardGroupSelectedAdapter(List<SecondNode> mData) {
        super(R.layout.item_create_group_seleted_rv, mData);
        // Clicks on bt_delete reach the adapter's child click listener rather than the item click
        // listener.
        addChildClickViewIds(R.id.bt_delete);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder,  SecondNode item) {
        CircleImageView iv_avatar = holder.findView(R.id.iv_avatar);
        String remarkName = item.getNickNameOrRemark();
        String avatar = item.getAvatar();
        String name = TextUtils.isEmpty(remarkName) ? item.getGroupName() : remarkName;
        // Names longer than five characters keep their first four plus "...": "Developers" (10
        // chars) becomes "Deve...". A five-character name stays whole.
        if (!TextUtils.isEmpty(name) && name.length() > 5) {
            name = name.substring(0, 4) + "...";
        }
        if (TextUtils.isEmpty(avatar)) {
            avatar = item.getGroupAvatar();
        }
        holder.setText(R.id.tv_name, name + "");
        ImageLoader.getInstance()
                .loadUrl(avatar)
                .setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .setSkipMemoryCache(true)
                .into(iv_avatar);
        String roleName = "";
        // Types 1 and 2 show getRoleName; type 0 follows the system locale, showing getRoleName
        // for "zh" and getRoleNameEn otherwise; any other type shows getRoleNameEn.
        if(language == 1 || language == 2){
            roleName = item.getRoleName();
        }else if(language == 0){
            if("zh".equals(Locale.getDefault().getLanguage())){
                roleName = item.getRoleName();
            }else{
                roleName = item.getRoleNameEn();
            }
        }else{
            roleName = item.getRoleNameEn();
        }
        // An empty role hides the label, so a recycled row never keeps a previous item's role.
        if (!TextUtils.isEmpty(roleName)) {
            holder.setVisible(R.id.tv_role_name, true);
            holder.setText(R.id.tv_role_name, roleName);
        } else {
            holder.setVisible(R.id.tv_role_name,false);
        }

    }
}
