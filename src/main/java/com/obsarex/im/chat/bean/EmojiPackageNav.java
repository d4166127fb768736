package com.obsarex.im.chat.bean;

/**
 * A built-in panel page (emoji, liked stickers) whose bar icon is a drawable.
 */
public class EmojiPackageNav extends EmojiPackage {
    public int resId;

    public EmojiPackageNav(String id, int resId) {
        this.id = id;
        this.resId = resId;
    }
}
