/*
 * Race task that fetches the same bucket URL as RaceOssByHttpTask through a NettyHttpClient and
 * decodes it with the shared decodeOssResult. A new client is built on each execute and kept in a
 * volatile field so cancel() can reach it. cancelFlag is handed to that client and is also read
 * when an exception arrives. Cancelled requests are therefore reported with false as the third
 * updateConnectError argument.
 */
package com.welnetia.network.race;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.NavConfigEntity;
import com.dradario.network.entity.RaceOssResultEntity;
import com.dradario.network.netty.CustomHttpResponse;
import com.dradario.network.netty.NettyHttpClient;
import com.dradario.network.netty.RequestCancelledException;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.RaceFailure;

import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通过 Netty HTTP 客户端读取桶中的连接配置，与 RaceOssByHttpTask 读取同一地址、同一格式
 */
public class RaceOssByNettyTask extends BaseRaceTask<RaceOssResultEntity> {
    public final String raceTag;
    public final NavConfigEntity.NavBucket bucket;
    public final boolean useInnerProxy;
    public final AtomicBoolean cancelFlag = new AtomicBoolean(false);
    public volatile NettyHttpClient nettyClient;

    public RaceOssByNettyTask(String raceTag, NavConfigEntity.NavBucket bucket, boolean useInnerProxy, int priority, ConnectErrorEntity connectError) {
        super(priority, connectError);
        this.raceTag = raceTag;
        this.bucket = bucket;
        this.useInnerProxy = useInnerProxy;
    }

    @Override
    public RaceOssResultEntity execute() throws Exception {
        String url = bucket.getUrl() + "/" + raceTag;
        CustomHttpResponse response;
        try {
            URI uri = new URI(url);
            // A URI without an explicit port reports -1, so the scheme decides: https gives 443
            // and anything else gives 80.
            int port = uri.getPort() > 0 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
            nettyClient = new NettyHttpClient(10000, 10000, 10000, cancelFlag);
            // TLS is used only for the https scheme.
            nettyClient.setUseSsl("https".equals(uri.getScheme()));
            response = nettyClient.sendGetRequest(uri.getHost(), port, uri.getRawPath());
        } catch (RequestCancelledException e) {
            throw updateConnectError("00", "OssRace failed, call is canceled, url= " + url, false);
        } catch (Exception e) {
            // A cancel that surfaces as some other exception is still reported as a cancellation.
            if (cancelFlag.get()) {
                throw updateConnectError("00", "OssRace failed, call is canceled, url= " + url, false);
            }
            throw updateConnectError("00", "OssRace failed, call is throw exception, url= " + url + ", e= " + e);
        }
        // Only 200-299 pass. The check runs outside the try so its failure is not rewritten as a
        // generic exception.
        if (response.getStatusCode() < 200 || response.getStatusCode() >= 300) {
            throw updateConnectError("00", "OssRace failed, request failed, url= " + url + ", status= " + response.getStatusCode());
        }
        return RaceOssByHttpTask.decodeOssResult(this, bucket, raceTag, response.getContent(), url);
    }

    @Override
    public String getTag() {
        return "netty-" + bucket.getUrl();
    }

    @Override
    public void cancel() {
        // Set before touching the client, so a client created after this call still receives a
        // raised flag.
        cancelFlag.set(true);
        NettyHttpClient client = nettyClient;
        if (client != null) {
            client.cancel();
        }
    }

    @Override
    public List<RaceFailure> getFailureList() {
        return connectError.getOssFailure();
    }
}
