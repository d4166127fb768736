package com.obsarex.im.chat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the emoji panel: an emoji (itemType 1, resId and its index in the emoji table) or a
 * section title (itemType 2).
 */
public class EmojiBean implements MultiItemEntity {
    public int resId;
    public int itemType;
    public int index;
    public String title;

    public EmojiBean(int resId, int itemType) {
        this.resId = resId;
        this.itemType = itemType;
    }

    public EmojiBean(int resId, int itemType, int index) {
        this.resId = resId;
        this.itemType = itemType;
        this.index = index;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
