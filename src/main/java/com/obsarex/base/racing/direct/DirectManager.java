package com.obsarex.base.racing.direct;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.http.api.GetConfigApi;
import com.obsarex.base.racing.interfaces.DirectCallback;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.model.BootInfo;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.doo.lat.LatM;
import com.dradario.network.entity.HttpDataEntity;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.RaceHttpResultEntity;
import com.drasano.Logger;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Direct connection to a server given as "host[:port]" (no racing): the system config is read
 * over HTTP from that address and the IM link goes to the same address (the default TCP port
 * when no port is given).
 * The callback runs on the main thread; a failed config read leaves the config info null.
 */
public class DirectManager {
    public static final int DEFAULT_TCP_PORT = 5280;
    private static final DirectManager INSTANCE = new DirectManager();

    public static DirectManager getInstance() {
        return INSTANCE;
    }

    public void getBootInfo(Context context, String server, DirectCallback callback) {
        String host = server;
        String port = "";
        int colon = server == null ? -1 : server.lastIndexOf(':');
        if (colon > 0 && !server.startsWith("//", colon + 1)) {
            host = server.substring(0, colon);
            port = server.substring(colon + 1);
        }
        getBootInfo(context, host, port, callback);
    }

    public void getBootInfo(Context context, String domain, String port, DirectCallback callback) {
        String baseUrl = (domain.contains("://") ? domain : "http://" + domain) + (TextUtils.isEmpty(port) ? "" : ":" + port);
        String host = domain.contains("://") ? domain.substring(domain.indexOf("://") + 3) : domain;
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<BootInfo>() {
            @Override
            public BootInfo doInBackground() {
                BootInfo bootInfo = new BootInfo();
                RaceHttpResultEntity config = fetchConfig(context, baseUrl);
                if (config != null) {
                    List<String> urls = new ArrayList<>();
                    urls.add(baseUrl);
                    config.setUrl(baseUrl);
                    config.setUrlList(urls);
                    bootInfo.setConfigInfo(config);
                }
                String tcpPort = TextUtils.isEmpty(port) ? String.valueOf(DEFAULT_TCP_PORT) : port;
                String tcpAddress = host + ":" + tcpPort;
                List<String> tcpList = new ArrayList<>();
                tcpList.add(tcpAddress);
                bootInfo.setTcpAddress(tcpAddress);
                bootInfo.setTcpList(tcpList);
                // The IM server list is that one address too (the network detection checks it).
                IMServerListEntity.IMServerEndpoint endpoint = new IMServerListEntity.IMServerEndpoint();
                endpoint.setIp(host);
                endpoint.setPort(Integer.parseInt(tcpPort));
                endpoint.setProtocols(Collections.singletonList("tcp"));
                IMServerListEntity servers = new IMServerListEntity();
                servers.setImServers(Collections.singletonList(endpoint));
                bootInfo.setIMServerListEntity(servers);
                return bootInfo;
            }

            @Override
            public void onSuccess(BootInfo result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Reads the system config; the data is either a JSON object or an encrypted string.
     */
    private RaceHttpResultEntity fetchConfig(Context context, String baseUrl) {
        try {
            HttpEngine.release();
            HttpEngine.init(context, baseUrl);
            // No IM link exists yet, so the config comes over HTTP; connecting decides the route later.
            HttpClient.setUseTcp(false);
            String result = HttpEngine.postSync(ApplicationLifecycle.getInstance(), new GetConfigApi(), new ResponseClass<String>() {
            });
            if (result == null) {
                return null;
            }
            Object data = new JSONObject(result).opt("data");
            if (data instanceof String && !((String) data).startsWith("{")) {
                String decrypted = LatM.getInstance().dis(context, (String) data);
                return GsonUtils.fromJson(decrypted, RaceHttpResultEntity.class);
            }
            HttpDataEntity<RaceHttpResultEntity> entity = GsonUtils.fromJson(result, new TypeToken<HttpDataEntity<RaceHttpResultEntity>>() {
            }.getType());
            return entity == null ? null : entity.getData();
        } catch (Exception e) {
            Logger.error("DirectManager", "get system config failed, url=" + baseUrl + ", e=" + e);
            return null;
        }
    }
}
