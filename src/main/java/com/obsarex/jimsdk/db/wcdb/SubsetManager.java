/*
 * Stores subset rows in the WCDB table "subset" and puts a 100-entry LRU cache keyed by ugUuid in
 * front of them. Writes go to the table first and then to the cache. Lookups try the cache before
 * querying the table and cache what they find. Deletes and clears also drop cache entries. A
 * subset with ugType -1 is the root: caching it records its uuid in rootUuid, which lets a null
 * uuid find the root in the cache. One reentrant lock guards the cache and most table writes, so
 * methods already holding it can call the cache helpers.
 */
package com.obsarex.jimsdk.db.wcdb;

import android.text.TextUtils;
import android.util.LruCache;

import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.DBSubsetEntity;
import com.obsarex.jimsdk.db.entity.SubsetEntity;
import com.obsarex.jimsdk.db.interfaces.ISubsetManager;
import com.tencent.wcdb.core.Database;
import com.tencent.wcdb.core.Table;
import com.tencent.wcdb.winq.Expression;
import com.tencent.wcdb.winq.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SubsetManager implements ISubsetManager {

    public final Table<SubsetEntity> table;

    public final Lock lock = new ReentrantLock();

    /**
     * Android's LruCache counts each entry as one by default, so at most 100 subsets stay cached
     * and the least recently used one is evicted first.
     */
    public final LruCache<String, SubsetEntity> cache = new LruCache<>(100);

    /**
     * Empty until a root subset (ugType -1) passes through putToCache; getFromCache needs it to
     * serve null-uuid lookups.
     */
    public String rootUuid = "";

    public SubsetManager(Database database) {
        table = database.getTable("subset", DBSubsetEntity.INSTANCE);
    }

    @Override
    public void saveSubsets(List<SubsetEntity> subset) {
        if (subset == null || subset.isEmpty()) {
            return;
        }
        lock.lock();
        try {
            table.insertOrReplaceObjects(subset);
            for (int i = 0; i < subset.size(); i++) {
                // Each saved subset is cached under its own ugUuid; putToCache skips entries with
                // an empty uuid.
                putToCache(subset.get(i).getUgUuid(), subset.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List<SubsetEntity> getAllSubsets() {
        long timeMillis = System.currentTimeMillis();
        try {
            // Results come straight from the table in ascending ugOrder, and they are neither read
            // from nor added to the cache.
            List<SubsetEntity> subsetEntities = table.getAllObjects(DBSubsetEntity.ugOrder.order(Order.Asc));

            new StringBuilder().append(System.currentTimeMillis() - timeMillis).append("");
            return subsetEntities;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    public void clearSubsets() {
        try {
            table.deleteObjects();
            // The cache is cleared after the table; if the delete throws, the cache is left as it
            // was.
            clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveSubset(SubsetEntity subset) {
        if (subset == null) {
            return;
        }
        lock.lock();
        try {
            table.insertOrReplaceObject(subset);
            putToCache(subset.getUgUuid(), subset);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public SubsetEntity getSubsetByUuid(String iUuid) {
        if (TextUtils.isEmpty(iUuid)) {
            return null;
        }
        try {
            // The argument is first tried as a subset uuid. When no subset matches, it is treated
            // as a contact uuid and the contact's ugUuid is looked up instead, which for a null
            // ugUuid yields the root subset.
            SubsetEntity subsetEntity = getSubsetByName(iUuid);
            if (subsetEntity != null) {
                return subsetEntity;
            }
            ContactEntity contactEntity = DbManager.getInstance().getContactManager().getContact(iUuid);
            if (contactEntity != null) {
                return getSubsetByName(contactEntity.getUgUuid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean existsSubset(String iUuid) {
        // A null uuid asks whether a root subset exists, because getSubsetByName maps null to the
        // ugType -1 row.
        return getSubsetByName(iUuid) != null;
    }

    @Override
    public void deleteSubset(String iUuid) {
        if (TextUtils.isEmpty(iUuid)) {
            return;
        }
        lock.lock();
        try {
            table.deleteObjects(DBSubsetEntity.ugUuid.eq(iUuid));
            // Removing the entry from the cache as well keeps getSubsetByName from returning the
            // deleted subset from memory.
            removeFromCache(iUuid);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public SubsetEntity getSubsetByName(String iUuid) {

        SubsetEntity subsetEntity;
        // getFromCache locks again on the same thread; the reentrant lock allows this nesting.
        lock.lock();
        try {
            subsetEntity = this.getFromCache(iUuid);
        } finally {
            lock.unlock();
        }

        if (subsetEntity != null) {
            return subsetEntity;
        }

        try {
            // A null uuid selects the root subset (ugType -1)
            Expression per = iUuid == null ? DBSubsetEntity.ugType.eq(-1) : DBSubsetEntity.ugUuid.eq(iUuid);

            // Example: with a null uuid and no cached root, this fetches the first ugType -1 row.
            // Caching it below sets rootUuid, so the next null lookup is served from the cache.
            SubsetEntity result = table.getFirstObject(per);

            if (result != null) {
                this.putToCache(result.getUgUuid(), result);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void updateSubsetName(String uuid, String name) {
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(name)) {
            return;
        }
        lock.lock();
        try {
            // The row is read from the table, not the cache, so the cached copy is replaced by a
            // fresh object carrying the new name.
            SubsetEntity subset = table.getFirstObject(DBSubsetEntity.ugUuid.eq(uuid));
            if (subset != null) {
                subset.setUgName(name);
                putToCache(uuid, subset);
                table.updateValue(name, DBSubsetEntity.ugName, DBSubsetEntity.ugUuid.eq(uuid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void updateSubsetOrder(String uuid, long order) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        lock.lock();
        try {
            SubsetEntity subset = table.getFirstObject(DBSubsetEntity.ugUuid.eq(uuid));
            if (subset != null) {
                subset.setUgOrder(order);
                putToCache(uuid, subset);
                // Only the ugOrder column of the matching row is updated, leaving its other stored
                // fields untouched.
                table.updateValue(order, DBSubsetEntity.ugOrder, DBSubsetEntity.ugUuid.eq(uuid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    public void clearCache() {
        lock.lock();
        try {
            cache.evictAll();
        } finally {
            lock.unlock();
        }
    }

    public final SubsetEntity getFromCache(String iUuid) {
        // Example: before any root is cached, rootUuid is empty, so a null uuid returns null here
        // without taking the lock.
        if (iUuid == null && TextUtils.isEmpty(rootUuid)) {
            return null;
        }
        lock.lock();
        try {
            if (iUuid == null) {
                iUuid = rootUuid;
            }

            return cache.get(iUuid);
        } finally {
            lock.unlock();
        }
    }

    public final void removeFromCache(String iUuid) {
        if (TextUtils.isEmpty(iUuid)) {
            return;
        }
        lock.lock();
        try {
            cache.remove(iUuid);
        } finally {
            lock.unlock();
        }
    }

    public final void putToCache(String iUuid, SubsetEntity subsetEntity) {
        if (TextUtils.isEmpty(iUuid) || subsetEntity == null) {
            return;
        }

        lock.lock();
        try {

            // Only this method sets rootUuid, so the root becomes known once a ugType -1 subset
            // has been saved or read.
            if (subsetEntity.getUgType() == -1) {
                rootUuid = subsetEntity.getUgUuid();
            }
            cache.put(iUuid, subsetEntity);
        } finally {
            lock.unlock();
        }
    }
}
