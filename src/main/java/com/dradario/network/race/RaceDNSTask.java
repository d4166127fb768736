/*
 * Resolves one domain's AAAA (IPv6) records through an HTTP resolve endpoint, as one task in a
 * priority-ordered race built on BaseRaceTask. execute signs the query with a SHA-256 hex key over
 * uid, secret, Unix seconds, domain and accessKey, then sends it with OkHttp or with
 * NettyHttpClient depending on useNetty. Both transports turn every failure into the exception
 * from updateConnectError, and pass an extra false argument when the failure looks like a
 * cancellation. Both accept only a non-empty JSON string array as the result. cancel stops the
 * in-flight request through the call or nettyClient field, which the chosen transport assigns once
 * it starts the request.
 */
package com.dradario.network.race;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.netty.CustomHttpResponse;
import com.dradario.network.netty.NettyHttpClient;
import com.dradario.network.netty.RequestCancelledException;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.DecoderUtil;

import java.io.InterruptedIOException;
import java.net.URI;
import java.nio.channels.ClosedChannelException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RaceDNSTask extends BaseRaceTask<String[]> {

    /**
     * uid, accessKey and secret are all folded into the signing key in execute, and only uid and
     * accessKey are sent in clear in the query.
     */
    public final String uid;
    public final String accessKey;
    public final String secret;
    public final String baseUrl;
    public final String domain;
    public final boolean useNetty;
    /**
     * Assigned just before the OkHttp request runs and read by cancel.
     */
    public Call call;

    public NettyHttpClient nettyClient;
    /**
     * Passed to NettyHttpClient at construction, so a cancel on the Netty path is also visible to
     * the client through this flag.
     */
    public final AtomicBoolean cancelFlag = new AtomicBoolean(false);

    public RaceDNSTask(String uid, String accessKey, String secret, String baseUrl, String domain, boolean useNetty, int priority, ConnectErrorEntity connectError) {
        super(priority, connectError);
        this.uid = uid;
        this.accessKey = accessKey;
        this.secret = secret;
        this.baseUrl = baseUrl;
        this.domain = domain;
        this.useNetty = useNetty;
    }

    @Override
    public String getTag() {
        // For baseUrl B the tag is "netty-B" or "http-B", so the same endpoint raced over both
        // transports yields two distinct tags.
        return (useNetty ? "netty" : "http") + "-" + baseUrl;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String[] execute() throws Exception {
        // The same seconds value is hashed into the key and sent as ts, so the server can rebuild
        // the key from the query fields plus the secret.
        long timeTs = System.currentTimeMillis() / 1000;
        // The concatenation order is part of the signature: changing it, or the timestamp unit,
        // changes the key the server must reproduce.
        String ts = uid + secret + timeTs + domain + accessKey;
        String key = DecoderUtil.sha256Hex(ts);

        // The secret itself is never put in the URL; only its hash in key travels.
        String url = String.format("%s/resolve?name=%s&type=AAAA&uid=%s&ak=%s&key=%s&ts=%s&short=1"
                , this.baseUrl
                , domain
                , uid
                , accessKey
                , key
                , timeTs);

        if (useNetty) {
            return requestOverNetty(url);
        } else {
            return requestOverHttp(url);
        }
    }

    /**
     * Builds a fresh client per call with 15 s read and connect timeouts, so no connection pool is
     * shared between race tasks.
     */
    public final String[] requestOverHttp(String url) throws Exception {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.readTimeout(15000, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.connectTimeout(15000, TimeUnit.MILLISECONDS);

        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Response response;
        try {
            Request request = new Request.Builder().url(url).get().build();
            // The call is stored before execute blocks, so a concurrent cancel can abort it.
            call = okHttpClient.newCall(request);
            response = call.execute();
        } catch (InterruptedIOException e) {
            throw updateConnectError("00", "RaceDNSTask failed, call is canceled, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty, false);
        } catch (Exception e) {
            // OkHttp reports an aborted call through various exception messages, so the message is
            // matched to tell a cancellation from a real network error.
            if (e.getMessage() != null && (e.getMessage().contains("cancel") || e.getMessage().contains("Canceled") || e.getMessage().contains("Socket closed") || e.getMessage().contains("stream was reset"))) {
                throw updateConnectError("00", "RaceDNSTask failed, call is canceled, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty, false);
            }
            throw updateConnectError("00", "RaceDNSTask failed, call is throw exception, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", e= " + e);
        }

        // Any non-2xx status fails the task, and the response is closed here because its body will
        // not be read.
        if (!response.isSuccessful()) {
            response.close();
            throw updateConnectError("00", "RaceDNSTask failed, request failed, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", response= " + response);
        }

        if (response.body() == null) {
            throw updateConnectError("00", "RaceDNSTask failed, body is null, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", response= " + response);
        }

        String responseStr = response.body().string();
        if (TextUtils.isEmpty(responseStr)) {
            throw updateConnectError("00", "RaceDNSTask failed, body is empty, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", response= " + response);
        }

        try {
            // The body must be a JSON array of strings such as ["2001:db8::1"]. A body of []
            // parses to length 0 and fails. The exception thrown inside this try is caught by the
            // catch below, which raises a second one with the raw body attached.
            String[] result = GsonUtils.fromJson(responseStr, String[].class);
            if (result == null || result.length <= 0) {
                throw updateConnectError("00", "RaceDNSTask failed, decode failed, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", response= " + response + ", result= " + Arrays.toString(result));
            }

            return result;
        } catch (Exception e) {
            throw updateConnectError("00", "RaceDNSTask failed, decode failed, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", e= " + e + ", response= " + response + ", responseStr= " + responseStr);
        }
    }

    /**
     * Splits the URL into host, port and path so the Netty client can open the socket directly.
     */
    public final String[] requestOverNetty(String url) throws Exception {
        int connectTimeoutMs = 15000;
        int statusCode;
        String statusMessage;
        CustomHttpResponse response1;
        String responseBody;
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            // Fall back to the scheme's default port when none is given
            int port = (uri.getPort() > 0) ? uri.getPort() : ("https".equals(scheme) ? 443 : 80);
            // Raw forms keep percent-encoding intact, so ".../resolve?name=d&..." becomes
            // "/resolve?name=d&...".
            String path = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");

            // The client is kept in a field so cancel can reach it while sendGetRequest is
            // blocked.
            nettyClient = new NettyHttpClient(connectTimeoutMs, 15000, 15000, cancelFlag);
            nettyClient.setUseSsl("https".equals(scheme));
            response1 = nettyClient.sendGetRequest(host, port, path);
            statusCode = response1.getStatusCode();
            statusMessage = response1.getStatusMessage();
            responseBody = response1.getContent();
        } catch (RequestCancelledException | ClosedChannelException | InterruptedException |
                 RejectedExecutionException e) {
            // These exception types are all reported as cancellations, without the exception text.
            throw updateConnectError("00", "RaceDNSTask failed, call is canceled, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty, false);
        } catch (IllegalStateException e) {
            // Only an IllegalStateException carrying this message is treated as a cancellation;
            // any other one is reported with its text.
            if (e.getMessage() != null && e.getMessage().contains("executor not accepting a task")) {
                throw updateConnectError("00", "RaceDNSTask failed, call is canceled, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty, false);
            }

            throw updateConnectError("00", "RaceDNSTask failed, call is throw exception, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", e= " + e);
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().contains("cancel") && e.getMessage().contains("cancel")) {
                throw updateConnectError("00", "RaceDNSTask failed, call is canceled, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty, false);
            }

            throw updateConnectError("00", "RaceDNSTask failed, call is throw exception, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", e= " + e);
        }

        // Status outside 200–299 fails, e.g. 304 or 404, and the body is logged with the status
        // message.
        if (statusCode < 200 || statusCode >= 300) {
            throw updateConnectError("00", "RaceDNSTask failed, request failed, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", response= " + responseBody + ", statusMessage= " + statusMessage);
        }

        if (TextUtils.isEmpty(responseBody)) {
            throw updateConnectError("00", "RaceDNSTask failed, body is null or empty, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", response= " + responseBody);
        }

        try {
            // Same decoding rule as the OkHttp path: a non-empty string array, otherwise a decode
            // failure.
            String[] result = GsonUtils.fromJson(responseBody, String[].class);
            if (result == null || result.length <= 0) {
                throw updateConnectError("00", "RaceDNSTask failed, decode failed, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", response= " + responseBody + ", result= " + Arrays.toString(result));
            }

            return result;
        } catch (Exception e) {
            throw updateConnectError("00", "RaceDNSTask failed, decode failed, url= " + url + ", domain= " + domain + ", useNetty= " + useNetty + ", e= " + e + ", response= " + responseBody);
        }
    }

    @Override
    public void cancel() {
        // The flag is set before the client is read, so a client constructed after this point
        // still starts with the flag already true.
        if (useNetty) {
            cancelFlag.set(true);
            // Reads the field once into a local, so the null check and the cancel act on the same
            // instance.
            NettyHttpClient nettyHttpClient = nettyClient;
            if (null != nettyHttpClient) {
                nettyHttpClient.cancel();
            }
        } else {
            Call call = this.call;
            if (null != call && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

    @Override
    public List<RaceFailure> getFailureList() {
        // DNS failures are collected in the shared error entity's OSS failure list, apart from the
        // HTTP race list.
        return connectError.getOssFailure();
    }
}
