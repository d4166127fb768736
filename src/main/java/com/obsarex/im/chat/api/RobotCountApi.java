/*
 * Asks the server for the robot count of one group; the groupId given through the chained setter
 * is sent as a form field to the robots count path.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RobotCountApi implements IRequestApi, IRequestType{
    
    private String groupId;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/robots/count";
    }

    public RobotCountApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }
}
