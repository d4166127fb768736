/*
 * Fetches an image URL for Glide through an OkHttp call factory and hands Glide the stream
 * returned by XORCipherUtil.decryptStreamBySize instead of the raw response bytes. loadData builds
 * and enqueues the request with this object as the OkHttp callback. The result arrives later in
 * onResponse or onFailure, which report to the Glide callback saved by loadData. The response body
 * and wrapped stream are kept in fields so cleanup can close them, and cancel reaches the
 * in-flight call through the volatile field.
 */
package com.obsarex.jimsdk.imageloader.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;
import com.obsarex.jimsdk.utils.XORCipherUtil;
import com.drasano.LoganHelper;
import com.drasano.RecordHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CustomGlideStreamFetcher implements DataFetcher<InputStream>, Callback {

    public final Call.Factory callFactory;
    public final GlideUrl glideUrl;
    public InputStream stream;
    public ResponseBody responseBody;
    public DataCallback<? super InputStream> callback;
    /**
     * Written by loadData and read by cancel, which may run on another thread, hence volatile.
     */
    public volatile Call call;

    public CustomGlideStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        // Copied to a local so the null check and the cancel use the same reference.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Stored before enqueue, because the response callbacks can fire on OkHttp threads as soon
        // as the call is queued and they read this field.
        this.callback = callback;
        call = callFactory.newCall(request);
        call.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        responseBody = response.body();
        if (response.isSuccessful()) {
            // OkHttp reports -1 when the server sends no length; the same value bounds the Glide
            // ContentLengthInputStream and is passed to the decrypt step.
            long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            InputStream decryptInputStream;
            try {
                decryptInputStream = XORCipherUtil.decryptStreamBySize(stream, contentLength);
            } catch (Exception e) {
                // Any exception from the decrypt step fails the load and is logged through
                // LoganHelper and RecordHelper with the URL and length; the return skips
                // onDataReady.
                callback.onLoadFailed(e);
                LoganHelper.getInstance().logException("EncryptFile", String.format("文件解密失败，调用类：%s,失败原因：%s", CustomGlideStreamFetcher.class.getSimpleName(), e));
                RecordHelper.getInstance().recordImage(glideUrl.toStringUrl(), "onResponse XOR decrypt failed, "
                        + "contentLength: " + contentLength
                        + ", e= " + e, e);
                return;
            }
            callback.onDataReady(decryptInputStream);
        } else {
            // Responses outside the 2xx range fail with Glide's HttpException carrying the status
            // message and code, e.g. 404.
            HttpException exception = new HttpException(response.message(), response.code());
            callback.onLoadFailed(exception);
        }
    }
}
