/*
 * Removes a sticker set from userUid's sets in use, sending stickersSetId and userUid as a JSON
 * body. StickersPackageUsedAddApi sends the same two fields to the add path.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StickersPackageUsedDeleteApi implements IRequestApi, IRequestType {

    private String stickersSetId;
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/stickersSet/remove";
    }

    public StickersPackageUsedDeleteApi setStickersSetId(String stickersSetId) {
        this.stickersSetId = stickersSetId;
        return this;
    }

    public StickersPackageUsedDeleteApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
