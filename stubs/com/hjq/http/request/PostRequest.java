// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.body.JsonBody;
import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostRequest extends HttpRequest<PostRequest> {

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

    @Override
    protected Request createRequest(String url, Map<String, Object> params,
                                    Map<String, String> headers, BodyType bodyType) {
        RequestBody body;
        if (bodyType == BodyType.JSON) {
            body = new JsonBody(GsonFactory.getSingletonGson().toJson(params));
        } else {
            // Every value becomes a string form field here, files included; EasyHttp instead sends
            // a multipart body when a value is a File.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = form.build();
        }
        return new Request.Builder().url(url).headers(Headers.of(headers)).post(body).build();
    }
}
