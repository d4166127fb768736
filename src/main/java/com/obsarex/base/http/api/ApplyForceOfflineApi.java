/*
 * Sends a ban type and a code to Api.applyUnban as a JSON body, built through chained setters.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.obsarex.base.utils.SpManager;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ApplyForceOfflineApi implements IRequestApi, IRequestType, IRequestServer {

    private int banType;
    private String code;

    public ApplyForceOfflineApi setBanType(int banType) {
        this.banType = banType;
        return this;
    }

    public ApplyForceOfflineApi setCode(String code) {
        this.code = code;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.applyUnban;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * The only request here that picks its own host: the base URL is read from SpManager each time
     * getHost runs, so a changed stored URL applies to the next request.
     */
    @NonNull
    @Override
    public String getHost() {
        return SpManager.getInstance().getBaseUrl();
    }
}
