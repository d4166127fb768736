/*
 * Plain holder for one side (send or receive) of a chat's translation setting. The translation
 * manager converts it to and from JSON in shared preferences.
 */
package com.obsarex.base.translate;

/**
 * One translation setting of a chat: channel, target language and whether it is on.
 */
public class TranslateEntity {
    /**
     * The channel code goes to the server in both upload and translate requests; the channel name
     * is only uploaded.
     */
    private String translateChannelCode;
    private String translateChannelName;
    /**
     * Used as the destination language of a translate request.
     */
    private String translateLanguageCode;
    private String translateLanguageName;
    /**
     * False by default. A setting created from scratch by the switch methods carries only this
     * flag.
     */
    private boolean openTranslate;
    /**
     * 0 when nothing is stored. The send-side id is uploaded as the setting's id; the receive-side
     * id is not sent.
     */
    private long translateId;

    public String getTranslateChannelCode() {
        return translateChannelCode;
    }

    public void setTranslateChannelCode(String translateChannelCode) {
        this.translateChannelCode = translateChannelCode;
    }

    public String getTranslateChannelName() {
        return translateChannelName;
    }

    public void setTranslateChannelName(String translateChannelName) {
        this.translateChannelName = translateChannelName;
    }

    public String getTranslateLanguageCode() {
        return translateLanguageCode;
    }

    public void setTranslateLanguageCode(String translateLanguageCode) {
        this.translateLanguageCode = translateLanguageCode;
    }

    public String getTranslateLanguageName() {
        return translateLanguageName;
    }

    public void setTranslateLanguageName(String translateLanguageName) {
        this.translateLanguageName = translateLanguageName;
    }

    public boolean isOpenTranslate() {
        return openTranslate;
    }

    public void setOpenTranslate(boolean openTranslate) {
        this.openTranslate = openTranslate;
    }

    public long getTranslateId() {
        return translateId;
    }

    public void setTranslateId(long translateId) {
        this.translateId = translateId;
    }
}
