/*
 * Packs a message direction and a message type into one list view type and splits it again;
 * direction 1 with type 5 gives 1005, which splits back to 1 and 5. The split only holds for
 * non-negative message types below 1000.
 */
package com.obsarex.jimsdk.jetim.utils;

/**
 * 列表条目类型 = 方向（0 收到，1 发出）* 1000 + 消息类型
 */
public class ViewTypeConvert {

    private static final int DIRECTION_BASE = 1000;

    public static int toViewType(int direction, int messageType) {
        return direction * DIRECTION_BASE + messageType;
    }

    public static int getDirection(int viewType) {
        return viewType / DIRECTION_BASE;
    }

    public static int getMessageType(int viewType) {
        return viewType % DIRECTION_BASE;
    }
}
