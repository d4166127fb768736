// Stand-in for the app's server: the HTTP API of the server stand-in. Routes by path; the same
// routes answer plain HTTP and HTTP requests carried over the IM connection (RequestMessage).
package server;

import com.doo.lat.LatM;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.routes.HRoutes;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Route table. A route returns the {@code data} of the envelope {code, msg, data} (10000 =
 * success) or throws {@link ApiException} for another code. Bodies are encrypted with LatM and
 * requests must carry a valid LatM signature, unless the server is started with
 * {@link ImServer.Options#plain()} (for tests of the IM SDK alone, which neither signs nor
 * decrypts).
 */
public final class Api {

    public static final int SUCCESS = 10000;
    /** Token invalid or expired (TokenExpireInterceptor, LoginAuthRespHandler). */
    public static final int TOKEN_INVALID = 40035;
    /** Token cannot be refreshed (TokenExpireInterceptor.AUTH_TOKEN_DESTROY). */
    public static final int TOKEN_DESTROYED = 40061;
    public static final int BAD_REQUEST = 40000;
    public static final int BAD_SIGNATURE = 40001;
    public static final int NOT_FOUND = 40004;

    public interface Route {
        Object handle(Call call) throws Exception;
    }

    public static final class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request, whichever way it came. */
    public static final class Call {
        public final ImServer server;
        public final Store store;
        public final String method;
        public final String path;
        /** Header names in lower case. */
        public final Map<String, String> headers;
        public final String body;
        /** The body as it came, byte for byte (a file upload's content). */
        public final byte[] raw;
        /** Query and form parameters. */
        public final Map<String, String> params;
        private JsonObject json;

        Call(ImServer server, String method, String path, Map<String, String> headers, String body, byte[] raw, Map<String, String> params) {
            this.server = server;
            this.store = server.store();
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body == null ? "" : body;
            this.raw = raw == null ? this.body.getBytes(StandardCharsets.UTF_8) : raw;
            this.params = params;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The JSON body (empty object when the body is no JSON object). */
        public JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                String b = body.trim();
                if (b.startsWith("{")) {
                    try {
                        json = JsonParser.parseString(b).getAsJsonObject();
                    } catch (RuntimeException ignored) {
                    }
                }
            }
            return json;
        }

        /** A parameter from the JSON body, else from the query or form; null when absent. */
        public String param(String name) {
            JsonElement e = json().get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return params.get(name);
        }

        public String param(String name, String def) {
            String v = param(name);
            return v == null ? def : v;
        }

        /**
         * A field sent as LatM(encryptKey + value), the key being the "encryptKey" parameter
         * (from generateEncryptKey): the value, or null when it does not decrypt or lacks the key.
         */
        public String keyed(String field) {
            String key = param("encryptKey", "");
            String plain;
            try {
                plain = LatM.getInstance().dis(null, param(field, ""));
            } catch (RuntimeException e) {
                return null;
            }
            if (plain == null || key.isEmpty() || !plain.startsWith(key)) return null;
            return plain.substring(key.length());
        }

        /** The user of the "token" header, or null. */
        public Store.User user() {
            return store.userByToken(header("token"));
        }

        /** The user of the "token" header; 40035 when there is none. */
        public Store.User requireUser() throws ApiException {
            Store.User u = user();
            if (u == null) throw new ApiException(TOKEN_INVALID, "token invalid");
            return u;
        }
    }

    /** What goes back: HTTP status and body text, or a stored file's bytes. */
    public static final class Reply {
        public final int status;
        public final String body;
        /** A file's content as stored (null for text replies). */
        public final byte[] bytes;
        public final Map<String, String> headers = new LinkedHashMap<>();   // beyond type, length and date

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
            this.bytes = null;
        }

        Reply(int status, byte[] bytes) {
            this.status = status;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
        }

        /** A body in a format of its own, no envelope (for a route whose reader expects that). */
        public static Reply raw(String body) {
            return new Reply(200, body);
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> plainRoutes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> openRoutes = new ConcurrentHashMap<>();
    private final ImServer server;

    Api(ImServer server) {
        this.server = server;
    }

    /** Adds a route; its body is encrypted like every other. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Adds a route whose envelope always goes out as plain JSON (read by code that decrypts none). */
    public void plainRoute(String path, Route route) {
        routes.put(path, route);
        plainRoutes.put(path, true);
    }

    /** A route of the file server: no signature check (uploads sign nothing), plain JSON reply. */
    public void openRoute(String path, Route route) {
        plainRoute(path, route);
        openRoutes.put(path, true);
    }

    public boolean has(String path) {
        return routes.containsKey(path);
    }

    Reply dispatch(String method, String rawPath, Map<String, String> rawHeaders, String body, byte[] raw) {
        String path = rawPath;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            int slash = path.indexOf('/', path.indexOf("//") + 2);
            path = slash < 0 ? "/" : path.substring(slash);
        }
        Map<String, String> params = new LinkedHashMap<>();
        int q = path.indexOf('?');
        if (q >= 0) {
            parseForm(path.substring(q + 1), params);
            path = path.substring(0, q);
        }
        if (!path.startsWith("/")) path = "/" + path;
        Map<String, String> headers = new TreeMap<>();
        for (Map.Entry<String, String> h : rawHeaders.entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue());
        }
        String contentType = headers.getOrDefault("content-type", "");
        if (contentType.contains("application/x-www-form-urlencoded") && body != null) {
            parseForm(body, params);
        }
        Route route = routes.get(path);
        byte[] file = route == null && "GET".equals(method) ? HRoutes.files(server.store()).get(path.substring(1)) : null;
        if (file != null && headers.containsKey("range")) {   // "Range: bytes=a-[b]": that part (206), as object stores answer
            byte[] all = file;
            String[] ab = headers.get("range").replace("bytes=", "").split("-", -1);
            int from = Integer.parseInt(ab[0].trim()), to = ab[1].isBlank() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(ab[1].trim()));
            if (from >= all.length) return new Reply(416, new byte[0]);   // starts at or past the end: Range Not Satisfiable
            Reply part = new Reply(206, java.util.Arrays.copyOfRange(all, from, to + 1));
            part.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
            return part;
        }
        if (file != null) return new Reply(200, file);   // a file /file/upload stored, at the URL it answered
        if (route == null) {
            return new Reply(404, envelope(NOT_FOUND, "no route " + path, null));
        }
        boolean plain = server.options().plain || plainRoutes.containsKey(path);
        String text;
        try {
            if (!server.options().plain && !openRoutes.containsKey(path)) checkSignature(path, headers);
            Object data = route.handle(new Call(server, method, path, headers, body, raw, params));
            if (data instanceof Reply) return (Reply) data;
            text = envelope(SUCCESS, "success", data);
        } catch (ApiException e) {
            text = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            text = envelope(BAD_REQUEST, String.valueOf(e), null);
        }
        return new Reply(200, plain ? text : LatM.getInstance().ep(null, text));
    }

    /**
     * The signature the app's SignInterceptor and RaceHttpTask send: LatM.isv over the path
     * without its leading "/" and "biz/", the last path segment and the "timestamp" header.
     */
    static void checkSignature(String path, Map<String, String> headers) throws ApiException {
        String signature = headers.get("signature");
        String timestamp = headers.get("timestamp");
        if (signature == null || timestamp == null) {
            throw new ApiException(BAD_SIGNATURE, "signature missing");
        }
        String api = path.startsWith("/") ? path.substring(1) : path;
        if (api.startsWith("biz/")) api = api.substring(4);
        String name = api.substring(api.lastIndexOf('/') + 1);
        long ts;
        try {
            ts = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            throw new ApiException(BAD_SIGNATURE, "timestamp invalid");
        }
        if (!signature.equals(LatM.getInstance().isv(null, name, api, ts))) {
            throw new ApiException(BAD_SIGNATURE, "signature invalid");
        }
    }

    /** {code, msg, data}; "message" repeats msg for the readers that take that key (TcpHttpClient). */
    public static String envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    static void parseForm(String s, Map<String, String> out) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
