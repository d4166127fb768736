/*
 * Races one node by POSTing a signed request to its getSystemConfig endpoint and returns the
 * parsed config tagged with the node's normalised URL. execute first normalises raceEntity's URL
 * (scheme chosen by node type, default port appended) and writes it back, so getTag and the
 * returned entity both see the normalised form afterwards. The body's "data" is either plain JSON
 * parsed directly or an opaque string passed through LatM.dis before parsing. Transport and HTTP
 * failures go to updateConnectError with code "10", parsing and decryption failures with "11".
 */
package com.dradario.network.race;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.doo.lat.LatM;
import com.google.gson.reflect.TypeToken;
import com.dradario.network.BuildConfig;
import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.HttpDataEntity;
import com.dradario.network.entity.NetRaceEntity;
import com.dradario.network.entity.RaceHttpResultEntity;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.Utils;
import com.drasano.Logger;

import java.io.InterruptedIOException;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class RaceHttpTask extends BaseRaceTask<RaceHttpResultEntity> {

    /**
     * Mutated by execute, which replaces its URL with the normalised one.
     */
    public NetRaceEntity raceEntity;
    public Call call;

    /**
     * Lets subclasses exist with priority 0 and no error entity.
     */
    protected RaceHttpTask() {
        super(0, null);
    }

    /**
     * 旧版竞速（welnetia RaceWithHttp）按节点创建任务，raceTag 为连接 ID
     */
    public RaceHttpTask(String raceTag, NetRaceEntity raceEntity, int priority, ConnectErrorEntity connectError) {
        super(priority, connectError);
        this.raceEntity = raceEntity;
    }

    @Override
    public String getTag() {
        // Returns the raw URL before execute runs and the normalised one after, since execute
        // rewrites raceEntity's URL.
        return raceEntity.getUrl();
    }

    @Override
    public RaceHttpResultEntity execute() throws Exception {
        boolean nodeIp = Utils.isIpNodeType(raceEntity.getNodeType());
        String url = Utils.normalizeScheme(raceEntity.getUrl(), nodeIp);
        url = Utils.appendDefaultPort(url);
        // Stored back before the path is appended, so the result's URL is the bare node base, not
        // the endpoint.
        raceEntity.setUrl(url);
        url = raceEntity.getUrl() + "/biz/system/v2/getSystemConfig";
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        // A build flag makes the request bypass any system proxy, so the race measures the direct
        // route to the node.
        if (BuildConfig.DISABLE_PROXY) {
            builder.proxy(Proxy.NO_PROXY);
        }
        OkHttpClient client = builder.build();
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        JSONObject object = new JSONObject();
        object.put("projectId", "");
        // The same millisecond value is sent in the timestamp header and fed to the signature, so
        // the two must stay paired.
        long systemTime = System.currentTimeMillis();
        String signature = LatM.getInstance().isv(com.blankj.utilcode.util.Utils.getApp(), "getSystemConfig", "system/v2/getSystemConfig", systemTime);
        RequestBody requestBody = RequestBody.create(String.valueOf(object), mediaType);
        Request request = new Request.Builder()
                .addHeader("ZTID", raceEntity.getTraceId())
                .addHeader("timestamp", systemTime + "")
                .addHeader("signature", signature)
                .url(url).post(requestBody).build();
        Response response;
        try {
            // Kept in the field before blocking so cancel can abort it.
            call = client.newCall(request);
            response = call.execute();
        } catch (InterruptedIOException e) {
            throw updateConnectError("10", "HttpRace failed, call is canceled, url= " + url, false);
        } catch (Exception e) {
            // Message matching classifies aborted calls as cancellations, reported with the extra
            // false argument.
            if (e.getMessage() != null && (e.getMessage().contains("cancel") || e.getMessage().contains("Canceled") || e.getMessage().contains("Socket closed") || e.getMessage().contains("stream was reset"))) {
                throw updateConnectError("10", "HttpRace failed, call is canceled, url= " + url, false);
            }

            throw updateConnectError("10", "HttpRace failed, call is throw exception, url= " + url + ", e= " + e);
        }

        if (!response.isSuccessful()) {
            response.close();
            throw updateConnectError("10", "HttpRace failed, request failed, response= " + response);
        }

        if (response.body() == null) {
            throw updateConnectError("10", "HttpRace failed, body is null, response= " + response);
        }

        String result = response.body().string();
        if (TextUtils.isEmpty(result)) {
            throw updateConnectError("10", "HttpRace failed, body is empty, response= " + response);
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString returns a non-string value in string form, which is why the instanceof
            // test is also needed.
            String decrypt = jsonObject.optString("data", "");
            // Takes the plain branch when data is missing or empty, is not a JSON string (e.g. a
            // nested object), or is a string starting with "{". Otherwise data is treated as an
            // encoded string.
            if (TextUtils.isEmpty(decrypt) || !(jsonObject.opt("data") instanceof String)
                    || decrypt.startsWith("{")) {
                HttpDataEntity<RaceHttpResultEntity> dataEntity = GsonUtils.fromJson(result, new TypeToken<HttpDataEntity<RaceHttpResultEntity>>() {
                }.getType());
                RaceHttpResultEntity raceHttpResultEntity = dataEntity.getData();
                raceHttpResultEntity.setUrl(raceEntity.getUrl());
                Logger.info(TAG, "HttpRace success, url= " + url + ", result= " + result);
                return raceHttpResultEntity;
            } else {
                HttpDataEntity<String> dataEntity = GsonUtils.fromJson(result, new TypeToken<HttpDataEntity<String>>() {
                }.getType());
                try {
                    // The decoded text must itself be JSON for RaceHttpResultEntity.
                    String dec = LatM.getInstance().dis(com.blankj.utilcode.util.Utils.getApp(), dataEntity.getData());
                    RaceHttpResultEntity raceHttpResultEntity = GsonUtils.fromJson(dec, RaceHttpResultEntity.class);
                    raceHttpResultEntity.setUrl(raceEntity.getUrl());
                    Logger.info(TAG, "HttpRace success, url= " + url + ", result= " + result);
                    return raceHttpResultEntity;
                } catch (Exception e) {
                    // This "11" exception is caught by the outer catch, which raises another "11"
                    // failure with the parse-failed message.
                    throw updateConnectError("11", "HttpRace response decrypt failed, url= " + url + ", e=" + e);
                }
            }
        } catch (Exception e) {
            throw updateConnectError("11", "HttpRace response parsed failed, url= " + url + ", e=" + e);
        }
    }

    @Override
    public void cancel() {
        Call call = this.call;
        if (null != call && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public List<RaceFailure> getFailureList() {
        // Shares the HTTP failure list of the error entity with the RPC race task.
        return connectError.getHttpFailure();
    }
}
