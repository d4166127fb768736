/*
 * Adds one sticker to the user's collection, sending its content and thumbnail URLs, dimensions,
 * size, key and the owner's userUid as a JSON body. Callers chain the setters on one instance
 * before passing it to the HTTP library; no setter checks its input.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc   : 收藏表情接口
 */
public class StickersCollectAddApi implements IRequestApi, IRequestType {

    private String contentUrl;
    /**
     * width, height and size are primitives, so each stays 0 when its setter is not called, and
     * the request then carries 0 rather than an absent value.
     */
    private int height;
    private long size;
    /**
     * Nothing here checks that stickersKey or the URLs are set before the request is sent.
     */
    private String stickersKey;
    private String thumbUrl;
    private String userUid;
    private int width;
    
    @NonNull
    @Override
    public String getApi() {
        return "/biz/stickersCollect/add";
    }

    public StickersCollectAddApi setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
        return this;
    }

    public StickersCollectAddApi setHeight(int height) {
        this.height = height;
        return this;
    }

    public StickersCollectAddApi setSize(long size) {
        this.size = size;
        return this;
    }

    public StickersCollectAddApi setStickersKey(String stickersKey) {
        this.stickersKey = stickersKey;
        return this;
    }

    public StickersCollectAddApi setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        return this;
    }

    public StickersCollectAddApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public StickersCollectAddApi setWidth(int width) {
        this.width = width;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
