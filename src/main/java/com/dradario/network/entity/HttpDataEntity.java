/*
 * The three fields have no setters or constructor; this class only reads them, and each reply
 * fills them in.
 */
package com.dradario.network.entity;

/**
 * 接口返回的统一结构 {code, msg, data}
 */
public class HttpDataEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
