package com.obsarex.jimsdk.utils;

/**
 * 刷新 token 时 OkHttp 与 TCP 两条通道共用的锁
 */
public class LockUtil {
    public static final Object LOCK = new Object();
}
