/*
 * Contract for storing MessageTempEntity pairs: add or remove one, clear them all, or read every
 * one.
 */
package com.obsarex.jimsdk.db.interfaces;

import com.obsarex.jimsdk.db.entity.MessageTempEntity;

import java.util.List;

public interface IMessageTempManager {
    void insertMessageTemp(MessageTempEntity entity);
    void deleteMessageTemp(MessageTempEntity entity);
    void clearMessageTemps();
    List<MessageTempEntity> getAll();
}
