// Stand-in for the app's server: endpoints of the server stand-in (the calls MainActivity
// makes after login, teams, and the "mine" screens: settings, password, security code, privacy,
// default translation, collections, daily sign-in).
package server.routes;

import com.doo.lat.LatM;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;

import server.Api;
import server.ImServer;
import server.Store;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class IRoutes {

    private IRoutes() {
    }

    /** One team: its owner, name, invite code, default flag and members (uid -> join time). */
    public static final class Team {
        public String teamId;
        public String owner;
        public String teamName;
        public String inviteCode;
        public int isDefaultTeam;
        public final Map<String, Long> members = new LinkedHashMap<>();
    }

    /** A collected message of a user. */
    public static final class Collect {
        public String collectId;
        public String fromUid;
        public String nick;
        public String icon = "";
        public long createTime;
        public String body;
        public int ctype;
        public int mtype;
    }

    /** A sign-in (or other point change: 18 deducted, 19 cleared) of a user. */
    public static final class PointRecord {
        public long createTime;
        public int type;
        public long point;
        public long bonusPoint;
    }

    public static final long SIGN_IN_POINTS = 5;

    public static Map<String, Team> teams(Store store) {
        return store.data("I.teams", LinkedHashMap::new);
    }

    public static List<Collect> collects(Store store, String uid) {
        Map<String, List<Collect>> all = store.data("I.collects", HashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<>()));
        }
    }

    public static List<PointRecord> points(Store store, String uid) {
        Map<String, List<PointRecord>> all = store.data("I.points", HashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<>()));
        }
    }

    /** Per-user small values: settings, default translation, security code, offline status. */
    public static Map<String, Object> prefs(Store store, String uid) {
        Map<String, Map<String, Object>> all = store.data("I.prefs", HashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
        }
    }

    /** The user's marks on one conversation (readTag, top, dnd, deleted). */
    public static Map<String, Object> dialog(Store store, String uid, String peer) {
        Map<String, Map<String, Object>> all = store.data("I.dialogs", HashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid + "/" + peer, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
        }
    }

    /**
     * The user's conversations as the server keeps them (getDialogsPaged's items, ConversationEntity): one a chat the
     * user has messages in, newest first, with the marks set on the server (GRoutes' pins and mutes, the read tag).
     */
    static List<Map<String, Object>> dialogs(Store store, String uid) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        List<String> hidden = GRoutes.deletedFor(store, uid);
        for (Store.Message m : store.messages()) {
            IMChatMessage c = m.chat;
            boolean group = c.getCType() == ChatType.GroupChat;
            Store.Group g = group ? store.group(c.getTo()) : null;
            String peer = group ? c.getTo() : uid.equals(c.getFrom()) ? c.getTo() : uid.equals(c.getTo()) ? c.getFrom() : null;
            if (peer == null || group && (g == null || !g.members.contains(uid)) || hidden.contains(c.getSMsgId())
                    || Boolean.TRUE.equals(dialog(store, uid, peer).get("deleted"))) continue;
            Map<String, Object> row = rows.remove(peer);   // put back last: the chat of the newest message ends the map
            if (row == null) {
                row = new LinkedHashMap<>();
                Store.User u = group ? null : store.user(peer);
                row.put("peerUid", peer);
                row.put("dialogType", group ? 1 : u != null && u.system ? 50 : 0);   // 50: the file assistant's (ConversationFragment)
                row.put("userName", group ? g.name : u == null ? peer : u.nickname);
                row.put("avatar", group ? g.avatar : u == null ? "" : u.avatar);
                row.put("unReadCount", 0);
            }
            row.put("dialogTime", c.getSendTime());
            row.put("lastMsgId", c.getSMsgId());
            if (!uid.equals(c.getFrom()) && !m.readBy.contains(uid)) row.put("unReadCount", (Integer) row.get("unReadCount") + 1);
            rows.put(peer, row);
        }
        List<Map<String, Object>> list = new ArrayList<>(rows.values());
        Collections.reverse(list);
        Map<String, Integer> mine = GRoutes.chatFlags(store, uid);
        for (Map<String, Object> row : list) {
            String peer = (String) row.get("peerUid");
            boolean group = (Integer) row.get("dialogType") == 1;
            int top = group ? GRoutes.flags(store, peer).getOrDefault("top/" + uid, 0) : mine.getOrDefault("top/" + peer, 0);
            int dnd = group ? (Integer) dialog(store, uid, peer).getOrDefault("dnd", 0) : mine.getOrDefault("noPrompt/" + peer, 0);
            row.put("pinnedTime", top == 1 ? row.get("dialogTime") : 0L);   // the pin is kept, not its time
            row.put("dnd", dnd == 1);
            row.put("readTag", dialog(store, uid, peer).getOrDefault("readTag", 0));
        }
        return list;
    }

    public static void register(ImServer server) {
        Api api = server.api();
        // after login (MainActivity), unless another part serves the path already
        route(api, "/biz/system/getSystemSetByuId", call -> {
            Map<String, Object> p = prefs(call.store, call.requireUser().uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isNewMsgNotify", p.getOrDefault("notify", 1));
            m.put("isVoiceNotice", p.getOrDefault("voice", 1));
            m.put("isShakeNotice", p.getOrDefault("shock", 1));
            return m;
        });
        route(api, "/biz/system/updateSystemSet", call -> {
            Map<String, Object> p = prefs(call.store, call.requireUser().uid);
            if (call.param("notifyValue") != null) p.put("notify", Integer.parseInt(call.param("notifyValue")));
            if (call.param("voiceValue") != null) p.put("voice", Integer.parseInt(call.param("voiceValue")));
            if (call.param("shockValue") != null) p.put("shock", Integer.parseInt(call.param("shockValue")));
            return "success";
        });
        // UserRoleAuthorityApi (MainActivity.syncRoleAuthority): each right of the seed ("rights": its key and configData, e.g.
        // upFile's size in MB), on when the user holds its authority code (the key in upper case, as UPFILE for upFile), else off
        route(api, "/biz/user/getUserRoleAuthorityList", call -> {
            Store.User me = call.requireUser();
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : call.store.data("seed.rights", JsonObject::new).getAsJsonObject().entrySet()) {
                String code = e.getKey().toUpperCase(Locale.ROOT);
                Map<String, Object> right = new LinkedHashMap<>();
                right.put("configValue", String.valueOf(me.authorities.contains(code)));
                right.put("configData", e.getValue().getAsString());
                right.put("authorityKey", code);
                m.put(e.getKey(), right);
            }
            return m;
        });
        route(api, "/biz/userTranslate/all", call -> {
            call.requireUser();
            return new ArrayList<>();
        });
        route(api, "/biz/system/getRoleConfig", call -> {
            call.requireUser();
            return new ArrayList<>();
        });
        // AppUpdateApi (MainActivity): the platform's newest release of the seed ("appReleases") when newer than the
        // version sent, forced when any release after that version is; no data when the app is up to date
        route(api, "/biz/system/v2/getLatestVersion", call -> {
            String version = call.param("version", "");
            JsonObject latest = null;
            boolean force = false;
            for (JsonElement e : call.store.data("seed.appReleases", JsonArray::new).getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                String v = r.get("versionNumber").getAsString();
                if (!r.get("platform").getAsString().equals(call.param("platform")) || compareVersions(v, version) <= 0) continue;
                force |= r.has("forceUpdate") && r.get("forceUpdate").getAsBoolean();
                if (latest == null || compareVersions(v, latest.get("versionNumber").getAsString()) > 0) latest = r.deepCopy();
            }
            if (latest != null) latest.addProperty("forceUpdate", force);
            return latest;
        });
        // SensitiveApi (TextFilter.reload): one page of the seed's words ("sensitiveWords") changed after the
        // updateTime sent, oldest first, and the newest update time among them
        route(api, "/biz/sensitive/v2/update", call -> {
            String since = call.param("updateTime", "");
            List<JsonObject> changed = new ArrayList<>();
            for (JsonElement e : call.store.data("seed.sensitiveWords", JsonArray::new).getAsJsonArray()) {
                if (e.getAsJsonObject().get("updateTime").getAsString().compareTo(since) > 0) changed.add(e.getAsJsonObject());
            }
            changed.sort(Comparator.comparing(o -> o.get("updateTime").getAsString()));
            int size = Math.max(1, Integer.parseInt(call.param("pageSize", "500")));
            int page = Math.max(1, Integer.parseInt(call.param("pageNumber", "1")));
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("records", changed.subList(Math.min(changed.size(), (page - 1) * size), Math.min(changed.size(), page * size)));
            p.put("total", changed.size());
            p.put("size", size);
            p.put("current", page);
            p.put("pages", (changed.size() + size - 1) / size);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("page", p);
            m.put("updateTime", changed.isEmpty() ? since : changed.get(changed.size() - 1).get("updateTime").getAsString());
            return m;
        });
        route(api, "/biz/group/activity/config/get", call -> activityConfig(call.store));
        // GroupGetMemberActivePointsListApi (GroupGetMemberListTask): one page of the members' activity scores
        route(api, "/biz/groupMember/activity/page", call -> {
            call.requireUser();
            Store.Group g = call.store.group(call.param("groupId"));
            if (g == null) throw new Api.ApiException(Api.NOT_FOUND, "no group " + call.param("groupId"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (String uid : new ArrayList<>(g.members)) {
                long[] score = activityScores(call.store, g.gid, uid);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("memberUid", uid);
                r.put("activityScore", score[0]);
                r.put("dailyScore", score[1]);
                all.add(r);
            }
            int size = Math.max(1, Integer.parseInt(call.param("pageSize", "500")));
            int page = Math.max(1, Integer.parseInt(call.param("pageNumber", "1")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("records", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
            m.put("currentPage", page);
            m.put("pageSize", size);
            m.put("pages", Math.max(1, (all.size() + size - 1) / size));
            m.put("totalCount", all.size());
            return m;
        });
        route(api, "/auth/account/v2/generateEncryptKey", call -> {
            String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            call.store.<List<String>>data("I.encryptKeys", () -> Collections.synchronizedList(new ArrayList<>())).add(key);
            return key;
        });
        route(api, "/auth/account/checkPassword", call -> {
            Store.User me = call.requireUser();
            String pwd = call.keyed("password");
            String type = "";
            if (pwd != null && pwd.equals(me.userName)) {
                type = "PASSWORD_EQ_ACCOUNT";
            } else if (pwd != null && (pwd.length() < 8 || pwd.matches("\\d+") || pwd.matches("[A-Za-z]+"))) {
                type = "WEAK_PASSWORD";
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isWeakPassword", !type.isEmpty());
            m.put("type", type);
            m.put("roleConfigMap", Collections.singletonMap("forced_password_reset", false));
            return m;
        });
        route(api, "/auth/account/logout", call -> {
            Store.User me = call.requireUser();
            synchronized (call.store) {
                me.token = "";
                me.imToken = "";
            }
            return "success";
        });

        // password, account, security code, privacy
        route(api, "/auth/user/checkUserPassword", call -> {
            Store.User me = call.requireUser();
            return me.password.equals(call.keyed("password"));
        });
        route(api, "/auth/user/updatePassword", call -> {
            Store.User me = call.requireUser();
            String pwd = call.keyed("password");
            if (pwd == null || pwd.isEmpty()) throw new Api.ApiException(Api.BAD_REQUEST, "no password");
            synchronized (call.store) {
                me.password = pwd;
            }
            return true;
        });
        route(api, "/auth/account/closeAccount", call -> {
            Store.User me = call.requireUser();
            String plain = decrypt(call.param("password", ""));
            if (plain == null || !plain.equals(call.param("key", "") + me.password)) {
                throw new Api.ApiException(Api.BAD_REQUEST, "password wrong");
            }
            prefs(call.store, me.uid).put("closed", true);
            return true;
        });
        route(api, "/biz/user/saveSecurityCode", call -> {
            String code = call.keyed("securityCode");
            if (code == null || code.length() != 6) throw new Api.ApiException(Api.BAD_REQUEST, "bad code");
            prefs(call.store, call.requireUser().uid).put("securityCode", code);
            return true;
        });
        route(api, "/biz/user/closeSecurityCode", call -> {
            Map<String, Object> p = prefs(call.store, call.requireUser().uid);
            if (!String.valueOf(p.get("securityCode")).equals(call.keyed("securityCode"))) {
                throw new Api.ApiException(Api.BAD_REQUEST, "security code wrong");
            }
            p.remove("securityCode");
            return true;
        });
        route(api, "/biz/user/showOfflineStatus", call -> {
            Map<String, Object> p = prefs(call.store, call.requireUser().uid);
            int now = (int) p.getOrDefault("showOfflineStatus", 1);
            p.put("showOfflineStatus", now == 1 ? 0 : 1);
            return true;
        });
        route(api, "/biz/userTranslate/getDefaultConfig", call -> {
            Object c = prefs(call.store, call.requireUser().uid).get("defaultTranslate");
            return c != null ? c : new LinkedHashMap<>();
        });
        route(api, "/biz/userTranslate/uploadDefaultConfig", call -> {
            Map<String, Object> c = new LinkedHashMap<>();
            for (String k : new String[]{"sendChannel", "sendChannelName", "sendTargetLang", "sendTargetLangName",
                    "receiveChannel", "receiveChannelName", "receiveTargetLang", "receiveTargetLangName"}) {
                c.put(k, call.param(k, ""));
            }
            prefs(call.store, call.requireUser().uid).put("defaultTranslate", c);
            return new ArrayList<>();
        });

        route(api, "/biz/translate/getChannelAndLanguageList", call -> {
            Map<String, Object> lang = new LinkedHashMap<>();
            lang.put("languageCode", "en");
            lang.put("languageName", "English");
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("channelCode", "local");
            channel.put("channelName", "Local");
            channel.put("langTable", Collections.singletonList(lang));
            return Collections.singletonList(channel);
        });

        // the conversation list: the chats the server relayed, with the user's marks on them
        route(api, "/biz/dialogs/getDialogsPaged", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> all = dialogs(call.store, me.uid);
            int size = Math.max(1, Integer.parseInt(call.param("pageSize", "100")));
            int start = Math.max(0, Integer.parseInt(call.param("pageNumber", "1")) - 1) * size;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("currentPage", Integer.parseInt(call.param("pageNumber", "1")));
            m.put("pageSize", size);
            m.put("totalCount", all.size());
            m.put("pages", (all.size() + size - 1) / size);
            m.put("items", all.subList(Math.min(start, all.size()), Math.min(start + size, all.size())));
            return m;
        });
        route(api, "/biz/dialogs/setReadTag", call -> {
            String uid = call.requireUser().uid, peer = call.param("peerUid", "");
            int readTag = Integer.parseInt(call.param("readTag", "0"));
            dialog(call.store, uid, peer).put("readTag", readTag);
            if (readTag == 0) {   // read: the chat's messages from others so far, as read reports mark them (the list's unread count)
                synchronized (call.store) {
                    for (Store.Message m : call.store.messages()) {
                        IMChatMessage c = m.chat;
                        if (!uid.equals(c.getFrom()) && peer.equals(c.getCType() == ChatType.GroupChat ? c.getTo() : uid.equals(c.getTo()) ? c.getFrom() : null)) m.readBy.add(uid);
                    }
                }
            }
            return "success";
        });
        // pins and a one-to-one chat's mute: GRoutes (singleMessageTop, groupMsgTop, singleMessagePromt)
        route(api, "/biz/message/groupChatNoPromt", call -> {
            dialog(call.store, call.requireUser().uid, call.param("groupId", "")).put("dnd", Integer.parseInt(call.param("status", "0")));
            return "success";
        });
        route(api, "/biz/dialogs/delDialog", call -> {
            dialog(call.store, call.requireUser().uid, call.param("peerUid", "")).put("deleted", true);
            return "success";
        });

        // collections
        route(api, "/biz/collect/pageList", call -> {
            List<Collect> all = new ArrayList<>(collects(call.store, call.requireUser().uid));
            Collections.reverse(all);
            int size = Integer.parseInt(call.param("pageSize", "20"));
            int start = Integer.parseInt(call.param("pageStart", "0"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalCount", all.size());
            m.put("currentPage", Integer.parseInt(call.param("pageNumber", "1")));
            m.put("pageSize", size);
            m.put("pages", (all.size() + size - 1) / Math.max(size, 1));
            m.put("items", all.subList(Math.min(start, all.size()), Math.min(start + size, all.size())));
            return m;
        });
        route(api, "/biz/collect/delete", call -> {
            String id = call.param("collectId", "");
            List<Collect> list = collects(call.store, call.requireUser().uid);
            if (!list.removeIf(c -> c.collectId.equals(id))) throw new Api.ApiException(Api.NOT_FOUND, "no collect " + id);
            return "success";
        });

        // daily sign-in
        route(api, "/biz/signIn/config", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ruleType", 2);
            m.put("fixedPoints", SIGN_IN_POINTS);
            m.put("ruleJson", "{\"3\":10,\"7\":30}");
            return m;
        });
        route(api, "/biz/signIn/info", call -> signInInfo(call.store, call.requireUser().uid));
        route(api, "/biz/signIn/signIn", call -> {
            String uid = call.requireUser().uid;
            if (signedToday(call.store, uid) != null) throw new Api.ApiException(Api.BAD_REQUEST, "already signed in");
            PointRecord r = new PointRecord();
            r.createTime = System.currentTimeMillis();
            r.type = 9;
            r.point = SIGN_IN_POINTS;
            points(call.store, uid).add(r);
            return signInInfo(call.store, uid);
        });
        route(api, "/biz/signIn/record", call -> {
            String uid = call.requireUser().uid;
            List<Map<String, Object>> records = new ArrayList<>();
            long total = 0;
            for (PointRecord r : inMonth(call, uid)) {
                if (r.type != 9) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("signInTime", r.createTime);
                m.put("createTime", r.createTime);
                m.put("point", r.point);
                m.put("bonusPoint", r.bonusPoint);
                m.put("totalPoint", r.point + r.bonusPoint);
                total += r.point + r.bonusPoint;
                records.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("records", records);
            m.put("totalPoints", String.valueOf(total));
            return m;
        });
        route(api, "/biz/signIn/pointRecord", call -> {
            String uid = call.requireUser().uid;
            long earned = 0;
            long used = 0;
            List<PointRecord> list = inMonth(call, uid);
            for (PointRecord r : list) {
                if (r.type == 9) earned += r.point + r.bonusPoint;
                else used += r.point;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            m.put("earnedPoint", String.valueOf(earned));
            m.put("usedPoint", String.valueOf(used));
            return m;
        });

        // teams
        route(api, "/biz/team/home/v2", call -> {
            String uid = call.requireUser().uid;
            int total = 0;
            for (Team t : myTeams(call.store, uid)) total += t.members.size();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("todayInviteNum", total);
            m.put("yesterdayInviteNum", 0);
            m.put("mouthInviteCount", total);
            m.put("totalInviteNum", total);
            return m;
        });
        route(api, "/biz/team/teamList", call -> {
            List<Team> mine = myTeams(call.store, call.requireUser().uid);
            int size = Integer.parseInt(call.param("pageSize", "10"));
            int page = Integer.parseInt(call.param("pageNumber", "1"));
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(page * size, mine.size()); i++) records.add(teamInfo(call.server, mine.get(i)));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("records", records);
            m.put("total", mine.size());
            m.put("size", size);
            m.put("current", page);
            return m;
        });
        route(api, "/biz/team/getRandomCode", call -> {
            String code;
            do {
                code = UUID.randomUUID().toString().replace("-", "").substring(0, 6).toUpperCase();
            } while (teamByCode(call.store, code) != null);
            return code;
        });
        route(api, "/biz/team/createTeam", call -> {
            String uid = call.requireUser().uid;
            String name = call.param("teamName", "");
            String code = call.param("inviteCode", "");
            if (name.isEmpty()) throw new Api.ApiException(Api.BAD_REQUEST, "no team name");
            if (teamByCode(call.store, code) != null) throw new Api.ApiException(42016, "invite code in use");
            Team t = new Team();
            t.teamId = Store.newId();
            t.owner = uid;
            t.teamName = name;
            t.inviteCode = code;
            t.isDefaultTeam = Integer.parseInt(call.param("isDefaultTeam", "0"));
            synchronized (teams(call.store)) {
                if (t.isDefaultTeam == 1) for (Team o : myTeams(call.store, uid)) o.isDefaultTeam = 0;
                teams(call.store).put(t.teamId, t);
            }
            return t.teamId;
        });
        route(api, "/biz/team/info", call -> teamInfo(call.server, ownTeam(call)));
        route(api, "/biz/team/update", call -> {
            Team t = ownTeam(call);
            synchronized (teams(call.store)) {
                if (call.param("teamName") != null && !call.param("teamName").isEmpty()) t.teamName = call.param("teamName");
                if ("1".equals(call.param("isDefaultTeam"))) {
                    for (Team o : myTeams(call.store, t.owner)) o.isDefaultTeam = 0;
                    t.isDefaultTeam = 1;
                }
            }
            return "success";
        });
        route(api, "/biz/team/memberList", call -> {
            Team t = ownTeam(call);
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map.Entry<String, Long> e : new ArrayList<>(t.members.entrySet())) {
                Store.User u = call.store.user(e.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userUid", e.getKey());
                m.put("nickname", u != null ? u.nickname : e.getKey());
                m.put("avatar", u != null ? u.avatar : "");
                m.put("joinTime", LocalDate.ofInstant(java.time.Instant.ofEpochMilli(e.getValue()), ZoneId.systemDefault()).toString());
                m.put("latestOfflineTime", call.server.isOnline(e.getKey()) ? 0L : -1L);
                records.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("records", records);
            m.put("total", records.size());
            return m;
        });
        route(api, "/biz/team/kickTeam", call -> {
            Team t = ownTeam(call);
            if (t.members.remove(call.param("memberId", "")) == null) throw new Api.ApiException(Api.NOT_FOUND, "not a member");
            return true;
        });
        route(api, "/biz/team/share", call -> teamInfo(call.server, ownTeam(call)).get("registerHtml"));
    }

    private static void route(Api api, String path, Api.Route route) {
        if (!api.has(path)) {
            api.route(path, route);
        }
    }

    private static String decrypt(String text) {
        try {
            return LatM.getInstance().dis(null, text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Dotted versions compared number by number ("1.10" after "1.9"); a part without digits counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The group activity levels, actions and daily limit of the seed ("groupActivity"). */
    static JsonObject activityConfig(Store store) {
        return store.data("seed.groupActivity", JsonObject::new).getAsJsonObject();
    }

    /**
     * A member's activity score in a group, over all days and today: per day the points of the seed's actions
     * (each message sent to the group, the first group message read), at most the daily limit.
     */
    static long[] activityScores(Store store, String gid, String uid) {
        JsonObject config = activityConfig(store);
        Map<String, Long> points = new HashMap<>();
        if (config.has("actions")) {
            for (JsonElement a : config.getAsJsonArray("actions")) points.put(a.getAsJsonObject().get("action").getAsString(), a.getAsJsonObject().get("score").getAsLong());
        }
        Map<LocalDate, Long> days = new HashMap<>();
        Set<LocalDate> read = new HashSet<>();
        for (Store.Message m : store.messages()) {
            if (m.chat.getCType() != ChatType.GroupChat || !gid.equals(m.chat.getTo())) continue;
            LocalDate d = day(m.chat.getSendTime());
            if (uid.equals(m.chat.getFrom())) days.merge(d, points.getOrDefault("sendMessage", 0L), Long::sum);
            else if (m.readBy.contains(uid) && read.add(d)) days.merge(d, points.getOrDefault("firstReadMessageOfDay", 0L), Long::sum);
        }
        long limit = config.has("dailyLimit") ? config.get("dailyLimit").getAsLong() : Long.MAX_VALUE;
        long total = 0;
        for (long p : days.values()) total += Math.min(limit, p);
        return new long[]{total, Math.min(limit, days.getOrDefault(LocalDate.now(), 0L))};
    }

    private static PointRecord signedToday(Store store, String uid) {
        LocalDate today = LocalDate.now();
        for (PointRecord r : new ArrayList<>(points(store, uid))) {
            if (r.type == 9 && day(r.createTime).equals(today)) return r;
        }
        return null;
    }

    private static LocalDate day(long millis) {
        return LocalDate.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    private static Map<String, Object> signInInfo(Store store, String uid) {
        long total = 0;
        int days = 0;
        for (PointRecord r : new ArrayList<>(points(store, uid))) {
            if (r.type == 9) {
                total += r.point + r.bonusPoint;
                days++;
            } else {
                total -= r.point;
            }
        }
        PointRecord today = signedToday(store, uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ruleType", 2);
        m.put("signedIn", today != null);
        m.put("cumulativeSignIn", String.valueOf(days));
        m.put("totalPoints", String.valueOf(total));
        m.put("signInPoints", String.valueOf(SIGN_IN_POINTS));
        m.put("signInTipsValue", String.valueOf(SIGN_IN_POINTS));
        m.put("signInTime", today != null ? today.createTime : 0L);
        return m;
    }

    private static List<PointRecord> inMonth(Api.Call call, String uid) {
        LocalDate now = LocalDate.now();
        int year = Integer.parseInt(call.param("year", String.valueOf(now.getYear())));
        int month = Integer.parseInt(call.param("month", String.valueOf(now.getMonthValue())));
        List<PointRecord> list = new ArrayList<>();
        for (PointRecord r : new ArrayList<>(points(call.store, uid))) {
            LocalDate d = day(r.createTime);
            if (d.getYear() == year && d.getMonthValue() == month) list.add(r);
        }
        return list;
    }

    private static List<Team> myTeams(Store store, String uid) {
        List<Team> list = new ArrayList<>();
        synchronized (teams(store)) {
            for (Team t : teams(store).values()) if (t.owner.equals(uid)) list.add(t);
        }
        list.sort((a, b) -> b.isDefaultTeam - a.isDefaultTeam);
        return list;
    }

    private static Team teamByCode(Store store, String code) {
        synchronized (teams(store)) {
            for (Team t : teams(store).values()) if (!code.isEmpty() && code.equals(t.inviteCode)) return t;
        }
        return null;
    }

    private static Team ownTeam(Api.Call call) throws Api.ApiException {
        String uid = call.requireUser().uid;
        Team t = teams(call.store).get(call.param("teamId", ""));
        if (t == null || !t.owner.equals(uid)) throw new Api.ApiException(Api.NOT_FOUND, "no team");
        return t;
    }

    private static Map<String, Object> teamInfo(ImServer server, Team t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("teamId", t.teamId);
        m.put("teamName", t.teamName);
        m.put("inviteCode", t.inviteCode);
        m.put("isDefaultTeam", t.isDefaultTeam);
        m.put("registerHtml", server.baseUrl() + "/register?code=" + t.inviteCode);
        m.put("totalInviteNum", t.members.size());
        m.put("todayInviteNum", t.members.size());
        m.put("yesterdayInviteNum", 0);
        m.put("mouthInviteCount", t.members.size());
        return m;
    }
}
