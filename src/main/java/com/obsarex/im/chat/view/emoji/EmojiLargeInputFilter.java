/*
 * Same emoji filter with larger images. Its toEmojiSize, which the superclass constructor calls,
 * adds 15.5 instead of 7.5, making each image about eight pixels bigger.
 */
package com.obsarex.im.chat.view.emoji;

import android.content.Context;
import android.content.res.Resources;

import com.blankj.utilcode.util.ConvertUtils;

public class EmojiLargeInputFilter extends EmojiInputFilter{


    public EmojiLargeInputFilter(Context context, float lineHeight, int maxLength) {
        super(context, lineHeight, maxLength);
    }

    /**
     * 根据行高计算大号表情图片的尺寸
     *
     * @param lineHeight
     * @return
     */
    @Override
    public int toEmojiSize(float lineHeight) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (ConvertUtils.px2sp(lineHeight) * scale + 15.5f);
    }
}
