/*
 * A generic envelope that Gson fills from response JSON with the business code, message, payload
 * and trace id. The response date is not read from the JSON; RequestHandler sets it afterwards
 * from the HTTP date header.
 */
package com.obsarex.jimsdk.http.core;

import com.google.gson.annotations.SerializedName;

public class HttpData<T> {
    /**
     * 返回码
     */
    private int code;

    /**
     * 提示语
     */
    @SerializedName(value = "msg", alternate = {"message"})
    private String message;

    /**
     * 数据
     */
    private T data;

    private String responseDate;

    /**
     * 追踪 id
     */
    private String traceId;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    /**
     * getMsg and getMessage return the same field, which Gson fills from either a "msg" or a
     * "message" key.
     */
    public String getMsg() {
        return message;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isSuccess() {
        // 10000 表示业务成功
        return code == 10000;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }
}
