/*
 * Keeps one local database per server and user, plus the five table managers built on it, all
 * shared through a single instance. init must run before any getter is used, since until then
 * every getter returns null. Calling init again closes the open database and replaces the database
 * and all managers together.
 */
package com.obsarex.jimsdk.db;

import android.content.Context;

import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.DBContactEntity;
import com.obsarex.jimsdk.db.entity.DBFriendApplyEntity;
import com.obsarex.jimsdk.db.entity.DBGroupListEntity;
import com.obsarex.jimsdk.db.entity.DBMessageTempEntity;
import com.obsarex.jimsdk.db.entity.DBSubsetEntity;
import com.obsarex.jimsdk.db.entity.FriendApplyEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.db.interfaces.IContactManager;
import com.obsarex.jimsdk.db.interfaces.IFriendApplyManager;
import com.obsarex.jimsdk.db.interfaces.IGroupListManager;
import com.obsarex.jimsdk.db.interfaces.IMessageTempManager;
import com.obsarex.jimsdk.db.interfaces.ISubsetManager;
import com.obsarex.jimsdk.db.wcdb.ContactManager;
import com.obsarex.jimsdk.db.wcdb.FriendApplyManager;
import com.obsarex.jimsdk.db.wcdb.GroupListManager;
import com.obsarex.jimsdk.db.wcdb.MessageTempManager;
import com.obsarex.jimsdk.db.wcdb.SubsetManager;
import com.obsarex.jimsdk.utils.MD5Util;
import com.tencent.wcdb.core.Database;

/**
 * 本地业务数据库：每个服务器地址与用户一个库，登录后由 init 打开
 */
public class DbManager {

    private static final DbManager INSTANCE = new DbManager();

    private Database database;
    private IContactManager contactManager;
    private ISubsetManager subsetManager;
    private IGroupListManager groupListManager;
    private IFriendApplyManager friendApplyManager;
    private IMessageTempManager messageTempManager;

    public static DbManager getInstance() {
        return INSTANCE;
    }

    /**
     * 打开（或切换到）该服务器该用户的库并建表
     */
    public synchronized void init(Context context, String baseUrl, String userUid) {
        // Closing first means a switch of account leaves only one database open. Managers obtained
        // before the call keep the old Database object, so callers fetch them again after init.
        if (database != null) {
            database.close();
        }
        // The file name hashes the base URL and user id joined by an underscore. The same pair
        // always reopens the same file, a different server or user gets its own, and the raw id
        // does not appear in the name.
        String name = "jim_" + MD5Util.md5(baseUrl + "_" + userUid) + ".db";
        // The application context supplies the database path, so the path does not depend on which
        // component calls init.
        database = new Database(context.getApplicationContext().getDatabasePath(name).getAbsolutePath());
        database.createTable(ContactEntity.WCDB_TABLE_NAME, DBContactEntity.INSTANCE);
        database.createTable("subset", DBSubsetEntity.INSTANCE);
        database.createTable(GroupListEntity.WCDB_TABLE_NAME, DBGroupListEntity.INSTANCE);
        database.createTable(FriendApplyEntity.WCDB_TABLE_NAME, DBFriendApplyEntity.INSTANCE);
        database.createTable("message_temp", DBMessageTempEntity.INSTANCE);
        // Managers are built only after their tables are created, and each receives the same
        // Database.
        contactManager = new ContactManager(database);
        subsetManager = new SubsetManager(database);
        groupListManager = new GroupListManager(database);
        friendApplyManager = new FriendApplyManager(database);
        messageTempManager = new MessageTempManager(database);
    }

    public IContactManager getContactManager() {
        return contactManager;
    }

    public ISubsetManager getSubsetManager() {
        return subsetManager;
    }

    public IGroupListManager getGroupListManager() {
        return groupListManager;
    }

    public IFriendApplyManager getFriendApplyManager() {
        return friendApplyManager;
    }

    public IMessageTempManager getMessageTempManager() {
        return messageTempManager;
    }
}
