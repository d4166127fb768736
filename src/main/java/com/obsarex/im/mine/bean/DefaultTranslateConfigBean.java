/*
 * Holds eight strings: a channel, a channel name, a target language and a target language name,
 * for each of the send and the receive directions. It has only the implicit no-argument
 * constructor and plain getter and setter pairs, so it can be built empty and filled one field at
 * a time. Every field stays null until it is set.
 */
package com.obsarex.im.mine.bean;

/**
 * The user's default translation: channel and target language for sent and for received messages,
 * each with its display name. Kept as JSON in MMKV under "TranslateDefaultConfig_" + user id.
 */
public class DefaultTranslateConfigBean {
    /**
     * The send-side values. They line up one for one with the matching setters of
     * UploadTranslateDefaultConfigApi, so a saved bean can be copied field by field into that
     * request.
     */
    private String sendChannel;
    private String sendChannelName;
    private String sendTargetLang;
    private String sendTargetLangName;
    /**
     * The receive-side values, in the same layout as the send group. Each code and its display
     * name are set on their own, so nothing here keeps them in step.
     */
    private String receiveChannel;
    private String receiveChannelName;
    private String receiveTargetLang;
    private String receiveTargetLangName;

    public String getSendChannel() {
        return sendChannel;
    }

    public void setSendChannel(String sendChannel) {
        this.sendChannel = sendChannel;
    }

    public String getSendChannelName() {
        return sendChannelName;
    }

    public void setSendChannelName(String sendChannelName) {
        this.sendChannelName = sendChannelName;
    }

    public String getSendTargetLang() {
        return sendTargetLang;
    }

    public void setSendTargetLang(String sendTargetLang) {
        this.sendTargetLang = sendTargetLang;
    }

    public String getSendTargetLangName() {
        return sendTargetLangName;
    }

    public void setSendTargetLangName(String sendTargetLangName) {
        this.sendTargetLangName = sendTargetLangName;
    }

    public String getReceiveChannel() {
        return receiveChannel;
    }

    public void setReceiveChannel(String receiveChannel) {
        this.receiveChannel = receiveChannel;
    }

    public String getReceiveChannelName() {
        return receiveChannelName;
    }

    public void setReceiveChannelName(String receiveChannelName) {
        this.receiveChannelName = receiveChannelName;
    }

    public String getReceiveTargetLang() {
        return receiveTargetLang;
    }

    public void setReceiveTargetLang(String receiveTargetLang) {
        this.receiveTargetLang = receiveTargetLang;
    }

    public String getReceiveTargetLangName() {
        return receiveTargetLangName;
    }

    public void setReceiveTargetLangName(String receiveTargetLangName) {
        this.receiveTargetLangName = receiveTargetLangName;
    }
}
