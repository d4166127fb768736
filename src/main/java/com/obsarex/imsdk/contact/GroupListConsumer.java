/*
 * Casts each item it receives to GroupListEntity and passes it to GroupListSaveTask.handleGroup;
 * an item of any other type throws ClassCastException.
 */
package com.obsarex.imsdk.contact;

import com.obsarex.jimsdk.db.entity.GroupListEntity;

import java.util.function.Consumer;

/**
 * 将群列表项转交给 ContactInitializer 处理.
 */
public final class GroupListConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        GroupListSaveTask.handleGroup((GroupListEntity) obj);
    }
}
