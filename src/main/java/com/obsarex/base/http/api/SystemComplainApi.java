/*
 * Builds a JSON complaint report for the path in Api.systemComplain, using the same reporter,
 * content and target fields as the server complaint request but without productCode. Each setter
 * stores one value and returns this for chaining. Nothing in the class reads the fields back, so
 * they matter only as the request body.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SystemComplainApi implements IRequestApi, IRequestType {


    private String userUid;
    private String nickname;
    private String username;
    private String ufbComment;
    /**
     * Reads 0 unless setUfbContentGroup is called.
     */
    private int ufbContentGroup;
    private String ufbImages;
    private String ufbUserEmail;
    private String ufbTo;
    /**
     * The target type, user id and group id are set independently and sent exactly as given, with
     * no link enforced between them.
     */
    private String ufbToType;
    private String ufbToUserId;
    private String ufbToGroupId;


    public SystemComplainApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public SystemComplainApi setUfbComment(String ufbComment) {
        this.ufbComment = ufbComment;
        return this;
    }

    public SystemComplainApi setUfbContentGroup(int ufbContentGroup) {
        this.ufbContentGroup = ufbContentGroup;
        return this;
    }

    public SystemComplainApi setUfbImages(String ufbImages) {
        this.ufbImages = ufbImages;
        return this;
    }

    public SystemComplainApi setUfbToGroupId(String ufbToGroupId) {
        this.ufbToGroupId = ufbToGroupId;
        return this;
    }

    public SystemComplainApi setUfbToType(String ufbToType) {
        this.ufbToType = ufbToType;
        return this;
    }

    public SystemComplainApi setUfbToUserId(String ufbToUserId) {
        this.ufbToUserId = ufbToUserId;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.systemComplain;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    public SystemComplainApi setUfbUserEmail(String ufbUserEmail) {
        this.ufbUserEmail = ufbUserEmail;
        return this;
    }

    public SystemComplainApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public SystemComplainApi setUsername(String username) {
        this.username = username;
        return this;
    }
}
