// Stand-in for the app's server: endpoints of the server stand-in (system config,
// login, token refresh, user check and user info).
package server.routes;

import server.Api;
import server.ImServer;
import server.Store;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LRoutes {

    /** Login with account and password (the app's login API uses this path). */
    public static final String LOGIN = "/auth/account/v2/login";

    private LRoutes() {
    }

    public static void register(ImServer server) {
        Api api = server.api();
        // Read by RaceHttpTask (no whole-body decryption) and GetConfigApi: plain JSON.
        api.plainRoute("/biz/system/v2/getSystemConfig", call -> config(call.server));
        api.route(LOGIN, LRoutes::login);
        api.route("/auth/account/refreshToken", call -> {
            Store.User u = call.store.refreshToken(call.param("token", call.header("token")));
            // Not 40035: TokenExpireInterceptor answers 40035 with a refresh, also on this request.
            if (u == null) throw new Api.ApiException(Api.TOKEN_DESTROYED, "token invalid");
            return u.token;
        });
        api.route("/auth/account/v2/checkUser", call -> {
            Store.User u = call.store.userByName(call.param("loginInfo", ""));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userExit", u != null);
            data.put("pwdExit", u != null && !u.password.isEmpty());
            return data;
        });
        api.route("/biz/user/userInfo", call -> {
            Store.User me = call.requireUser();
            String uid = call.param("userUid", call.param("uid", me.uid));
            Store.User u = call.store.user(uid);
            if (u == null) throw new Api.ApiException(Api.NOT_FOUND, "no user " + uid);
            Map<String, Object> m = userInfo(u);
            m.put("userUid", u.uid);   // UserInfoApi.UserInfo's name for it (LoginModel's is userUID)
            // The settings IRoutes keeps (security code, offline status switch).
            m.put("hasSecurityCode", IRoutes.prefs(call.store, u.uid).containsKey("securityCode"));
            m.put("showOfflineStatus", IRoutes.prefs(call.store, u.uid).getOrDefault("showOfflineStatus", 1));
            return m;
        });
    }

    /** The system config (RaceHttpResultEntity); its url points back at this server. */
    static Map<String, Object> config(ImServer server) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("url", server.baseUrl());
        c.put("urlList", Collections.singletonList(server.baseUrl()));
        c.put("projectName", "IM");
        c.put("tenantCode", "local");
        c.put("messageRecallTime", 120);
        c.put("groupMangerMessageRecallTime", 120);
        c.put("groupMessageInterval", 0);
        c.put("member_active_points_interval", 300);   // seconds between refreshes of the members' activity points
        c.put("enableAudioAndVideoCalls", 1);   // this server offers calls: the chats show their call buttons
        c.put("video_source_config", "1");   // a video source ("0" is none): the group chats show a running call's bar
        return c;
    }

    /**
     * Account ("loginInfo") and password, sent as LatM(encryptKey + password) with the key of the
     * generateEncryptKey request before it (LoginActivity.login). Gives the user new tokens and
     * returns the login model; a closed account (closeAccount) is refused.
     */
    static Object login(Api.Call call) throws Api.ApiException {
        Store.User named = call.store.userByName(call.param("loginInfo", ""));
        if (named != null && IRoutes.prefs(call.store, named.uid).containsKey("closed")) {   // closeAccount marked it
            throw new Api.ApiException(Api.BAD_REQUEST, "account closed");
        }
        String password = call.keyed("password");
        Store.User u = password == null ? null : call.store.login(call.param("loginInfo", ""), password);
        if (u == null) throw new Api.ApiException(Api.BAD_REQUEST, "account or password wrong");
        Map<String, Object> m = userInfo(u);
        m.put("token", u.token);
        m.put("refreshToken", u.refreshToken);
        m.put("imToken", u.imToken);
        m.put("imAppKey", u.imToken);
        return m;
    }

    /** The user fields of LoginModel. */
    static Map<String, Object> userInfo(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userUID", u.uid);
        m.put("userName", u.userName);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("userSex", u.sex);
        return m;
    }
}
