package com.owen.im.internal.connect.http.request;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class HttpClient$4 implements Callback {

    public HttpClient.Callback callback;
    public String url;

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the status check so the error text can include it. It is empty
        // when the response has none.
        String body = response.body() != null ? response.body().string() : "";

        if (!response.isSuccessful()) {
            String errorMsg = String.format("response url: %s\nresponse content: %s", url, body);

            callback.onFailure(new IOException("Unexpected code " + response));
            return;
        }

        Object result;

        // A body that is not JSON fails in JsonParser before parseResponse runs. Exceptions from
        // onSuccess are routed to onFailure as well.
        try {
            String responseMsg = String.format("response url: %s\nresponse content: %s", url, HttpClient.prettyGson.toJson(JsonParser.parseString(body)));

            Type type = HttpClient.getCallbackType(callback);
            result = HttpClient.parseResponse(body, type);

            callback.onSuccess(result);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
