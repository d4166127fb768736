package com.owen.im.net.listener.util;

/**
 * Kind of the active network; AUTO in an annotation means any kind.
 */
public enum NetType {
    AUTO,
    WIFI,
    TYPE2G,
    TYPE3G,
    TYPE4G,
    TYPE5G,
    NONE
}
