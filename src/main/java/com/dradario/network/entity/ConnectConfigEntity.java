/*
 * Bundles one connection-config outcome: the TCP and HTTP race results, the IM server list, the
 * connection error, and the OSS race result with its error code builder. toString renders only the
 * first four through JsonHelper.toJsonObject; the OSS result and error code builder are not
 * printed.
 */
package com.dradario.network.entity;

import com.dradario.network.util.JsonHelper;
import com.drasano.code.ErrorCodeBuilder;

/**
 * 连接配置实体类，包含竞速结果、IM服务器列表和连接错误信息
 */
public class ConnectConfigEntity {
    // TCP竞速结果
    private RaceTcpResultEntity racTcpResult;

    // HTTP竞速结果
    private RaceHttpResultEntity racHttpResult;

    // IM服务器列表
    private IMServerListEntity imServerList;

    // 连接错误信息
    private ConnectErrorEntity connectError;

    // 竞速所基于的OSS信息（旧版竞速）
    private RaceOssResultEntity raceOssResult;

    // 本次竞速的错误码（旧版竞速）
    private ErrorCodeBuilder errorCodeBuilder;

    public void setRaceOssResult(RaceOssResultEntity raceOssResult) {
        this.raceOssResult = raceOssResult;
    }

    public void setErrorCodeBuilder(ErrorCodeBuilder errorCodeBuilder) {
        this.errorCodeBuilder = errorCodeBuilder;
    }

    /**
     * Each field is null until set, and toString hands null fields to JsonHelper.toJsonObject as
     * they are.
     */
    public ConnectErrorEntity getConnectError() {
        return connectError;
    }

    public IMServerListEntity getImServerList() {
        return imServerList;
    }

    public RaceHttpResultEntity getRacHttpResult() {
        return racHttpResult;
    }

    public RaceTcpResultEntity getRacTcpResult() {
        return racTcpResult;
    }

    public void setConnectError(ConnectErrorEntity connectError) {
        this.connectError = connectError;
    }

    public void setImServerList(IMServerListEntity imServerList) {
        this.imServerList = imServerList;
    }

    public void setRacHttpResult(RaceHttpResultEntity racHttpResult) {
        this.racHttpResult = racHttpResult;
    }

    public void setRacTcpResult(RaceTcpResultEntity racTcpResult) {
        this.racTcpResult = racTcpResult;
    }

    @Override
    public String toString() {
        // 构建JSON字符串
        StringBuilder sb = new StringBuilder(2048);
        sb.append("{\"@class\":\"ConnectConfigEntity\"");

        // The keys keep the rac prefix of the field names, so readers of this output must look for
        // racTcpResult and racHttpResult.
        sb.append(",\"racTcpResult\":").append(JsonHelper.toJsonObject(racTcpResult));
        sb.append(",\"racHttpResult\":").append(JsonHelper.toJsonObject(racHttpResult));
        sb.append(",\"imServerList\":").append(JsonHelper.toJsonObject(imServerList));
        sb.append(",\"connectError\":").append(JsonHelper.toJsonObject(connectError));

        sb.append("}");

        return sb.toString();
    }
}
