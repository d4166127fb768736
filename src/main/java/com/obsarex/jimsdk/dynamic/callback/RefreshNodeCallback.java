package com.obsarex.jimsdk.dynamic.callback;

/**
 * 节点刷新回调
 */
public interface RefreshNodeCallback {
}
