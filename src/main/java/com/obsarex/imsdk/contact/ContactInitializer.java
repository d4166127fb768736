/*
 * Synchronizes the user's friends, groups, friend subsets and friend online status from the server
 * into the local database, and notifies UI observers through LiveDataBus. startFriendSync launches
 * three independent chains. The paged contact chain, when done, stores a new sync time and starts
 * the paged online-ID fetch, which ends by writing online statuses. The paged group chain is
 * continued by GroupListCallback and GroupListSaveTask, and the subset chain is a single request.
 * Page counters, sync keys, the syncingGroups guard and the group work lists are static fields
 * shared by these chains, so each chain assumes one run at a time; only groups are guarded by a
 * flag.
 */
package com.obsarex.imsdk.contact;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.OnlineStatusHelper;
import com.obsarex.base.utils.SpManager;
import com.obsarex.imsdk.contact.api.ContactListApi;
import com.obsarex.imsdk.contact.api.FriendDetailApi;
import com.obsarex.imsdk.contact.api.GroupListApi;
import com.obsarex.imsdk.contact.api.OnlineFriendIdsApi;
import com.obsarex.imsdk.contact.api.SubsetListApi;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.utils.PinYinStringHelper;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.db.entity.SubsetEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.utils.TimeCutUtils;
import com.owen.im.OIM;
import com.owen.im.internal.tool.TimeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactInitializer {

    // 标记是否正在同步群列表，防止重复发起同步
    public static boolean syncingGroups = false;
    /**
     * Next contact page to request; startFriendSync resets it to 1, and nextFriendPage advances it
     * while pages keep coming back large.
     */
    public static int friendPage = 1;
    /**
     * Per-user SPUtils key for the contact sync time; startFriendSync sets it, and
     * onContactsPageDone writes to it, so startFriendSync must run before that method.
     */
    public static String friendSyncKey;

    /**
     * Wall-clock start of the current contact sync, taken when page 1 is requested and used to
     * time the whole sync.
     */
    public static long friendSyncStartTime = 0;
    public static int groupPage = 1;
    public static String groupSyncKey;

    /**
     * Work list that GroupListSaveTask fills with kept groups for one page; it is saved in bulk
     * and cleared after every page.
     */
    public static List<GroupListEntity> groups = new ArrayList<>();

    /**
     * Locally stored groups that an incremental page reports as removed or left; they are deleted
     * in bulk after the page and then cleared.
     */
    public static List<GroupListEntity> removedGroups = new ArrayList<>();

    /**
     * Returned as a raw List, so GroupListSaveTask casts each element back to GroupListEntity.
     */
    public static List getGroups() {
        return groups;
    }

    public static List getRemovedGroups() {
        return removedGroups;
    }

    /**
     * Returns the value just set, not the previous one.
     */
    public static boolean setSyncingGroups(boolean syncingGroups) {
        ContactInitializer.syncingGroups = syncingGroups;
        return syncingGroups;
    }

    /**
     * Next online-ID page to request; onContactsPageDone sets it back to 1 before starting each
     * online fetch chain.
     */
    public static int onlinePage = 1;
    public static Set<String> onlineFriendIds = new HashSet<>();

    public static int getOnlinePage() {
        return onlinePage;
    }

    /**
     * Post-increment: it returns the page just used and leaves the counter one higher, e.g. it
     * returns 1 and the field becomes 2.
     */
    public static int nextOnlinePage() {
        return onlinePage++;
    }

    public static Set getOnlineFriendIds() {
        return onlineFriendIds;
    }

    public static void fetchOnlineFriendIds(String userId) {
        fetchOnlineFriends(userId);
    }

    /**
     * 更新好友在线状态
     */
    public static void syncOnlineStatus() {
        updateFriendOnlineStatus();
    }


    /**
     * Rows per request for contacts, groups and online IDs. Page n asks for offset (n - 1) * 500,
     * so page 3 starts at 1000.
     */
    private static final int PAGE_SIZE = 500;

    /**
     * Timestamp GroupListSaveTask takes at the start of each page and commits when the group chain
     * ends. It keeps its value across runs in the process, so an empty first page commits the
     * previous run's value.
     */
    public static long lastSyncTime = 0L;

    public static long getLastSyncTime() {
        return lastSyncTime;
    }

    public static long setLastSyncTime(long lastSyncTime) {
        ContactInitializer.lastSyncTime = lastSyncTime;
        return lastSyncTime;
    }

    /**
     * 执行好友、群组及好友分组的同步
     **/
    public static void startFriendSync(String userId) {
        // The contact and group chains run concurrently and neither waits for the other; the
        // subset request is sent alongside both.
        friendPage = 1;
        friendSyncKey = "ContactList_lastSyncTime_" + userId;
        final long friendSyncTime = SPUtils.getInstance().getLong(friendSyncKey, 0);
        String.format("同步好友--------》key:%s，value:%s", friendSyncKey, friendSyncTime);
        fetchContactPage(userId, friendSyncTime);

        // 群列表同步独立进行，防止并发
        groupPage = 1;
        groupSyncKey = "GroupList_lastSyncTime_" + userId;
        long groupSyncTime = SPUtils.getInstance().getLong(groupSyncKey, 0);
        // The guard is set before the request and is cleared by commitGroupSyncTime or by the
        // callback's failure paths.
        if (!syncingGroups) {
            syncingGroups = true;
            fetchGroupListPage(userId, groupSyncTime);
        }

        fetchSubsetList(userId);
    }

    /**
     * 判断好友与群列表的同步时间 key 是否均已设置。
     *
     * @return 两个 key 都不为空时返回 true
     */
    public static boolean hasSyncKeys() {
        return !TextUtils.isEmpty(friendSyncKey) && !TextUtils.isEmpty(groupSyncKey);
    }

    /**
     * 触发通讯录联系人分页同步流程。
     *
     * @param userId   当前账号 id
     * @param lastTime 增量时间戳（0 表示全量同步）
     */
    public static void fetchContactPage(String userId, long lastTime) {
        // Only the first page records the start time, so the measurement spans the whole
        // multi-page sync.
        if (friendPage == 1) {
            friendSyncStartTime = System.currentTimeMillis();
        }
        ContactListApi contactListApi = new ContactListApi()
                .setPage(friendPage)
                .setPageSize(PAGE_SIZE)
                .setOffset((friendPage - 1) * PAGE_SIZE)
                .setUserId(userId);
        // A zero timestamp leaves the filter out and asks for a full sync, which the save step
        // below treats differently.
        if (0 != lastTime) {
            contactListApi.setLastSyncTime(TimeCutUtils.format(lastTime));
        }
        final long onStart = System.currentTimeMillis();
        HttpEngine.request(contactListApi, new SimpleHttpCallback<HttpData<ContactListApi.ContactsResult>>(new HttpListener() {
        }) {
            @Override
            public void onFail(Exception e) {
                new StringBuilder().append("onFail: 获取好友信息失败-----》").append(e.toString());

                // On failure, if login info is stored, the contact with the fixed id below is
                // renamed to the localized file-helper string with matching pinyin; nothing is
                // retried and no sync time is written.
                if (SpManager.getInstance().getLoginInfo() != null) {
                    DbManager.getInstance().getContactManager().updateNameAndPinyin("100002", StringUtils.getString(R.string.contact_file_helper), PinYinStringHelper.toPinyin(StringUtils.getString(R.string.contact_file_helper)));
                }
            }

            @Override
            public void onSucceed(HttpData<ContactListApi.ContactsResult> data) {
                new StringBuilder().append("onSucceed: 单页好友数据同步耗时：").append(System.currentTimeMillis() - onStart);

                // A missing payload ends the chain silently: no sync time is written and online
                // status is not refreshed.
                if (data.getData() == null) {
                    return;
                }
                // An empty page finishes the sync at once, which also ends a chain whose previous
                // page was counted as non-final.
                if (data.getData().getRows() == null || data.getData().getRows().isEmpty()) {
                    onContactsPageDone(userId, data.getData());
                    return;
                }

                // Rows are prepared and written on an IO thread, while the next page is requested
                // right away below without waiting for this write.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                    @Nullable
                    @Override
                    public Object doInBackground() throws Throwable {
                        long startTime = System.currentTimeMillis();
                        List<ContactEntity> saveList = new ArrayList<>();
                        List<ContactEntity> deleteList = new ArrayList<>();
                        for (ContactEntity row : data.getData().getRows()) {
                            // File-helper rows take the localized nickname before pinyin is
                            // generated, so sorting and grouping follow the displayed name.
                            if (row.isUserFileHelper()) {
                                row.setNickname(StringUtils.getString(R.string.contact_file_helper));
                            }
                            // 生成拼音字段
                            row.generatePy();

                            // In incremental mode, status 1 rows are kept and others are deleted
                            // (the contact row is the friend mark); a full sync saves every row
                            // whatever its status.
                            if (lastTime > 0) {
                                if (row.getStatus() == 1) {
                                    saveList.add(row);
                                } else {
                                    deleteList.add(row);
                                }
                            } else {
                                saveList.add(row);
                            }

                        }
                        // Both lists are passed even when empty; in full mode deleteList is always
                        // empty.
                        DbManager.getInstance().getContactManager().saveContacts(saveList);

                        DbManager.getInstance().getContactManager().deleteContacts(deleteList);

                        new StringBuilder().append("doInBackground: 每页数据处理耗时：").append(System.currentTimeMillis() - startTime);
                        return null;
                    }

                    @Override
                    public void onSuccess(@Nullable Object result) {
                        // The last page is stored (the lists told of it read it):
                        // 本轮同步结束：写入本轮的完成时间，作为后续增量同步的起点
                        if (data.getData().getRows().size() < 100) {
                            // Example: a page of 40 rows finishes the sync after its write. A page
                            // of 100 or more instead triggers the next request below, and
                            // finishing waits for a later short or empty page.
                            onContactsPageDone(userId, data.getData());
                        }
                    }
                });
                // Pages of 100 rows or more count as non-final: the counter advances and the same
                // lastTime is reused, so page 2 asks for offset 500.
                if (data.getData().getRows().size() >= 100) {
                    nextFriendPage();
                    fetchContactPage(userId, lastTime);
                }
            }
        });
    }


    /**
     * 分批获取群列表
     *
     * @param userId   当前账号 id
     * @param lastSyncTime 增量时间戳
     */
    public static void fetchGroupListPage(String userId, long lastSyncTime) {
        // Uses the shared groupPage counter; GroupListSaveTask advances it and calls back here
        // through fetchGroupList.
        GroupListApi groupListApi = new GroupListApi()
                .setPage(groupPage)
                .setPageSize(PAGE_SIZE)
                .setOffset((groupPage - 1) * PAGE_SIZE)
                .setUserId(userId);
        if (0 != lastSyncTime) {
            groupListApi.setLastSyncTime(TimeCutUtils.format(lastSyncTime));
        }
        // The callback carries lastSyncTime and userId, so later pages keep the same mode and
        // user.
        HttpEngine.request(groupListApi, new GroupListCallback(new HttpListener() {
        }, lastSyncTime, userId));
    }

    /**
     * 获取好友在线状态标识集合
     *
     * @param userId 所属用户id
     */
    public static void fetchOnlineFriends(String userId) {
        // The page window comes from the shared onlinePage counter, at 500 IDs per page.
        OnlineFriendIdsApi onlineFriendIdsApi = new OnlineFriendIdsApi().setUserId(userId);
        onlineFriendIdsApi
                .setPage(onlinePage)
                .setPageSize(PAGE_SIZE)
                .setOffset((onlinePage - 1) * PAGE_SIZE)
                .setUserId(userId);
        HttpEngine.request(onlineFriendIdsApi, new SimpleHttpCallback<HttpData<OnlineFriendIdsApi.OnlineResult>>(new HttpListener() {
        }) {
            @Override
            public void onFail(Exception e) {
                new StringBuilder().append("onFail: 获取当前在线好友标识集合---》").append(e.toString());
            }

            @Override
            public void onSucceed(HttpData<OnlineFriendIdsApi.OnlineResult> data) {
                // A missing or empty page ends paging and applies whatever the set already holds
                // to the database.
                if (data.getData() == null || data.getData().getRows() == null || data.getData().getRows().isEmpty()) {
                    syncOnlineStatus();
                    return;
                }
                // The set is cleared only on the first page, so later pages add to it; onlinePage
                // is reset to 1 before each fetch a friend sync starts.
                if (getOnlinePage() == 1) {
                    Set onlineFriendIds = getOnlineFriendIds();
                    onlineFriendIds.clear();
                }
                getOnlineFriendIds().addAll(data.getData().getRows());
                // A full page of 500 IDs means more may follow; fewer ends the paging and writes
                // the statuses.
                if (data.getData().getRows().size() >= PAGE_SIZE) {
                    nextOnlinePage();
                    fetchOnlineFriendIds(userId);
                } else {
                    syncOnlineStatus();
                }
            }
        });

    }

    /**
     * 批量更新好友在线状态到数据库及 OnlineStatusHelper。
     */
    public static void updateFriendOnlineStatus() {
        // 在 IO 线程中执行数据库更新
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                // Every stored contact is visited. IDs found in the set get status 1 and are
                // marked online in OnlineStatusHelper; all others get status 0 and are marked
                // offline, so contacts absent from the server result end up offline.
                for (ContactEntity friend : DbManager.getInstance().getContactManager().getAllContacts()) {
                    if (getOnlineFriendIds().contains(friend.getFriendUserUID())) {
                        DbManager.getInstance().getContactManager().updateContactStatus(friend.getFriendUserUID(), 1);
                        OnlineStatusHelper.getInstance().updateStatus(true, friend.getFriendUserUID());
                    } else {
                        DbManager.getInstance().getContactManager().updateContactStatus(friend.getFriendUserUID(), 0);
                        OnlineStatusHelper.getInstance().updateStatus(false, friend.getFriendUserUID());
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(@Nullable Void result) {
            }
        });
    }


    /**
     * 回调结束：写入最新的 syncTime，作为下一次增量同步的起点。
     *
     * @param userId   当前用户 id
     * @param response 接口返回
     */
    public static void onContactsPageDone(String userId, ContactListApi.ContactsResult response) {
        new StringBuilder().append("friendSyncFinished: 耗时：").append(System.currentTimeMillis() - friendSyncStartTime);
        // The stored friend sync time is a locally generated unique timestamp taken when the chain
        // finishes, not a value from the server.
        final long friendSyncTime = TimeUtils.nextUniqueTimestamp();
        SPUtils.getInstance().put(friendSyncKey, friendSyncTime);
        String.format("同步好友--------》key:%s，value:%s", friendSyncKey, friendSyncTime);
        LiveDataBus.getInstance().with("updateFriendsList").postValue("");
        // Resetting the page means the online set is rebuilt from page 1 after every contact sync.
        onlinePage = 1;
        fetchOnlineFriends(userId);
    }

    /**
     * 群同步完成时写入 syncTime 并重置标志位。
     */
    public static void commitGroupSyncTime(long syncTime) {
        // A zero or negative time leaves the stored value unchanged, but the guard is still
        // released and observers are still notified.
        if (syncTime > 0) {
            SPUtils.getInstance().put(groupSyncKey, syncTime);
        }
        syncingGroups = false;
        // Posts an empty string rather than a user id.
        postGroupListUpdateOnUi("");
    }



    /**
     * 分页
     */
    public static int nextFriendPage() {
        // Post-increment, like nextOnlinePage: it returns the old page number.
        return friendPage++;
    }

    public static int nextGroupPage() {
        return groupPage++;
    }

    /**
     * 通知 LiveData，让 UI 层刷新群列表。
     */
    public static void postGroupListUpdate(String userId) {
        // setValue runs on the calling thread; the OnUi variants below route it through
        // ThreadUtils.runOnUiThread for callers on background threads.
        LiveDataBus.getInstance().with("updateGroupList").setValue(userId);
    }

    public static void postSubsetListUpdate(String userId) {
        LiveDataBus.getInstance().with("updateSubsetList").setValue(userId);
    }

    public static void postGroupListUpdateOnUi(final String userId) {
        ThreadUtils.runOnUiThread(() -> postGroupListUpdate(userId));
    }

    public static void postSubsetListUpdateOnUi(final String userId) {
        ThreadUtils.runOnUiThread(() -> postSubsetListUpdate(userId));
    }

    /**
     * 递归调用群列表分页。
     */
    public static void fetchGroupList(String userId, long lastSyncTime) {
        fetchGroupListPage(userId, lastSyncTime);
    }

    /**
     * 群列表全部拉取完成后的收尾处理。
     */
    public static void finishGroupSync(long syncTime) {
        commitGroupSyncTime(syncTime);
    }

    public static void fetchSubsetList(String userId) {

        // Subsets use their own per-user key and a single request without paging.
        String lastSubsetSyncKey = "SubsetList_lastSyncTime_" + userId;
        long lastSubsetSyncTime = SPUtils.getInstance().getLong(lastSubsetSyncKey, 0);
        SubsetListApi api = new SubsetListApi().setUserId(userId);

        if (lastSubsetSyncTime != 0) {
            // This setter takes the raw long, whereas contacts and groups pass a value formatted
            // by TimeCutUtils.
            api.setLastSyncTime(lastSubsetSyncTime);
        }
        HttpEngine.request(api, new SimpleHttpCallback<HttpData<List<SubsetEntity>>>(new HttpListener() {
        }) {
            @Override
            public void onFail(Exception e) {
                new StringBuilder().append("onFail: 获取好友分组信息失败-----》").append(e.toString());
                notifySubsetUpdated("");

            }

            @Override
            public void onSucceed(HttpData<List<SubsetEntity>> data) {
                LogUtils.dTag("ContactInitializer", "onSucceed: " + data);
                if (data.getData() != null && !data.getData().isEmpty()) {
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Nullable
                        @Override
                        public Object doInBackground() throws Throwable {
                            // Incremental mode applies each row: delFlag 1 removes a stored subset
                            // and clears it from contacts, delFlag 0 saves or updates the subset,
                            // and any other flag is ignored.
                            if (lastSubsetSyncTime != 0) {
                                for (SubsetEntity subset : data.getData()) {
                                    // 分组已被删除且本地存在时，移除该分组
                                    if (1 == subset.getDelFlag() && DbManager.getInstance().getSubsetManager().existsSubset(subset.getUgUuid())) {
                                        DbManager.getInstance().getSubsetManager().deleteSubset(subset.getUgUuid());
                                        DbManager.getInstance().getContactManager().clearSubset(subset.getUgUuid());
                                    }
                                    if (0 == subset.getDelFlag()) {
                                        DbManager.getInstance().getSubsetManager().saveSubset(subset);
                                    }
                                }
                            } else {
                                // A full load replaces all stored subsets and only then writes the
                                // sync time; the incremental branch leaves the stored time as it
                                // was.
                                DbManager.getInstance().getSubsetManager().clearSubsets();
                                DbManager.getInstance().getSubsetManager().saveSubsets(data.getData());
                                SPUtils.getInstance().put(lastSubsetSyncKey, TimeUtils.nextUniqueTimestamp());
                            }
                            return null;
                        }

                        @Override
                        public void onSuccess(@Nullable Object result) {
                            notifySubsetUpdated("");
                        }
                    });
                    return;
                }
                // Listeners are notified even when the data is empty; with data, once it is stored.
                notifySubsetUpdated("");
            }
        });
    }

    public static void notifySubsetUpdated(String userId) {
        postSubsetListUpdateOnUi(userId);
    }

    public static void refreshFriendDetail(String userId, String friendId) {
        HttpEngine.request(new FriendDetailApi()
                        .setUserId(userId)
                        .setFriendId(friendId),
                new SimpleHttpCallback<HttpData<ContactEntity>>(new HttpListener() {
                }) {
                    @Override
                    public void onFail(Exception e) {
                    }

                    @Override
                    public void onSucceed(HttpData<ContactEntity> data) {
                        // A missing payload leaves storage untouched, and failures are ignored.
                        if (data.getData() == null) return;
                        ContactEntity friend = data.getData();
                        OnlineStatusHelper.getInstance().updateStatus(friend.isOnline(), friend.getFriendUserUID());
                        friend.generatePy();   // the pinyin and letter the friends list sorts and groups by, as the sync makes them
                        DbManager.getInstance().getContactManager().insertContact(friend);
                        // When a non-system friend refers to an unknown subset, the user's
                        // subsets are refetched.
                        if (!friend.isUserTypeSystem() && !DbManager.getInstance().getSubsetManager().existsSubset(friend.getUgUuid())) {
                            syncSubsets(userId);
                        }
                        LiveDataBus.getInstance().with("updateFriendsList").postValue("");
                    }
                });
    }

    /**
     * Check-and-set under the class lock, so two callers of this method cannot both start a group
     * chain.
     */
    public static synchronized void startGroupSync(String userId) {
        if (syncingGroups) return;
        syncingGroups = true;
        groupPage = 1;
        groupSyncKey = "GroupList_lastSyncTime_" + userId;
        long groupSyncTime = SPUtils.getInstance().getLong(groupSyncKey, 0);
        fetchGroupListPage(userId, groupSyncTime);
    }

    /**
     * 更新群信息（名称、头像）
     */
    public static void updateGroupInfo(String groupId, String groupName, String groupAvatar) {
        GroupListEntity groupInfo = DbManager.getInstance().getGroupListManager().getGroup(groupId);
        // An unknown group id is ignored, and an empty name or avatar keeps the stored value.
        if (groupInfo != null) {
            if (!TextUtils.isEmpty(groupName)) {
                groupInfo.setGroupName(groupName);
            }
            if (!TextUtils.isEmpty(groupAvatar)) {
                groupInfo.setGroupAvatar(groupAvatar);
            }
            DbManager.getInstance().getGroupListManager().saveGroup(groupInfo);
        }
    }

    /**
     * 删除指定 groupId
     */
    public static void deleteGroupById(String groupId) {
        DbManager.getInstance().getGroupListManager().deleteGroup(groupId);
    }

    /**
     * 同步好友分组信息
     */
    public static void syncSubsets(String userId) {
        fetchSubsetList(userId);
    }

}
