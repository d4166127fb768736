/*
 * Holds the startup data as a plain bean: the system configuration, the OSS node settings, a
 * single TCP address alongside a list of TCP addresses, and the IM server list. Each field has a
 * plain getter and setter, and nothing is validated or copied, so a caller that changes a returned
 * list changes the stored one.
 */
package com.obsarex.jimsdk.model;

import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.RaceHttpResultEntity;

import java.util.List;

/**
 * 启动信息：系统配置、OSS 节点、TCP 地址与 IM 服务器列表，序列化后保存在 SP 中
 */
public class BootInfo {
    private RaceHttpResultEntity configInfo;
    private OssInfo ossInfo;
    private String tcpAddress;
    private List<String> tcpList;
    private IMServerListEntity imServerListEntity;

    public RaceHttpResultEntity getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(RaceHttpResultEntity configInfo) {
        this.configInfo = configInfo;
    }

    public OssInfo getOssInfo() {
        return ossInfo;
    }

    public void setOssInfo(OssInfo ossInfo) {
        this.ossInfo = ossInfo;
    }

    public String getTcpAddress() {
        return tcpAddress;
    }

    public void setTcpAddress(String tcpAddress) {
        this.tcpAddress = tcpAddress;
    }

    public List<String> getTcpList() {
        return tcpList;
    }

    public void setTcpList(List<String> tcpList) {
        this.tcpList = tcpList;
    }

    public IMServerListEntity getIMServerListEntity() {
        return imServerListEntity;
    }

    public void setIMServerListEntity(IMServerListEntity imServerListEntity) {
        this.imServerListEntity = imServerListEntity;
    }

    @Override
    public String toString() {
        // toString leaves out the IM server list.
        return "BootInfo{configInfo=" + configInfo + ", ossInfo=" + ossInfo + ", tcpAddress='" + tcpAddress
                + "', tcpList=" + tcpList + '}';
    }
}
