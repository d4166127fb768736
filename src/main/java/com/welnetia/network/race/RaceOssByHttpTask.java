/*
 * Race task that fetches one bucket's encrypted connection config over OkHttp and decodes it into
 * a RaceOssResultEntity. execute builds the URL from the bucket and raceTag and runs a GET through
 * the proxy from toProxy. It then hands the body to decodeOssResult, which the Netty and TCP tasks
 * reuse. Every failure is thrown as the result of updateConnectError, and cancellations pass false
 * as its third argument. cancel() may run on another thread and aborts the in-flight call.
 */
package com.welnetia.network.race;

import com.blankj.utilcode.util.GsonUtils;
import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.NavConfigEntity;
import com.dradario.network.entity.RaceOssResultEntity;
import com.dradario.network.exception.RaceException;
import com.dradario.network.proxy.ProxyConfig;
import com.dradario.network.proxy.ProxyManager;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.DecoderUtil;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通过 HTTP 读取桶中的连接配置（bucket.url + "/" + 连接ID），内容为 Base64 + AES 加密的 JSON（密钥为连接ID）
 */
public class RaceOssByHttpTask extends BaseRaceTask<RaceOssResultEntity> {
    public final String raceTag;
    public final NavConfigEntity.NavBucket bucket;
    public final boolean useInnerProxy;
    public volatile Call call;

    public RaceOssByHttpTask(String raceTag, NavConfigEntity.NavBucket bucket, boolean useInnerProxy, int priority, ConnectErrorEntity connectError) {
        super(priority, connectError);
        this.raceTag = raceTag;
        this.bucket = bucket;
        this.useInnerProxy = useInnerProxy;
    }

    @Override
    public RaceOssResultEntity execute() throws Exception {
        // A bucket URL B and tag T give B/T; a trailing slash on B would yield a double slash.
        String url = bucket.getUrl() + "/" + raceTag;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // Resolved on each execution, so a proxy change applies to the next task.
        builder.proxy(toProxy(useInnerProxy));
        String body;
        try {
            // Stored in the volatile field before executing, so cancel() on another thread can
            // reach the running call.
            call = builder.build().newCall(new Request.Builder().url(url).get().build());
            try (Response response = call.execute()) {
                // Any status outside 200-299, or a missing body, is a failure.
                if (!response.isSuccessful() || response.body() == null) {
                    throw updateConnectError("00", "OssRace failed, request failed, url= " + url + ", response= " + response);
                }
                body = response.body().string();
            }
        } catch (RaceException e) {
            // A RaceException passes through as is instead of being reported again by the generic
            // handler below.
            throw e;
        } catch (Exception e) {
            // cancel() makes execute fail with an exception, and isCanceled tells that apart from
            // a network error.
            if (call != null && call.isCanceled()) {
                throw updateConnectError("00", "OssRace failed, call is canceled, url= " + url, false);
            }
            throw updateConnectError("00", "OssRace failed, call is throw exception, url= " + url + ", e= " + e);
        }
        // Decoding sits outside the try, so its failures keep decodeOssResult's own messages.
        return decodeOssResult(this, bucket, raceTag, body, url);
    }

    /**
     * 解密桶内容并解析为 OSS 结果，记录来源桶
     */
    public static RaceOssResultEntity decodeOssResult(BaseRaceTask<RaceOssResultEntity> task, NavConfigEntity.NavBucket bucket,
                                                      String id, String body, String url) throws Exception {
        RaceOssResultEntity result;
        try {
            // The body is trimmed first so surrounding whitespace or newlines do not reach the
            // decryptor; id doubles as the key.
            result = GsonUtils.fromJson(DecoderUtil.aesEcbDecryptString(body.trim(), id), RaceOssResultEntity.class);
        } catch (Exception e) {
            throw task.updateConnectError("00", "OssRace failed, decode failed, url= " + url + ", e= " + e);
        }
        // Only null endpoints fail here; an empty list is accepted.
        if (result == null || result.getEndpoints() == null) {
            throw task.updateConnectError("00", "OssRace failed, no endpoints, url= " + url);
        }
        result.setBucket(bucket);
        return result;
    }

    /**
     * 内置代理（useInnerProxy）或当前代理配置对应的 java.net.Proxy
     */
    public static Proxy toProxy(boolean useInnerProxy) {
        ProxyConfig config = useInnerProxy ? ProxyManager.getInstance().getInnerConfig() : ProxyManager.getInstance().getCurrentConfig();
        if (config.type == ProxyManager.ProxyType.HTTP) {
            return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(config.host, config.port));
        }
        if (config.type == ProxyManager.ProxyType.SOCKS5) {
            return new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(config.host, config.port));
        }
        return Proxy.NO_PROXY;
    }

    @Override
    public String getTag() {
        return "http-" + bucket.getUrl();
    }

    @Override
    public void cancel() {
        Call c = call;
        if (c != null && !c.isCanceled()) {
            c.cancel();
        }
    }

    @Override
    public List<RaceFailure> getFailureList() {
        return connectError.getOssFailure();
    }
}
