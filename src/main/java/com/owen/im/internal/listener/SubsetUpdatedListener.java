/*
 * Listener with two subset callbacks: one for the name and the mute, do-not-disturb and top flags,
 * and one for unread, update time, pull state and visibility.
 */
package com.owen.im.internal.listener;

public interface SubsetUpdatedListener {
    void onSubsetInfoUpdated(String subsetId, String subsetName,boolean is_mute, boolean is_dont_disturb,boolean is_top);
    void onSubsetStatusUpdated(String subsetId,String unread_msgs,long updateTime,int pullState,boolean is_show,boolean is_mute,boolean is_top);
}
