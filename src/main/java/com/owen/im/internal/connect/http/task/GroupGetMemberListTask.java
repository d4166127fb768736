/*
 * Synchronises a group's member list between the server and the local database, then reports the
 * stored members to a listener on the UI thread. run() can show the cached list first. It then
 * pulls members changed since a stored cursor, page by page, and pulls the group's robots. If
 * something changed, it reloads the cache. Loading a non-empty local list may also start a paged
 * refresh of member activity scores. That refresh is throttled by an interval from the boot config
 * and a timestamp kept in SharedPreferences.
 */
package com.owen.im.internal.connect.http.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.owen.im.R;
import com.owen.im.callback.interfaces.GroupGetMemberListener;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.http.api.GroupGetMemberActivePointsListApi;
import com.owen.im.internal.connect.http.api.RobotListApi;
import com.owen.im.internal.connect.http.api.SyncGroupMembersApi;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.internal.tool.TimeUtils;
import com.owen.im.logger.SDKLogger;
import com.owen.im.utils.BootInfoSpUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupGetMemberListTask implements Runnable {
    public IMCore core;
    public String groupId;
    public boolean forceSync;
    public GroupGetMemberListener listener;
    /**
     * Current page for fetchActivePoints only. It starts at 1 and is advanced by each recursive
     * call.
     */
    public int pageNumber = 1;

    public GroupGetMemberListTask(IMCore core, String groupId, boolean forceSync, GroupGetMemberListener listener) {
        this.core = core;
        this.groupId = groupId;
        this.forceSync = forceSync;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A blank group id fails at once with code 1401, and nothing is loaded or synced.
        if (groupId == null || TextUtils.isEmpty(groupId)) {
            SDKLogger.e("获取群聊信息异常");
            postFail(1401, StringUtils.getString(R.string.error_group_no_group_id));
            return;
        }

        // With forceSync, the cached list is posted before the network round trip and reposted
        // afterwards only if the sync wrote records. Without forceSync, there is a single load
        // after both syncs. Example: forceSync true with no remote changes gives one callback, and
        // with changes gives two. loadLocalMembers posts nothing when the table is empty.
        if (forceSync) {
            loadLocalMembers();
        }

        boolean updated = syncRemoteMembers();
        // Robots are synced whatever the member sync returned, and they do not affect the updated
        // flag.
        syncRobots();

        if (!forceSync || updated) {
            loadLocalMembers();
        }
    }


    /**
     * Page size for the member sync. A page with fewer records than this ends the loop.
     */
    private static final int PAGE_SIZE = 500;

    public final boolean syncRemoteMembers() {
        // The cursor is keyed by access token plus group id, so each account keeps a separate
        // cursor per group. A failed read leaves it at 0.
        String lastSyncKey = "GMList_lastTime_" + core.getAccessToken() + groupId;
        long lastSyncTime = 0;
        try {
            lastSyncTime = SPUtils.getInstance().getLong(lastSyncKey, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean hasMore = true;
        boolean success = true;
        boolean updated = false;
        // The new cursor is the latestUpdateTime of the first record on page 1. Later pages never
        // change it.
        long newLastSyncTime = 0;
        int page = 1;

        while (hasMore) {
            try {
                SyncGroupMembersApi api = new SyncGroupMembersApi()
                        .setUserUid(core.getAccessToken())
                        .setGroupId(groupId)
                        .setPageNumber(page)
                        .setPageSize(PAGE_SIZE)
                        .setLastSyncTime(lastSyncTime);

                SyncGroupMembersApi.Response response = HttpClient.request(api, new TypeToken<SyncGroupMembersApi.Response>() {
                });

                // A null response or an empty page ends paging without marking failure. The cursor
                // from earlier pages is therefore still saved.
                if ((response != null && response.getRecords() != null && !response.getRecords().isEmpty())) {
                    updated = true;
                    List<GroupMember> members = response.getRecords();

                    if (page == 1 && !members.isEmpty()) {
                        newLastSyncTime = response.getRecords().get(0).getLatestUpdateTime();
                    }

                    SDKLogger.d("获取群聊成员列表成功");

                    for (GroupMember member : response.getRecords()) {
                        // Records with isDel equal to 1 go through upsertMemberUid with only their
                        // uid. All others are stored in full by addMember with true.
                        if (1 == member.getIsDel()) {
                            core.getDbManager().getGroupMemberDao().upsertMemberUid(groupId, member.getUserUid());
                        } else {
                            core.getDbManager().getGroupMemberDao().addMember(groupId, member, true);
                        }
                    }

                    // Example: 1,200 changed members arrive as pages of 500, 500 and 200, and the
                    // short third page stops the loop. If the last page holds exactly 500, one
                    // more request is made; it returns empty and then breaks.
                    hasMore = response.getRecords().size() >= PAGE_SIZE;
                    if (hasMore) {
                        page++;
                    }
                } else {
                    break;
                }
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
                break;
            }
        }

        // newLastSyncTime stays 0 when page 1 was empty, and the stored cursor is then left
        // unchanged.
        if (success && newLastSyncTime > 0) {
            try {
                SPUtils.getInstance().put(lastSyncKey, newLastSyncTime);
            } catch (Exception e) {
                SDKLogger.e("保存同步时间失败: " + e.getMessage());
            }
        }

        // True if any page had records, even when a later page failed.
        return updated;
    }

    public final void syncRobots() {
        try {
            RobotListApi robotApi = new RobotListApi().setGroupId(groupId);
            // Robots come from requestSync with false as its third argument. A null list stores
            // nothing.
            List<RobotListApi.RobotModel> list = HttpClient.requestSync(
                    robotApi,
                    new TypeToken<List<RobotListApi.RobotModel>>() {
                    },
                    false
            );
            if (list != null) {
                for (RobotListApi.RobotModel robot : list) {
                    // Each robot becomes a GroupMember row with role 3 and only uid, nickname and
                    // avatar set. It is added with false, unlike the member sync.
                    GroupMember robotMember = new GroupMember();
                    robotMember.setUserUid("" + robot.getUserUid());
                    robotMember.setUserNickname(robot.getRobotName());
                    robotMember.setUserAvatar(robot.getHeadPhoto());
                    robotMember.setRole(3);
                    core.getDbManager().getGroupMemberDao().addMember(groupId, robotMember, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadLocalMembers() {
        // An empty local list returns with no callback and no score refresh.
        List<GroupMember> list = core.getDbManager().getGroupMemberDao().getGroupMembers(groupId);
        if (!list.isEmpty()) {
            postMembers(list);

            // Time of the last completed score refresh for this account and group, or 0 if none
            // has completed.
            String spMemberKey = "GroupMemberListActivity_" + core.getAccessToken() + groupId;
            long memberTs = SPUtils.getInstance().getLong(spMemberKey, 0);

            String configJson = BootInfoSpUtil.getInstance().getBootInfoJson();
            try {
                JSONObject root = new JSONObject(configJson);
                JSONObject config = root.getJSONObject("configInfo");
                // The interval is in seconds and defaults to 300. A missing configInfo object
                // throws JSONException, which skips the refresh.
                long pointsInterval = 300;
                if (config.has("member_active_points_interval")) {
                    pointsInterval = config.getLong("member_active_points_interval");
                }

                // The timestamps are in milliseconds and the interval is in seconds, hence the
                // division by 1000. Example: with the default 300 and a last refresh 400 s ago,
                // scores are refetched. An interval of 0 or less disables the refresh.
                // onDataChanged fires after the fetch whether or not it stored anything.
                if (pointsInterval > 0 && (TimeUtils.nextUniqueTimestamp() - memberTs) / 1000 > pointsInterval) {
                    fetchActivePoints(spMemberKey, memberTs, list);
                    core.getEventCallback().onDataChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void fetchActivePoints(String spMemberKey, long memberTs, List<GroupMember> members) {
        // Asks for 500 score records from the current pageNumber. A nonzero memberTs limits the
        // request to changes since the last completed refresh.
        GroupGetMemberActivePointsListApi get = new GroupGetMemberActivePointsListApi().setPageNumber(pageNumber).setGroupId(groupId).setPageSize(500);
        if (0L != memberTs) {
            get.setLastSyncTime(memberTs);
        }
        try {
            GroupGetMemberActivePointsListApi.Response r = HttpClient.request(get, new TypeToken<GroupGetMemberActivePointsListApi.Response>() {
            });
            if (r != null && r.getItems() != null) {
                List<GroupGetMemberActivePointsListApi.Response.Records> list = r.getItems();
                for (GroupGetMemberActivePointsListApi.Response.Records record : list) {
                    core.getDbManager().getGroupMemberDao().updateMemberScore(groupId, record.getMemberUid(), record.getActivityScore(), record.getDailyScore());
                }
                // When more pages remain, the method recurses with the same arguments. The
                // timestamp is saved only after the last page, so a null response or a swallowed
                // exception leaves the old timestamp, and the next load tries again.
                if (r.getCurrentPage() < r.getPages()) {
                    pageNumber++;
                    fetchActivePoints(spMemberKey, memberTs, members);
                } else {
                    SPUtils.getInstance().put(spMemberKey, TimeUtils.nextUniqueTimestamp());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * postFail and postMembers switch to the UI thread only when a listener was supplied, so the
     * notify methods can call it without a check.
     */
    public final void postFail(final int code, final String errMsd) {
        if (listener != null) {
            ThreadUtils.runOnUiThread(() -> notifyFail(code, errMsd));
        }
    }

    public final void notifyFail(int code, String errMsd) {
        listener.onFail(code, errMsd);
    }


    public final void postMembers(final List<GroupMember> list) {
        if (listener != null) {
            ThreadUtils.runOnUiThread(() -> notifyMembers(list));
        }
    }

    public final void notifyMembers(final List<GroupMember> list) {
        listener.onSuccess(list);
    }
}
