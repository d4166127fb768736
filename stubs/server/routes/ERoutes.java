// Stand-in for the app's server: endpoints of the server stand-in (quick web apps, QR
// codes: create and resolve; the network detection's region probe).
package server.routes;

import server.Api;
import server.ImServer;
import server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ERoutes {
    /** How long a group QR code stays valid. */
    public static final long QR_VALID_MS = 7L * 24 * 3600 * 1000;

    private ERoutes() {
    }

    /** One quick web app of a user; the password stays on the server. */
    public static final class QuickApp {
        public String key;
        public String name;
        public String url;
        public int type = 1;
        public int sort;
        public String password = "";

        Map<String, Object> view() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", key);
            m.put("name", name);
            m.put("url", url);
            m.put("type", type);
            m.put("sort", sort);
            m.put("hasPassword", !password.isEmpty());
            return m;
        }
    }

    /** A QR code made by createScanContent: what it points at and until when. */
    public static final class QrCode {
        public int type;
        public String targetId;
        public String ownerUid;
        public long expireTime;
    }

    private static List<QuickApp> apps(Store store, String uid) {
        Map<String, List<QuickApp>> all = store.data("E.quickApps", LinkedHashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> new ArrayList<>());
        }
    }

    private static QuickApp find(List<QuickApp> apps, String key) throws Api.ApiException {
        synchronized (apps) {
            for (QuickApp app : apps) {
                if (app.key.equals(key)) return app;
            }
        }
        throw new Api.ApiException(Api.NOT_FOUND, "no quick app " + key);
    }

    public static void register(ImServer server) {
        Api api = server.api();
        if (!api.has("/geoip")) {
            // Region probe of the network detection (its URL is pointed here): reachable, not CN.
            api.plainRoute("/geoip", call -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("country_code", "ZZ");
                return m;
            });
        }
        api.route("/biz/quickApps/selectQuickApps", call -> {
            List<QuickApp> apps = apps(call.store, call.requireUser().uid);
            int pageSize = Integer.parseInt(call.param("pageSize", "20"));
            int offset = Integer.parseInt(call.param("offset", "0"));
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (apps) {
                for (int i = offset; i < apps.size() && list.size() < pageSize; i++) list.add(apps.get(i).view());
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            m.put("total", apps.size());
            return m;
        });
        api.route("/biz/quickApps/createQuickApp", call -> {
            List<QuickApp> apps = apps(call.store, call.requireUser().uid);
            QuickApp app = new QuickApp();
            app.key = UUID.randomUUID().toString();
            app.name = call.param("name", "");
            app.url = call.param("url", "");
            app.password = call.param("password", "");
            if (app.name.isEmpty() || app.url.isEmpty()) throw new Api.ApiException(Api.BAD_REQUEST, "name and url needed");
            synchronized (apps) {
                app.sort = apps.size();
                apps.add(app);
            }
            return app.view();
        });
        api.route("/biz/quickApps/updateQuickApp", call -> {
            QuickApp app = find(apps(call.store, call.requireUser().uid), call.param("key", ""));
            synchronized (app) {
                app.name = call.param("name", app.name);
                app.url = call.param("url", app.url);
                String password = call.param("password", "");
                if (!password.isEmpty()) app.password = password;
            }
            return app.view();
        });
        api.route("/biz/quickApps/deleteQuickApp", call -> {
            List<QuickApp> apps = apps(call.store, call.requireUser().uid);
            QuickApp app = find(apps, call.param("key", ""));
            synchronized (apps) {
                apps.remove(app);
            }
            return true;
        });
        api.route("/biz/quickApps/getQuickAppById", call -> {
            QuickApp app = find(apps(call.store, call.requireUser().uid), call.param("key", ""));
            if (!app.password.isEmpty() && !app.password.equals(call.param("password", ""))) {
                throw new Api.ApiException(Api.BAD_REQUEST, "wrong password");
            }
            return app.view();
        });
        api.route("/biz/scan/createScanContent/v2", call -> {
            Store.User me = call.requireUser();
            QrCode qr = new QrCode();
            qr.type = Integer.parseInt(call.param("type", "1"));
            qr.ownerUid = me.uid;
            qr.targetId = me.uid;
            String content = call.param("content", "");
            if (qr.type == 2) {
                qr.targetId = Api.GSON.fromJson(content, Map.class).get("groupId").toString();
            }
            qr.expireTime = System.currentTimeMillis() + QR_VALID_MS;
            String id = "qr-" + UUID.randomUUID();
            Map<String, QrCode> codes = call.store.data("E.qrCodes", LinkedHashMap::new);
            synchronized (codes) {
                codes.put(id, qr);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", id);
            m.put("expireTime", qr.expireTime);
            return m;
        });
        api.route("/biz/scan/group/readScanContent", call -> {
            Store.User me = call.requireUser();
            String content = call.param("content", "");
            Map<String, QrCode> codes = call.store.data("E.qrCodes", LinkedHashMap::new);
            QrCode qr;
            synchronized (codes) {
                qr = codes.get(content);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            if (qr == null) {
                boolean link = content.startsWith("http://") || content.startsWith("https://");
                result.put("code", link ? 101 : 100);
                result.put("data", content);
                return result;
            }
            if (qr.expireTime < System.currentTimeMillis()) throw new Api.ApiException(50005, "qr code expired");
            Map<String, Object> data = new LinkedHashMap<>();
            if (qr.type == 2) {
                Store.Group g = call.store.group(qr.targetId);
                if (g == null) throw new Api.ApiException(Api.NOT_FOUND, "no group " + qr.targetId);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("gid", g.gid);
                info.put("gName", g.name);
                info.put("avatar", g.avatar);
                info.put("groupStatus", 1);
                info.put("groupMemberCount", g.members.size());
                info.put("isNeedVerify", GRoutes.flags(call.store, g.gid).getOrDefault("needVerify", 0));
                data.put("groupInfo", info);
                data.put("onGroup", g.members.contains(me.uid));
                data.put("shareUserUid", qr.ownerUid);
                List<Map<String, Object>> members = new ArrayList<>();
                for (String uid : g.members) {
                    Store.User u = call.store.user(uid);
                    Map<String, Object> mm = new LinkedHashMap<>();
                    mm.put("userUid", uid);
                    mm.put("nickName", u == null ? uid : u.nickname);
                    mm.put("userAvatarFileName", u == null ? "" : u.avatar);
                    members.add(mm);
                }
                data.put("groupMemberList", members);
                result.put("code", 2);
            } else {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("uid", qr.targetId);
                data.put("userInfo", user);
                result.put("code", 1);
            }
            result.put("data", Api.GSON.toJson(data));
            return result;
        });
    }
}
