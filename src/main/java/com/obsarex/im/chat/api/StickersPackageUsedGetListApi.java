/*
 * Lists the sticker sets that userUid already uses, sending lastUpdateTime and userUid as form
 * fields. Unlike the mall list, no paging fields are sent.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StickersPackageUsedGetListApi implements IRequestApi, IRequestType {

    /**
     * Primitive, so it is 0 when setLastUpdateTime is not called.
     */
    private long lastUpdateTime;
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/stickersSet/findYetUseList";
    }

    public StickersPackageUsedGetListApi setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
        return this;
    }

    public StickersPackageUsedGetListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }
}
