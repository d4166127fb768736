/*
 * Request that edits one subset, chosen by ugUuid; the caller sets only the values that should
 * change.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Renames a subset (ugName) or moves it to another place in the order (ugOrder); a null value is left unchanged.
 */
public class SubsetModifyApi implements IRequestApi, IRequestType {

    private String userUid;
    private String ugUuid;
    /**
     * A boxed Long so it can stay null, which the class comment treats as unchanged; a primitive
     * long could not tell unset from 0.
     */
    private Long ugOrder;
    private String ugName;

    public SubsetModifyApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public SubsetModifyApi setUgUuid(String ugUuid) {
        this.ugUuid = ugUuid;
        return this;
    }

    public SubsetModifyApi setUgOrder(Long ugOrder) {
        this.ugOrder = ugOrder;
        return this;
    }

    public SubsetModifyApi setUgName(String ugName) {
        this.ugName = ugName;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/userGroup/update";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
