/*
 * Callback receiving the deleted MsgBean list and a flag marking group deletion.
 */
package com.owen.im.callback.interfaces;

import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.List;

public interface MessageDeleteListener {
    void onDeleted(List<MsgBean> deletedMessages, boolean isGroupDeletion);
}
