/*
 * Races one JSON-RPC endpoint by sending an eth_call against the contract in the adapter's config
 * and returns the decoded string together with the url and elapsed milliseconds. rpcAdapter
 * supplies the config, encodes callData and decodes the hex result, while this task owns the HTTP
 * exchange and error reporting. Every failure inside execute goes to updateConnectError with code
 * "10". The outer catch passes a RaceException through unchanged and wraps any other exception
 * with its message.
 */
package com.dradario.network.race;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradario.network.BuildConfig;
import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.RpcConfig;
import com.dradario.network.entity.RpcRequest;
import com.dradario.network.entity.RpcResult;
import com.dradario.network.exception.RaceException;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.RaceFailure;

import java.io.InterruptedIOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * RPC chain task - used for race
 */
public class RaceRpcTask extends BaseRaceTask<RpcResult> {
    
    public final String url;
    public final String callData;
    /**
     * Supplies the contract address and the ABI encoding and decoding, so this task never
     * interprets callData itself.
     */
    public final RaceWithRpc rpcAdapter;
    public Call call;
    
    public RaceRpcTask(String url, String callData, int priority, ConnectErrorEntity connectError, RaceWithRpc rpcAdapter) {
        super(priority, connectError);
        this.url = url;
        this.callData = callData;
        this.rpcAdapter = rpcAdapter;
    }
    
    @Override
    public String getTag() {
        return url;
    }
    
    @Override
    public RpcResult execute() throws Exception {
        // Taken before config lookup and encoding, so responseTime also counts adapter work, not
        // just the network round trip.
        long startTime = System.currentTimeMillis();
        
        try {
            // Get RPC Config
            RpcConfig rpcConfig = rpcAdapter.getRpcConfig();
            
            // Encode call data
            String encodedData = rpcAdapter.encodeCallData(callData);
            
            // Build RPC request
            Map<String, Object> transaction = new HashMap<>();
            // Builds the standard eth_call params, e.g. [{"to":address,"data":encoded},"latest"],
            // querying the most recent block.
            transaction.put("to", rpcConfig.getContractAddress());
            transaction.put("data", encodedData);
            
            List<Object> params = new ArrayList<>();
            params.add(transaction);
            params.add("latest");
            
            RpcRequest rpcRequest = new RpcRequest("eth_call", params);
            
            // Send request
            String jsonRequest = new Gson().toJson(rpcRequest);
            RequestBody requestBody = RequestBody.create(
                    jsonRequest,
                    MediaType.parse("application/json")
            );
            
            // A fresh client per task with 10 s read, write and connect timeouts.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(10000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
            builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
            // With this build flag set the system proxy is bypassed.
            if (BuildConfig.DISABLE_PROXY) {
                builder.proxy(Proxy.NO_PROXY);
            }

            OkHttpClient client = builder.build();
            
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            
            Response response;
            try {
                // Stored before execute blocks so cancel can abort the call.
                call = client.newCall(request);
                response = call.execute();
            } catch (InterruptedIOException e) {
                throw updateConnectError("10", "RpcRace failed, call is canceled, url= " + url, false);
            } catch (Exception e) {
                // Aborted calls are recognised by message and reported with the extra false
                // argument.
                if (e.getMessage() != null && (e.getMessage().contains("cancel") || e.getMessage().contains("Canceled") || e.getMessage().contains("Socket closed") || e.getMessage().contains("stream was reset"))) {
                    throw updateConnectError("10", "RpcRace failed, call is canceled, url= " + url, false);
                }

                throw updateConnectError("10", "RpcRace failed, call is throw exception, url= " + url + ", e= " + e);
            }
            
            if (!response.isSuccessful()) {
                response.close();
                throw updateConnectError("10", "RpcRace failed, request failed, response= " + response);
            }
            
            if (response.body() == null) {
                throw updateConnectError("10", "RpcRace failed, body is null, response= " + response);
            }
            
            String responseBody = response.body().string();
            if (responseBody == null || responseBody.isEmpty()) {
                throw updateConnectError("10", "RpcRace failed, body is empty, response= " + response);
            }
            
            // Parse response
            JsonObject jsonResponse = new JsonParser().parse(responseBody).getAsJsonObject();
            
            // Check for errors
            if (jsonResponse.has("error")) {
                // A JSON-RPC error member fails the task even on HTTP 200.
                throw updateConnectError("10", "RpcRace failed, RPC error: " + jsonResponse.get("error") + ", url= " + url);
            }
            
            // A reply without result throws here and is wrapped by the outer catch with its
            // message.
            String resultHex = jsonResponse.get("result").getAsString();
            
            // Decode result using adapter
            String decodedResult = rpcAdapter.decodeAbiString(resultHex);
            
            long responseTime = System.currentTimeMillis() - startTime;
            return new RpcResult(decodedResult, url, responseTime);
            
        } catch (Exception e) {
            // Lets a RaceException raised above keep its original message instead of being wrapped
            // a second time.
            if (e instanceof RaceException) {
                throw e;
            }
            throw updateConnectError("10", "RpcRace failed, exception: " + e.getMessage() + ", url= " + url);
        }
    }
    
    @Override
    public void cancel() {
        Call call = this.call;
        if (null != call && !call.isCanceled()) {
            // Only an unfinished, not yet cancelled call is cancelled; before execute assigns it,
            // call is null and nothing happens.
            call.cancel();
        }
    }
    
    @Override
    public List<RaceFailure> getFailureList() {
        // RPC failures are recorded in the same HTTP failure list that RaceHttpTask uses.
        return connectError.getHttpFailure();
    }
}
