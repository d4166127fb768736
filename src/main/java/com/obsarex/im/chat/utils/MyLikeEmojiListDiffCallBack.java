/*
 * Tells DiffUtil how two lists of liked stickers differ. Two rows are the same item when their ids
 * are equal. Their contents are the same only when id, URL and emoji text all match, so a changed
 * URL or emoji text gets the row rebound. A null list counts as empty.
 */
package com.obsarex.im.chat.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.obsarex.im.chat.bean.StickersBean;

import java.util.List;
import java.util.Objects;

/**
 * Diff of the liked-sticker grid: rows are the same sticker when their ids match.
 */
public class MyLikeEmojiListDiffCallBack extends DiffUtil.Callback {
    public final List<StickersBean> oldList;
    public final List<StickersBean> newList;

    public MyLikeEmojiListDiffCallBack(List<StickersBean> oldList, List<StickersBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list reports size 0, so DiffUtil never asks for an item from it.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals counts two null ids as the same item.
        return Objects.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        StickersBean o = oldList.get(oldItemPosition), n = newList.get(newItemPosition);
        return Objects.equals(o.getId(), n.getId()) && Objects.equals(o.getUrl(), n.getUrl())
                && Objects.equals(o.getEmojiText(), n.getEmojiText());
    }
}
