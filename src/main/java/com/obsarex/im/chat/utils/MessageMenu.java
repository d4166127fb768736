/*
 * Holds one shared set of long-press menu flags and the popup that shows them. A caller runs setup
 * first, which resets every flag from the message type, the message's forward permission and the
 * chat-tools switch. It may then adjust the flags with setRecallEnabled, setTranslateEnabled and
 * setCancelTranslateEnabled, and read them through the can* getters and hasMenuItems. dismiss
 * closes the popup and drops the message, but the flags stay until the next setup. Because there
 * is a single instance, only one menu's state exists at a time.
 */
package com.obsarex.im.chat.utils;

import com.lxj.xpopup.core.BasePopupView;
import com.obsarex.jimsdk.jetim.model.MessageModel;

/**
 * What the long-press menu of the current message offers, and the menu popup while it shows.
 * Message types: 0 text, 1 image, 2 video, 4 voice, 5 file, 6 card, 10 text with mentions,
 * 12 sticker, 18 forward, 500 quote.
 */
public class MessageMenu {
    /**
     * The only instance; its state carries over from one menu to the next until setup overwrites
     * it.
     */
    private static final MessageMenu INSTANCE = new MessageMenu();

    private MessageModel message;
    private BasePopupView popupView;
    private boolean copy;
    private boolean forward;
    private boolean earpiece;
    private boolean addSticker;
    private boolean addStickerPackage;
    private boolean delete;
    private boolean withdraw;
    private boolean quote;
    private boolean collect;
    private boolean multiSelect;
    private boolean chatLink;
    private boolean showTranslation;
    private boolean hideTranslation;
    private boolean translated;

    public static MessageMenu getInstance() {
        return INSTANCE;
    }

    /**
     * Quote messages (500) count as text, along with plain text (0) and text with mentions (10).
     */
    private static boolean isText(int type) {
        return type == 0 || type == 10 || type == 500;
    }

    /**
     * Sets the items every message of the type offers; chat tools (quote, collect, stickers,
     * links) only when enabled for the chat.
     */
    public MessageMenu setup(int messageType, MessageModel message, boolean chatToolsEnabled) {
        // setup resets withdraw and all three translation flags, so the set* adjustments must be
        // called after it or they are lost.
        this.message = message;
        copy = isText(messageType);
        // Forwarding needs both the message's own permission and a supported type; voice (4) is
        // never forwardable, even when enableForward is true.
        forward = message.isEnableForward() && (isText(messageType) || messageType == 1 || messageType == 2
                || messageType == 5 || messageType == 6 || messageType == 12 || messageType == 18);
        earpiece = messageType == 4;
        addSticker = chatToolsEnabled && (messageType == 1 || messageType == 12);
        addStickerPackage = chatToolsEnabled && messageType == 12;
        // Delete and multi-select are always on, so hasMenuItems is true after any setup.
        delete = true;
        withdraw = false;
        quote = chatToolsEnabled && (isText(messageType) || messageType == 1 || messageType == 2 || messageType == 4
                || messageType == 5 || messageType == 6 || messageType == 12 || messageType == 18);
        collect = chatToolsEnabled && (isText(messageType) || messageType == 1 || messageType == 2 || messageType == 4 || messageType == 5);
        multiSelect = true;
        chatLink = chatToolsEnabled && isText(messageType);
        showTranslation = false;
        hideTranslation = false;
        translated = false;
        return this;
    }

    /**
     * Only enabled is used; messageType has no effect on the result.
     */
    public MessageMenu setRecallEnabled(int messageType, boolean enabled) {
        withdraw = enabled;
        return this;
    }

    public MessageMenu setCancelTranslateEnabled(boolean enabled) {
        hideTranslation = enabled;
        return this;
    }

    /**
     * A translatable text offers "show translation" until it has one; a translated text offers
     * copying the translation.
     */
    public MessageMenu setTranslateEnabled(boolean translatable, boolean hasTranslation) {
        // Example: translatable true and hasTranslation true give showTranslation false and
        // translated true; translatable false and hasTranslation false give both false.
        showTranslation = translatable && !hasTranslation;
        translated = hasTranslation;
        return this;
    }

    public boolean hasMenuItems() {
        // translated is left out of this check, so it alone never makes the menu worth showing.
        return copy || forward || earpiece || addSticker || addStickerPackage || delete || withdraw || quote
                || collect || multiSelect || chatLink || showTranslation || hideTranslation;
    }

    public MessageModel getMessage() {
        return message;
    }

    public BasePopupView getPopupView() {
        return popupView;
    }

    public void setPopupView(BasePopupView popupView) {
        this.popupView = popupView;
    }

    /** Closes the menu if it shows and forgets its message. */
    public void dismiss() {
        // The popup is closed before its reference is dropped; a second call does nothing to the
        // popup because of the null check.
        if (popupView != null) {
            popupView.dismiss();
        }
        popupView = null;
        message = null;
    }

    public boolean canCopy() { return copy; }
    public boolean canForward() { return forward; }
    public boolean canPlayWithEarpiece() { return earpiece; }
    public boolean canAddSticker() { return addSticker; }
    public boolean canAddStickerPackage() { return addStickerPackage; }
    public boolean canDelete() { return delete; }
    public boolean canWithdraw() { return withdraw; }
    public boolean canQuote() { return quote; }
    public boolean canCollect() { return collect; }
    public boolean canMultiSelect() { return multiSelect; }
    public boolean canAddChatLink() { return chatLink; }
    public boolean canShowTranslation() { return showTranslation; }
    public boolean canHideTranslation() { return hideTranslation; }
    public boolean isTranslated() { return translated; }
}
