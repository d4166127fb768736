/*
 * Removes collected stickers in bulk. idList holds the ids to drop for userUid, and both go out in
 * one JSON body.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class StickersCollectDeleteApi implements IRequestApi, IRequestType {

    private List<String> idList;
    private String userUid;
    
    @NonNull
    @Override
    public String getApi() {
        return "/biz/stickersCollect/remove";
    }

    /**
     * The list reference is stored as given, so changing that list before the request is sent
     * changes what is removed.
     */
    public StickersCollectDeleteApi setIdList(List<String> idList) {
        this.idList = idList;
        return this;
    }

    public StickersCollectDeleteApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
