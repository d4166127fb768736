/*
 * Each menu row is drawn from a MenuVO: its text resource goes to tv and its background resource
 * to iv. menuId plays no part in drawing and is only carried on the item.
 */
package com.obsarex.im.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;

import org.jetbrains.annotations.NotNull;

/**
 * 消息弹出功能菜单的适配器
 */
public class MessageMenuPopupAdapter extends BaseQuickAdapter<MessageMenuPopupAdapter.MenuVO, BaseViewHolder> {

    public MessageMenuPopupAdapter() {
        super(R.layout.item_pop_message_menu);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MenuVO item) {
        helper.setText(R.id.tv, MenuVO.getTextResId(item));
        helper.setBackgroundResource(R.id.iv, MenuVO.getBackgroundResId(item));
    }

    public static class MenuVO {
        public int textResId;
        public int backgroundResId;
        /**
         * Never shown in the row; it is read through getMenuId.
         */
        public int menuId;

        /**
         * Arguments come in the order menuId, text, background, which differs from the order of
         * the fields.
         */
        public MenuVO(int menuId, int textResId, int backgroundResId) {
            this.textResId = textResId;
            this.backgroundResId = backgroundResId;
            this.menuId = menuId;
        }

        public int getMenuId() {
            return menuId;
        }

        public static int getTextResId(MenuVO menuVO) {
            return menuVO.textResId;
        }

        public static int getBackgroundResId(MenuVO menuVO) {
            return menuVO.backgroundResId;
        }
    }
}
