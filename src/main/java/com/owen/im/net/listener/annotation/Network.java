/*
 * Marks a listener method that NetworkManager calls by reflection when the network type changes;
 * runtime retention lets getAnnotation find it.
 */
package com.owen.im.net.listener.annotation;

import androidx.annotation.Keep;

import com.owen.im.net.listener.util.NetType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Desc   : 网络变换注解
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface Network {
    NetType netType() default NetType.AUTO;
}
