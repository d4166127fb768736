/*
 * Keeps each direction's setting as a value and a matching name, with getters only. The fields
 * have no setters or constructor, so they are filled by whatever writes private fields directly,
 * and any the input leaves out stay null.
 */
package com.obsarex.im.chat.bean;

/**
 * The server's default translation setting (channel and target language for received and sent
 * text), read as JSON from the boot configuration.
 */
public class DefaultTranslateConfigBean {
    private String receiveChannel;
    private String receiveChannelName;
    private String receiveTargetLang;
    private String receiveTargetLangName;
    private String sendChannel;
    private String sendChannelName;
    private String sendTargetLang;
    private String sendTargetLangName;

    public String getReceiveChannel() {
        return receiveChannel;
    }

    public String getReceiveChannelName() {
        return receiveChannelName;
    }

    public String getReceiveTargetLang() {
        return receiveTargetLang;
    }

    public String getReceiveTargetLangName() {
        return receiveTargetLangName;
    }

    /**
     * The send getters mirror the receive ones one for one; no value is checked or defaulted here,
     * so callers must handle null.
     */
    public String getSendChannel() {
        return sendChannel;
    }

    public String getSendChannelName() {
        return sendChannelName;
    }

    public String getSendTargetLang() {
        return sendTargetLang;
    }

    public String getSendTargetLangName() {
        return sendTargetLangName;
    }
}
