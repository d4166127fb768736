/*
 * Asks Api.createQrCode to create scan content from content, type and userUid sent as a JSON body,
 * and reads back a Response with the content, an expiry and a creation time.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CreateQrCodeApi implements IRequestApi, IRequestType {

    //创建通用消息扫描值 请求参数实体
    private String content;

    //创建通用消息扫描值 请求参数实体
    private int type;

    private String userUid;

    public CreateQrCodeApi setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * type is a plain int, passed through without checks.
     */
    public CreateQrCodeApi setType(int type) {
        this.type = type;
        return this;
    }

    public CreateQrCodeApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }


    @NonNull
    @Override
    public String getApi() {
        return Api.createQrCode;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }


    public static class Response{

        private String content;
        /**
         * Both times are longs; only content and expireTime have getters.
         */
        private long expireTime;
        private long createTime;


        public String getContent() {
            return content;
        }

        public long getExpireTime() {
            return expireTime;
        }


    }
}
