/*
 * Keeps sensitive words per server in the WCDB table "sensitive". Saving stamps each word with the
 * server before writing it, and reading returns only that server's words whose status is 0. One
 * lock serialises reads and writes, and failures are printed and swallowed.
 */
package com.obsarex.jimsdk.db.wcdb;

import com.obsarex.jimsdk.db.entity.DBSensitiveWordEntity;
import com.obsarex.jimsdk.db.entity.SensitiveWordEntity;
import com.obsarex.jimsdk.db.interfaces.ISensitiveWordManager;
import com.tencent.wcdb.core.Database;
import com.tencent.wcdb.core.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SensitiveWordManager implements ISensitiveWordManager {

    public final Table<SensitiveWordEntity> table;

    public final Lock lock = new ReentrantLock();

    public SensitiveWordManager(Database database) {
        table = database.getTable("sensitive", DBSensitiveWordEntity.INSTANCE);
    }

    @Override
    public List<SensitiveWordEntity> getSensitiveWords(String iServer) {
        // The lock is released in finally, so a failing query still frees it before the empty-list
        // fallback below is returned.
        lock.lock();
        try {
            return table.getAllObjects(DBSensitiveWordEntity.server
                    .eq(iServer)
                    .and(
                            DBSensitiveWordEntity.status
                                    .eq(0)
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        return new ArrayList<>();
    }

    @Override
    public void saveSensitiveWords(String iServer, List<SensitiveWordEntity> sensitiveWordEntity) {
        if (sensitiveWordEntity == null) {
            return;
        }
        lock.lock();
        try {
            // The server is written into each caller-supplied entity in place, so the passed
            // objects themselves are changed before insert-or-replace stores them.
            for (SensitiveWordEntity word : sensitiveWordEntity) {
                word.setServer(iServer);
            }
            table.insertOrReplaceObjects(sensitiveWordEntity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

}
