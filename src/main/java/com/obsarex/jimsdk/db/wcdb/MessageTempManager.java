/*
 * Stores MessageTempEntity rows in the WCDB table "message_temp" through insert, delete-by-fp,
 * clear and read-all calls, each of which catches and prints any exception instead of passing it
 * to the caller.
 */
package com.obsarex.jimsdk.db.wcdb;

import com.obsarex.jimsdk.db.entity.DBMessageTempEntity;
import com.obsarex.jimsdk.db.entity.MessageTempEntity;
import com.obsarex.jimsdk.db.interfaces.IMessageTempManager;
import com.tencent.wcdb.core.Database;
import com.tencent.wcdb.core.Table;

import java.util.ArrayList;
import java.util.List;

public class MessageTempManager implements IMessageTempManager {

    public final Table<MessageTempEntity> table;

    public MessageTempManager(Database database) {
        table = database.getTable("message_temp", DBMessageTempEntity.INSTANCE);
    }

    @Override
    public void insertMessageTemp(MessageTempEntity messageTempEntity) {
        if (messageTempEntity == null) {
            return;
        }

        try {
            // With insert-or-replace, a row whose primary key matches a stored one overwrites it
            // instead of failing.
            table.insertOrReplaceObject(messageTempEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteMessageTemp(MessageTempEntity messageTempEntity) {
        if (messageTempEntity == null) {
            return;
        }

        try {
            // Deletion matches on the fp column only, so every stored row sharing this entity's fp
            // is removed, not just an identical object.
            table.deleteObjects(DBMessageTempEntity.fp.eq(messageTempEntity.getFp()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearMessageTemps() {
        try {
            table.deleteObjects();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<MessageTempEntity> getAll() {
        try {
            return table.getAllObjects();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed read returns an empty list, so callers cannot tell a failed query from an
            // empty table.
            return new ArrayList<>();
        }
    }
}
