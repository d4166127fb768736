/*
 * Sends whether members see the group QR code as userUid, chatId and status in a JSON body, filled
 * through chained setters.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Shows (1) or hides (0) the group QR code to members.
 */
public class GroupSaveShowQrCodeApi implements IRequestApi, IRequestType {

    private String userUid;
    private String chatId;
    /**
     * Here 1 means shown, so the default of 0 hides the QR code. The close-call and server-notice
     * switches use 1 for off instead.
     */
    private int status;

    public GroupSaveShowQrCodeApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSaveShowQrCodeApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public GroupSaveShowQrCodeApi setStatus(int status) {
        this.status = status;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/saveShowQrCode";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
