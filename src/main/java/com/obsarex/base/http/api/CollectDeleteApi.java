/*
 * Removes a collected item by posting its collectId and the userUid to Api.collectDelete as a JSON
 * body; the setters chain by returning this.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CollectDeleteApi implements IRequestApi, IRequestType {


    /**
     * collectId is also the only field that the list response's ItemsDTO compares on.
     */
    private String collectId;

    private String msgId;




    private String userUid;



    public CollectDeleteApi setCollectId(String collectId) {
        this.collectId = collectId;
        return this;
    }

    public CollectDeleteApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.collectDelete;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
