/*
 * Builds the protobuf authentication and heartbeat packets, each with a fresh message id from
 * IDGenerator and a user id taken from the core's access token.
 */
package com.owen.im.internal.tool;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.proto.message.IMAuthMessage;
import com.owen.im.proto.message.IMPingMessage;

/**
 * describe：快速创建消息工厂
 */
public class MessageFactory {

    /**
     * 创建授权消息
     * @param core
     * @return
     */
    public static IMAuthMessage buildAuthMessage(IMCore core){
        String token = "";
        // Returns null when core is null or its access token is empty, so past this line the
        // core==null branches never apply.
        if(TextUtils.isEmpty(core==null?"":core.getAccessToken())) return null;
        // The token field carries the app key. The version is name and code joined by a space, and
        // login IP is the route or an empty string.
        IMAuthMessage authMessage = IMAuthMessage.newBuilder()
                .setMsgId(IDGenerator.generateMsgId())
                .setToken(core==null?"":core.getAppKey())
                .setUserId(core==null?"":core.getAccessToken())
                .setDeviceType("ANDROID")
                .setOrgName(core==null?"":core.getProductId())
                .setDeviceUuid(core==null?"":core.getDeviceId())
                .setVersionNumber(AppUtils.getAppVersionName()+" "+AppUtils.getAppVersionCode())
                .setLoginIp((core!=null && !TextUtils.isEmpty(core.getRoute()))?core.getRoute():token)
                .build();
        return authMessage;
    }

    /**
     * 创建心跳消息
     * @param core
     * @return
     */
    public static IMPingMessage buildPingMessage(IMCore core){
        // A null core or token gives an empty user id rather than null.
        return IMPingMessage.newBuilder().setMsgId(IDGenerator.generateMsgId())
                .setUserId(core==null?"":core.getAccessToken()!=null?core.getAccessToken():"")
                .build();
    }

}
