/*
 * Records one @Network method found on a listener, with its single parameter type (kept as
 * targetClass) and the annotation's netType; findAnnotatedMethods builds these and dispatchNetType
 * reads them to choose and call methods.
 */
package com.owen.im.net.listener.bean;

import com.owen.im.net.listener.util.NetType;

import java.lang.reflect.Method;

/**
 * Desc   : 方法管理
 */
public class MethodManager {
    public Class<?> targetClass;
    public NetType netType;
    public Method method;

    public MethodManager(Class<?> targetClass, NetType netType, Method method) {
        this.targetClass = targetClass;
        this.netType = netType;
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    public NetType getNetType() {
        return netType;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }
}
