// Stand-in for the app's server: endpoints of the server stand-in
// (group member sync, one member, the group's admin list, the file server's upload).
package server.routes;

import server.Api;
import server.ImServer;
import server.Store;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HRoutes {

    private HRoutes() {
    }

    public static void register(ImServer server) {
        Api api = server.api();
        api.openRoute("/file/upload", HRoutes::upload);
        // SyncGroupMembersApi (GroupGetMemberListTask): one page of the group's members with their roles
        api.route("/biz/groupMember/syncGroupMembersPage", call -> {
            Store.Group g = memberGroup(call);
            List<Map<String, Object>> all = new ArrayList<>();
            for (String uid : new ArrayList<>(g.members)) all.add(member(call.store, g, uid));
            int size = Math.max(1, Integer.parseInt(call.param("pageSize", "500")));
            int from = Math.min(all.size(), (Math.max(1, Integer.parseInt(call.param("pageNumber", "1"))) - 1) * size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", all.subList(from, Math.min(all.size(), from + size)));
            data.put("total", all.size());
            data.put("size", size);
            data.put("current", Integer.parseInt(call.param("pageNumber", "1")));
            data.put("pages", (all.size() + size - 1) / size);
            return data;
        });
        // GroupGetMemberInfoApi (GroupGetMemberInfoTaskSync): one member of the group
        api.route("/biz/groupMember/getMemberByGidUid", call -> {
            Store.Group g = memberGroup(call);
            if (!g.members.contains(call.param("userUid"))) throw new Api.ApiException(Api.NOT_FOUND, "no member " + call.param("userUid"));
            return member(call.store, g, call.param("userUid"));
        });
        // GroupGetManagerListApi (GroupSetManagerActivity): the group's admins
        api.route("/biz/groupMember/listGroupManager", call -> {
            Store.Group g = memberGroup(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String uid : new ArrayList<>(FRoutes.managers(call.store, g.gid))) {
                if (g.members.contains(uid)) list.add(member(call.store, g, uid));
            }
            return list;
        });
    }

    /** SubUploadTask (UploadManager): one file in one request; the reply's data is the file's URL. */
    static Object upload(Api.Call call) {
        String name = call.param("bucketName", "") + "/" + call.header("osFileName");
        files(call.store).put(name, filePart(call));
        return call.server.baseUrl() + "/" + name;
    }

    /** Files kept by the file server: "bucket/key" -> content. */
    public static Map<String, byte[]> files(Store store) {
        return store.data("H.files", () -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** The content of the one file part of a multipart/form-data body, its bytes as sent. */
    static byte[] filePart(Api.Call call) {
        String type = String.valueOf(call.header("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).trim();
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);   // a char a byte: its indexes are the bytes'
        int start = body.indexOf("\r\n\r\n", body.indexOf(boundary)) + 4;
        int end = body.indexOf("\r\n" + boundary + "--", start);
        return Arrays.copyOfRange(call.raw, start, end < 0 ? call.raw.length : end);
    }

    /** The group of the request; the caller must be a member. */
    static Store.Group memberGroup(Api.Call call) throws Api.ApiException {
        Store.User me = call.requireUser();
        Store.Group g = call.store.group(call.param("groupId"));
        if (g == null) throw new Api.ApiException(Api.NOT_FOUND, "no group " + call.param("groupId"));
        if (!g.members.contains(me.uid)) throw new Api.ApiException(Api.BAD_REQUEST, "not a member");
        return g;
    }

    /** A member row: role 2 owner, 1 admin, 0 member. */
    static Map<String, Object> member(Store store, Store.Group g, String uid) {
        Store.User u = store.user(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userUid", uid);
        m.put("userName", u == null ? "" : u.userName);
        m.put("userNickname", u == null ? uid : u.nickname);
        m.put("userAvatar", u == null ? "" : u.avatar);
        m.put("nicknameInGroup", GRoutes.nicknames(store).getOrDefault(g.gid + "/" + uid, ""));
        m.put("role", uid.equals(g.owner) ? 2 : FRoutes.managers(store, g.gid).contains(uid) ? 1 : 0);
        m.put("isDel", 0);
        m.put("latestUpdateTime", System.currentTimeMillis());
        return m;
    }
}
