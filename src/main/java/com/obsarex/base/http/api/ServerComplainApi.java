/*
 * Holds the fields of a complaint or feedback report and posts them as JSON to the path in
 * Api.serverComplain. Each setter stores one value and returns this, so a report is filled in one
 * chain. There are no getters, so the fields reach the server only through the request body built
 * from them. The reporter is given by userUid, nickname, username and email, the report by
 * comment, content group and images, and its target by the ufbTo fields.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ServerComplainApi implements IRequestApi, IRequestType {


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
    private String ufbToType;
    private String ufbToUserId;
    private String ufbToGroupId;
    /**
     * Starts with a fixed value and has no setter, so every report built with this class sends the
     * same productCode.
     */
    private String productCode = "alex";


    public ServerComplainApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public ServerComplainApi setUfbComment(String ufbComment) {
        this.ufbComment = ufbComment;
        return this;
    }

    public ServerComplainApi setUfbContentGroup(int ufbContentGroup) {
        this.ufbContentGroup = ufbContentGroup;
        return this;
    }

    public ServerComplainApi setUfbImages(String ufbImages) {
        this.ufbImages = ufbImages;
        return this;
    }

    public ServerComplainApi setUfbTo(String ufbTo) {
        this.ufbTo = ufbTo;
        return this;
    }

    public ServerComplainApi setUfbToGroupId(String ufbToGroupId) {
        this.ufbToGroupId = ufbToGroupId;
        return this;
    }

    public ServerComplainApi setUfbToType(String ufbToType) {
        this.ufbToType = ufbToType;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.serverComplain;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    public ServerComplainApi setUfbToUserId(String ufbToUserId) {
        this.ufbToUserId = ufbToUserId;
        return this;
    }

    public ServerComplainApi setUfbUserEmail(String ufbUserEmail) {
        this.ufbUserEmail = ufbUserEmail;
        return this;
    }

    public ServerComplainApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public ServerComplainApi setUsername(String username) {
        this.username = username;
        return this;
    }
}
