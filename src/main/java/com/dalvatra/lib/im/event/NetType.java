package com.dalvatra.lib.im.event;

/**
 * 网络类型
 */
public enum NetType {
    NET_DISCONNECT, //无网络
    NET_WIFI, //wifi网络
    /**
     * getNetType also returns this for any connected type other than wifi.
     */
    NET_MOBILE //移动网络
}
