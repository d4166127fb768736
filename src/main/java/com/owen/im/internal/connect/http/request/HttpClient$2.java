package com.owen.im.internal.connect.http.request;

import com.owen.im.internal.connect.http.exception.FailHttpCodeException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class HttpClient$2 implements Callback {

    public HttpClient.Callback callback;

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status is reported without reading the body.
        if (!response.isSuccessful()) {
            callback.onFailure(new IOException("Unexpected code " + response));
            return;
        }

        String body = response.body().string();

        Object result;

        // The target type comes from the callback's generic interface. An exception thrown by
        // onSuccess is also caught here and sent to onFailure.
        try {
            Type type = HttpClient.getCallbackType(callback);
            result = HttpClient.parseResponse(body, type);

            callback.onSuccess(result);
        } catch (FailHttpCodeException e) {
            callback.onFailure(e);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
