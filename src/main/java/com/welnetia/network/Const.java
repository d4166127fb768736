package com.welnetia.network;

/**
 * 常量
 */
public interface Const {

}
