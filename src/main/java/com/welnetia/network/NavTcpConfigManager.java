/*
 * Singleton holding the TCP bucket lists, with entries written as host:port, the form
 * RaceOssByTcpTask parses from bucket.getUrl(). It has only main, backup and inner groups and no
 * enabled flag. getNavConfig copies the lists into a NavConfigEntity. When all lists are empty, it
 * instead logs, records a RaceFailure on the connection's OSS failure list and returns null.
 */
package com.welnetia.network;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.NavConfigEntity;
import com.dradario.network.race.base.RaceFailure;
import com.drasano.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TCP 导航配置：以 TCP 读取连接配置的桶（host:port），按主、备、内部分组
 */
public class NavTcpConfigManager {
    private static final String TAG = "NetWork->NavTcpConfigManager";
    private static final NavTcpConfigManager instance = new NavTcpConfigManager();

    public List<NavConfigEntity.NavBucket> mainList = new ArrayList<>(Arrays.asList(new NavConfigEntity.NavBucket("oss-main.example:9700", "1")));
    public List<NavConfigEntity.NavBucket> backList = new ArrayList<>(Arrays.asList(new NavConfigEntity.NavBucket("oss-back.example:9700", "2")));
    public List<NavConfigEntity.NavBucket> innerList = new ArrayList<>(Arrays.asList(new NavConfigEntity.NavBucket("oss-inner.example:9700", "5")));

    public static NavTcpConfigManager getInstance() {
        return instance;
    }

    /**
     * 连接ID对应的 TCP 导航配置；没有可用的桶时返回 null
     */
    public NavConfigEntity getNavConfig(String id, ConnectErrorEntity connect) {
        if (mainList.isEmpty() && backList.isEmpty() && innerList.isEmpty()) {
            Logger.logTaggedDebug(TAG, "getNavConfig failed, no bucket, id= " + id);
            connect.getOssFailure().add(new RaceFailure(TAG, new RuntimeException("getNavConfig failed, no bucket, id= " + id)));
            return null;
        }
        NavConfigEntity navConfig = new NavConfigEntity();
        navConfig.setMainList(new ArrayList<>(mainList));
        navConfig.setBackList(new ArrayList<>(backList));
        navConfig.setInnerList(new ArrayList<>(innerList));
        // There is no AWS group over TCP, but this is an empty list rather than null, so code
        // walking all four lists needs no null check.
        navConfig.setAwsList(new ArrayList<>());
        // Unlike the HTTP manager, which sets "1".
        navConfig.setDnsStatus("5");
        return navConfig;
    }
}
