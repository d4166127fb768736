/*
 * Singleton holding the HTTP bucket lists used to fetch connection config, in four public, mutable
 * groups seeded with one bucket each. getNavConfig turns them into a NavConfigEntity holding
 * copies of each list, so later edits to the lists leave an earlier result unchanged. When every
 * group is empty, it logs, appends a RaceFailure to the connection's OSS failure list and returns
 * null; the race tasks report through that same list. The enabled flag is exposed by getEnabled
 * but not consulted by getNavConfig.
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
 * HTTP 导航配置：以 HTTP 读取连接配置的桶（URL），按主、备、内部、AWS 分组；可关闭
 */
public class NavHttpConfigManager {
    private static final String TAG = "NetWork->NavHttpConfigManager";
    private static final NavHttpConfigManager instance = new NavHttpConfigManager();

    public boolean enabled = true;
    public List<NavConfigEntity.NavBucket> mainList = new ArrayList<>(Arrays.asList(new NavConfigEntity.NavBucket("https://oss-main.example", "1")));
    public List<NavConfigEntity.NavBucket> backList = new ArrayList<>(Arrays.asList(new NavConfigEntity.NavBucket("https://oss-back.example", "2")));
    public List<NavConfigEntity.NavBucket> innerList = new ArrayList<>(Arrays.asList(new NavConfigEntity.NavBucket("https://oss-inner.example", "5")));
    public List<NavConfigEntity.NavBucket> awsList = new ArrayList<>(Arrays.asList(new NavConfigEntity.NavBucket("https://oss-aws.example", "7")));

    public static NavHttpConfigManager getInstance() {
        return instance;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * 连接ID对应的 HTTP 导航配置；没有可用的桶时返回 null
     */
    public NavConfigEntity getNavConfig(String id, ConnectErrorEntity connect) {
        // connect is only used on this path, so it must be non-null whenever all four lists can be
        // empty.
        if (mainList.isEmpty() && backList.isEmpty() && innerList.isEmpty() && awsList.isEmpty()) {
            Logger.logTaggedDebug(TAG, "getNavConfig failed, no bucket, id= " + id);
            connect.getOssFailure().add(new RaceFailure(TAG, new RuntimeException("getNavConfig failed, no bucket, id= " + id)));
            return null;
        }
        NavConfigEntity navConfig = new NavConfigEntity();
        navConfig.setMainList(new ArrayList<>(mainList));
        navConfig.setBackList(new ArrayList<>(backList));
        navConfig.setInnerList(new ArrayList<>(innerList));
        navConfig.setAwsList(new ArrayList<>(awsList));
        navConfig.setDnsStatus("1");
        return navConfig;
    }
}
