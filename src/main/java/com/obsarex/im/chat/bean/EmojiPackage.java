package com.obsarex.im.chat.bean;

/**
 * A page of the emoji panel, shown as one icon in the package bar.
 */
public class EmojiPackage {
    public String id;
    public boolean isSelect;
}
