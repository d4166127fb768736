// Stand-in for the app's server: endpoints of the server stand-in (friend, group and
// subset sync, subsets, group creation and members, remarks, friend requests).
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.owen.im.proto.message.AdminGroupMessage;
import com.owen.im.proto.message.CreateGroupMessage;
import com.owen.im.proto.message.FriendConfirmMessage;
import com.owen.im.proto.message.FriendInviteMessage;
import com.owen.im.proto.message.GroupInfo;
import com.owen.im.proto.message.GroupSingleForbidMessage;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.InviteConfirmGroupMessage;
import com.owen.im.proto.message.KickGroupMessage;
import com.owen.im.proto.message.TransferOwnerMessage;
import com.owen.im.proto.message.UserInfo;

import server.Api;
import server.ImServer;
import server.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FRoutes {

    private FRoutes() {
    }

    /** A subset (user group) of one user's friends. */
    public static final class Subset {
        public String ugUuid;
        public String ugName;
        public long ugOrder;
        public int ugType;
        public int delFlag;
    }

    public static void register(ImServer server) {
        Api api = server.api();
        api.route("/biz/friend/syncFriendList", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String fid : call.store.friendsOf(me.uid)) {
                rows.add(contact(call, me.uid, fid));
            }
            return page(rows);
        });
        api.route("/biz/friend/detailByUserUidAndFriendUserUid", call -> {
            Store.User me = call.requireUser();
            String fid = call.param("friendUserUid");
            if (call.store.user(fid) == null) throw new Api.ApiException(Api.NOT_FOUND, "no user " + fid);
            return contact(call, me.uid, fid);
        });
        api.route("/biz/friend/onlineFriendIds", call -> {
            Store.User me = call.requireUser();
            List<String> online = new ArrayList<>();
            for (String fid : call.store.friendsOf(me.uid)) {
                if (call.server.isOnline(fid)) online.add(fid);
            }
            int offset = Math.min(online.size(), Integer.parseInt(call.param("offset", "0")));
            int size = Integer.parseInt(call.param("pageSize", "0"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", online.subList(offset, size > 0 ? Math.min(online.size(), offset + size) : online.size()));
            return data;
        });
        api.route("/biz/group/syncGroupList", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Group g : call.store.groupsOf(me.uid)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("groupId", g.gid);
                row.put("groupName", g.name);
                row.put("groupAvatar", g.avatar);
                row.put("groupStatus", 0);
                row.put("leaveGroupStatus", 0);
                rows.add(row);
            }
            return page(rows);
        });
        api.route("/biz/userGroup/list", call -> {
            Store.User me = call.requireUser();
            // the subsets of the user asked for, who must be the caller
            if (!me.uid.equals(call.param("userUid", me.uid))) throw new Api.ApiException(Api.BAD_REQUEST, "not your subsets");
            return new ArrayList<>(subsets(call.store, me.uid).values());
        });
        api.route("/biz/userGroup/add", call -> {
            Store.User me = call.requireUser();
            String name = call.param("ugName");
            if (name == null || name.isEmpty()) throw new Api.ApiException(Api.BAD_REQUEST, "ugName");
            Map<String, Subset> all = subsets(call.store, me.uid);
            Subset s = new Subset();
            s.ugUuid = Store.newId();
            s.ugName = name;
            s.ugOrder = all.size();
            all.put(s.ugUuid, s);
            return s;
        });
        api.route("/biz/userGroup/update", call -> {
            Subset s = subset(call);
            String name = call.param("ugName");
            String order = call.param("ugOrder");
            if (name != null) s.ugName = name;
            if (order != null) s.ugOrder = Long.parseLong(order);
            return s;
        });
        api.route("/biz/userGroup/delete", call -> {
            Subset s = subset(call);
            Store.User me = call.requireUser();
            subsets(call.store, me.uid).remove(s.ugUuid);
            subsetOf(call.store, me.uid).values().removeIf(s.ugUuid::equals);
            return true;
        });
        api.route("/biz/userGroup/moveFriend", call -> {
            Subset s = subset(call);
            subsetOf(call.store, call.requireUser().uid).put(call.param("friendUserUid"), s.ugUuid);
            return true;
        });
        api.route("/biz/friend/updateRemark", call -> {
            Store.User me = call.requireUser();
            String fid = call.param("friendUserUid");
            if (!call.store.areFriends(me.uid, fid)) throw new Api.ApiException(Api.NOT_FOUND, "no friend " + fid);
            remarks(call.store).put(me.uid + "/" + fid, new String[]{call.param("remarks", ""), call.param("descRemark", "")});
            return call.param("remarks", "");
        });
        api.route("/biz/friend/addFriend", call -> {   // SendApplyApi: a request to friendUserUid; one sent back to its sender accepts his
            Store.User me = call.requireUser();
            Store.User to = call.store.user(call.param("friendUserUid"));
            if (to == null || to.uid.equals(me.uid)) throw new Api.ApiException(Api.NOT_FOUND, "no user " + call.param("friendUserUid"));
            if (call.store.areFriends(me.uid, to.uid)) throw new Api.ApiException(Api.BAD_REQUEST, "already friends");
            List<Map<String, Object>> all = requests(call.store);
            boolean accepted = false;
            synchronized (all) {
                Map<String, Object> r = pending(all, to.uid, me.uid);
                if (r != null) {
                    accepted = true;
                    r.put("beStatus", 1);
                    call.store.addFriends(me.uid, to.uid);
                } else if ((r = pending(all, me.uid, to.uid)) == null) {
                    r = new LinkedHashMap<>();
                    r.put("id", Store.newId());
                    r.put("fromUserUid", me.uid);
                    r.put("nickname", me.nickname);
                    r.put("fromUserAvatar", me.avatar);
                    r.put("beUserUid", to.uid);
                    r.put("beUserNickname", to.nickname);
                    r.put("beUserAvatar", to.avatar);
                    r.put("beStatus", 0);
                    all.add(r);
                    // the receiver's app hears of the request at once (FriendConfirmMessageHandler: its row and badge)
                    call.server.push(to.uid, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.FriendConfirmMessage)
                            .setFrom(me.uid).setFriendConfirmMessage(FriendConfirmMessage.newBuilder().setUid(me.uid)).build());
                }
                r.put("time", System.currentTimeMillis());
            }
            if (accepted) {   // each app refreshes the new friend's detail (FriendInviteMessageHandler: the hash key names him)
                invite(call, me, to);
                invite(call, to, me);
            }
            return true;
        });
        api.route("/biz/friend/reqList", call -> {   // NewFriendActivity: the requests I sent or received, newest first
            Store.User me = call.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> all = requests(call.store);
            synchronized (all) {
                for (Map<String, Object> r : all) {
                    if (me.uid.equals(r.get("fromUserUid")) || me.uid.equals(r.get("beUserUid"))) rows.add(0, new LinkedHashMap<>(r));
                }
            }
            int size = Math.max(1, Integer.parseInt(call.param("pageSize", "100")));
            int start = Math.max(0, Integer.parseInt(call.param("pageNumber", "1")) - 1) * size;
            Map<String, Object> data = page(rows.subList(Math.min(start, rows.size()), Math.min(start + size, rows.size())));
            data.put("total", rows.size());
            return data;
        });
        api.route("/biz/friend/syncReqList", call -> {   // MainActivity's badge: requests to me waiting, after lastSyncTime, oldest first
            Store.User me = call.requireUser();
            String since = call.param("lastSyncTime", "");
            List<Map<String, Object>> records = new ArrayList<>();
            List<Map<String, Object>> all = requests(call.store);
            synchronized (all) {
                for (Map<String, Object> r : all) {
                    if (!me.uid.equals(r.get("beUserUid")) || (Integer) r.get("beStatus") != 0) continue;
                    if (!since.isEmpty() && (Long) r.get("time") <= Long.parseLong(since)) continue;
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("applyId", r.get("fromUserUid"));
                    record.put("applyStatus", 0);
                    record.put("applyTime", String.valueOf(r.get("time")));
                    record.put("isRead", 0);
                    record.put("latestUpdateTime", String.valueOf(r.get("time")));
                    records.add(record);
                }
            }
            records.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("latestUpdateTime")), Long.parseLong((String) b.get("latestUpdateTime"))));
            int start = Math.min(records.size(), Integer.parseInt(call.param("pageStart", "0")));
            int size = Math.max(1, Integer.parseInt(call.param("pageSize", "100")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", records.subList(start, Math.min(records.size(), start + size)));
            return data;
        });
        api.route("/biz/group/createGroup", call -> {
            Store.User me = call.requireUser();
            Store.Group g = new Store.Group();
            g.gid = Store.newId();
            g.owner = me.uid;
            g.createTime = System.currentTimeMillis();
            g.members.add(me.uid);
            List<String> names = new ArrayList<>();
            names.add(call.param("nickname", me.nickname));
            for (JsonElement m : array(call, "members")) {
                String uid = m.getAsJsonObject().get("userUid").getAsString();
                if (call.store.user(uid) == null) throw new Api.ApiException(Api.NOT_FOUND, "no user " + uid);
                if (!g.members.contains(uid)) {
                    g.members.add(uid);
                    names.add(m.getAsJsonObject().get("nickname").getAsString());
                }
            }
            g.name = String.join(",", names);
            call.store.putGroup(g);
            // the members' apps keep the new group (CreateGroupMessageHandler): who made it, whom it took in
            CreateGroupMessage.Builder created = CreateGroupMessage.newBuilder().setUid(me.uid).setNick(me.nickname).setGid(g.gid)
                    .setGName(g.name).setGHeader(g.avatar).setGroupInfo(GroupInfo.newBuilder().setGId(g.gid).setGStatus(1).setCreateTime(g.createTime));
            for (String uid : g.members) if (!uid.equals(me.uid)) created.addInviteUid(userInfo(call.store, uid));
            tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.CreateGroupMessage).setCreateGroupMessage(created));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("groupId", g.gid);
            data.put("groupName", g.name);
            data.put("groupAvatar", g.avatar);
            return data;
        });
        api.route("/biz/group/invitePerson", call -> {
            Store.Group g = call.store.group(call.param("groupId"));
            Store.User me = call.requireUser();
            if (g == null || !g.members.contains(me.uid)) throw new Api.ApiException(Api.NOT_FOUND, "no group " + call.param("groupId"));
            // with approval on, a member who is neither owner nor admin only asks: a join request per invitee, naming him and the reason, for them to review
            if (GRoutes.flags(call.store, g.gid).getOrDefault("needVerify", 0) == 1 && !me.uid.equals(g.owner) && !managers(call.store, g.gid).contains(me.uid)) {
                for (JsonElement m : array(call, "members")) {
                    String uid = m.getAsJsonObject().get("userUid").getAsString();
                    if (g.members.contains(uid)) continue;
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("memreqUuid", Store.newId());
                    a.put("groupId", g.gid);
                    a.put("userUid", uid);
                    a.put("userNickName", userInfo(call.store, uid).getUNick());
                    a.put("beDesc", call.param("reason", ""));
                    a.put("beInviteUserId", me.uid);
                    a.put("beInviteNickname", me.nickname);
                    a.put("beStatus", 1);
                    GRoutes.applies(call.store).add(a);
                }
                return true;
            }
            // the members' apps, the new ones too, hear who came in (InviteConfirmGroupMessageHandler: status 1, type 3 an invite)
            InviteConfirmGroupMessage.Builder invited = InviteConfirmGroupMessage.newBuilder().setType(3).setStatus(1)
                    .setUid(me.uid).setNick(me.nickname).setGid(g.gid).setGName(g.name).setGHeader(g.avatar);
            for (JsonElement m : array(call, "members")) {
                String uid = m.getAsJsonObject().get("userUid").getAsString();
                if (!g.members.contains(uid)) {
                    g.members.add(uid);
                    invited.addInviteUid(userInfo(call.store, uid));
                }
            }
            tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.InviteConfirmGroupMessage).setInviteConfirmGroupMessage(invited));
            return true;
        });
        api.route("/biz/group/kickOutPerson", call -> {
            Store.Group g = ownGroup(call, true);
            Store.User me = call.requireUser();
            for (String uid : uids(call, "memberUids")) {
                if (uid.equals(g.owner)) throw new Api.ApiException(Api.BAD_REQUEST, "owner cannot be removed");
                // the members' apps, the removed one's too, hear of it (KickGroupMessageHandler)
                KickGroupMessage kicked = KickGroupMessage.newBuilder().setUid(uid).setNick(userInfo(call.store, uid).getUNick()).setGid(g.gid)
                        .setOperateUid(me.uid).setOperateNick(me.nickname).setMsgDel(Boolean.parseBoolean(call.param("deleteAll", "false"))).build();
                tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.KickGroupMessage).setKickGroupMessage(kicked));
                g.members.remove(uid);
            }
            return true;
        });
        api.route("/biz/group/transferGroupKing", call -> {
            Store.Group g = ownGroup(call, false);
            String to = call.param("newOwnerUid");
            if (!g.members.contains(to)) throw new Api.ApiException(Api.BAD_REQUEST, "not a member: " + to);
            managers(call.store, g.gid).remove(to);
            Store.User me = call.requireUser();
            g.owner = to;
            // the members' apps hear who owns the group now (TransferOwnerMessageHandler: both roles, a notice)
            tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.TransferOwnerMessage)
                    .setTransferOwnerMessage(TransferOwnerMessage.newBuilder().setGid(g.gid).setOldUid(me.uid).setOldNick(me.nickname)
                            .setUid(to).setNick(userInfo(call.store, to).getUNick())));
            return true;
        });
        api.route("/biz/groupMember/setOrRemoveManager", call -> {
            Store.Group g = ownGroup(call, false);
            Set<String> admins = managers(call.store, g.gid);
            Store.User me = call.requireUser();
            // the members' apps hear who was made or unmade admin (AdminGroupMessageHandler: type 1 set, their roles, a notice)
            AdminGroupMessage.Builder changed = AdminGroupMessage.newBuilder().setGid(g.gid).setOperateUid(me.uid).setOperateNick(me.nickname)
                    .setType(Integer.parseInt(call.param("type", "0")));
            for (String uid : uids(call, "memberUids")) {
                if (!g.members.contains(uid)) throw new Api.ApiException(Api.BAD_REQUEST, "not a member: " + uid);
                if ("1".equals(call.param("type"))) admins.add(uid); else admins.remove(uid);
                changed.addAdminInfo(userInfo(call.store, uid));
            }
            tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.AdminGroupMessage).setAdminGroupMessage(changed));
            return true;
        });
        api.route("/biz/group/saveMemberForbid", call -> {
            Store.Group g = ownGroup(call, true);
            long seconds = Long.parseLong(call.param("forbidTime", "0"));
            boolean mute = "1".equals(call.param("type"));
            long end = !mute ? 0 : seconds == -1 ? -1 : System.currentTimeMillis() + seconds * 1000;
            Map<String, Long> forbid = call.store.data("F.forbid." + g.gid, HashMap::new);
            Store.User me = call.requireUser();
            for (String uid : uids(call, "memberUids")) {
                if (mute) forbid.put(uid, end); else forbid.remove(uid);
                // the members' apps hear of it (GroupSingleForbidMessageHandler: a notice, and the muted one checks his mute)
                Store.User target = call.store.user(uid);
                GroupSingleForbidMessage notice = GroupSingleForbidMessage.newBuilder().setGid(g.gid).setFromUid(me.uid)
                        .setFromNick(me.nickname).setToUid(uid).setToNick(target == null ? "" : target.nickname)
                        .setStatus(mute ? 1 : 0).setExpireTime(mute ? seconds : 0).build();
                for (String member : g.members) {
                    call.server.push(member, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.GroupSingleForbidMessage)
                            .setFrom(g.gid).setGroupSingleForbidMessage(notice).build());
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("forbidEndTime", end);
            return data;
        });
    }

    /** Pushes the server message, from the group, to each of these members (their apps' handlers read it). */
    static void tell(Api.Call call, Store.Group g, List<String> members, IMServerMessage.Builder message) {
        for (String member : new ArrayList<>(members)) {
            call.server.push(member, message.setFrom(g.gid).build());
        }
    }

    /** Tells the user's app that the friend is now his friend. */
    private static void invite(Api.Call call, Store.User user, Store.User friend) {
        call.server.push(user.uid, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.FriendInviteMessage).setFrom(friend.uid)
                .setFriendInviteMessage(FriendInviteMessage.newBuilder().setUid(user.uid).setFUid(friend.uid).setFNick(friend.nickname)
                        .setFHeader(friend.avatar).setHashKey(friend.uid)).build());
    }

    /** A user as server messages name one: uid, nickname, avatar. */
    static UserInfo userInfo(Store store, String uid) {
        Store.User u = store.user(uid);
        return UserInfo.newBuilder().setUId(uid).setUNick(u == null ? uid : u.nickname).setUHeader(u == null ? "" : u.avatar).build();
    }

    // ---- state kept by these routes ----

    /** The subsets of a user, a default one (ugType -1) first. */
    public static Map<String, Subset> subsets(Store store, String uid) {
        Map<String, Map<String, Subset>> all = store.data("F.subsets", HashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> {
                Map<String, Subset> m = Collections.synchronizedMap(new LinkedHashMap<>());
                Subset s = new Subset();
                s.ugUuid = "default-" + uid;
                s.ugName = "My friends";
                s.ugType = -1;
                m.put(s.ugUuid, s);
                return m;
            });
        }
    }

    /** friend uid -> subset uuid, per user. */
    public static Map<String, String> subsetOf(Store store, String uid) {
        Map<String, Map<String, String>> all = store.data("F.subsetOf", HashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> Collections.synchronizedMap(new HashMap<>()));
        }
    }

    /** "uid/friendUid" -> {remarks, descRemark}. */
    public static Map<String, String[]> remarks(Store store) {
        return store.data("F.remarks", () -> Collections.synchronizedMap(new HashMap<>()));
    }

    /** Friend requests, oldest first: id, fromUserUid, nickname, fromUserAvatar, beUserUid, beUserNickname, beUserAvatar, beStatus (0 waits, 1 accepted), time. */
    public static List<Map<String, Object>> requests(Store store) {
        return store.data("F.requests", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The waiting request from one user to another, or null. */
    static Map<String, Object> pending(List<Map<String, Object>> requests, String from, String to) {
        for (Map<String, Object> r : requests) {
            if (from.equals(r.get("fromUserUid")) && to.equals(r.get("beUserUid")) && (Integer) r.get("beStatus") == 0) return r;
        }
        return null;
    }

    /** The admins of a group. */
    public static Set<String> managers(Store store, String gid) {
        Map<String, Set<String>> all = store.data("F.managers", HashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(gid, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        }
    }

    // ---- helpers ----

    static Map<String, Object> contact(Api.Call call, String me, String fid) {
        Store store = call.store;
        Store.User u = store.user(fid);
        String[] remark = remarks(store).get(me + "/" + fid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("friendUserUID", fid);
        row.put("userName", u == null ? "" : u.userName);
        row.put("nickname", u == null ? "" : u.nickname);
        row.put("avatar", u == null ? "" : u.avatar);
        row.put("remarks", remark == null ? "" : remark[0]);
        row.put("descRemark", remark == null ? "" : remark[1]);
        row.put("ugUuid", subsetOf(store, me).getOrDefault(fid, ""));
        row.put("status", store.areFriends(me, fid) ? 1 : 0);
        row.put("onlineStatus", call.server.isOnline(fid) ? 1 : 0);
        row.put("disableStatus", 0);
        return row;
    }

    static Map<String, Object> page(List<Map<String, Object>> rows) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rows", rows);
        data.put("total", rows.size());
        return data;
    }

    static Subset subset(Api.Call call) throws Api.ApiException {
        Subset s = subsets(call.store, call.requireUser().uid).get(call.param("ugUuid"));
        if (s == null) throw new Api.ApiException(Api.NOT_FOUND, "no subset " + call.param("ugUuid"));
        return s;
    }

    /** The group of the request; the caller must own it (or, when admins may, manage it). */
    static Store.Group ownGroup(Api.Call call, boolean adminsToo) throws Api.ApiException {
        Store.User me = call.requireUser();
        Store.Group g = call.store.group(call.param("groupId"));
        if (g == null) throw new Api.ApiException(Api.NOT_FOUND, "no group " + call.param("groupId"));
        boolean allowed = me.uid.equals(g.owner) || (adminsToo && managers(call.store, g.gid).contains(me.uid));
        if (!allowed) throw new Api.ApiException(Api.BAD_REQUEST, "not allowed");
        return g;
    }

    static JsonArray array(Api.Call call, String name) {
        JsonElement e = call.json().get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A list of uids sent as a JSON array or a comma-separated string. */
    static List<String> uids(Api.Call call, String name) {
        List<String> list = new ArrayList<>();
        JsonElement e = call.json().get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsString());
        } else if (call.param(name) != null) {
            for (String s : call.param(name).split(",")) if (!s.trim().isEmpty()) list.add(s.trim());
        }
        return list;
    }
}
