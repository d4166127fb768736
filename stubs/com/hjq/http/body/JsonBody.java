// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.body;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A request body holding one JSON text. */
public class JsonBody extends RequestBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String mJson;
    private final byte[] mBytes;

    public JsonBody(String json) {
        mJson = json;
        mBytes = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public String getJson() {
        return mJson;
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        return mBytes.length;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        sink.write(mBytes);
    }

    @NonNull
    @Override
    public String toString() {
        return mJson;
    }
}
