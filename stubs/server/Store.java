// Stand-in for the app's server: the in-memory data of the server stand-in (users, friends,
// groups, relayed messages), seeded from a small JSON file (stubs/server/seed.json).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * All data of one server instance. Methods are synchronized on the store; a part that keeps its
 * own state does so through {@link #data(String, Supplier)} in its own route file.
 */
public final class Store {

    public static final class User {
        public String uid;
        public String userName;
        public String password;
        public String nickname;
        public String sex;
        public String avatar = "";
        /** HTTP token, changed by login and refreshToken. */
        public String token;
        public String refreshToken;
        /** Token for the IM connection (IMAuthMessage.token), set by login. */
        public String imToken;
        /** The authority codes the user holds (GetUserAuthorityApi, e.g. "UPFILE"). */
        public final Set<String> authorities = new HashSet<>();
        /** A system user (the file assistant): each user writes to it without being its friend. */
        public boolean system;
    }

    public static final class Group {
        public String gid;
        public String name;
        public String owner;
        public String avatar = "";
        public long createTime;
        public final List<String> members = new ArrayList<>();
    }

    /** A chat message the server relayed, with the server id and time it gave it. */
    public static final class Message {
        public IMChatMessage chat;
        public final Set<String> readBy = new LinkedHashSet<>();
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> friends = new LinkedHashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    /** Per user: messages sent to it and not yet confirmed (IMChatMessageToACK), by sMsgId. */
    private final Map<String, LinkedHashMap<String, IMMessage>> undelivered = new LinkedHashMap<>();
    private final Map<String, Object> partData = new ConcurrentHashMap<>();

    public static Store load(Reader reader) {
        Store store = new Store();
        JsonObject root = new Gson().fromJson(reader, JsonObject.class);
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsString();
            u.userName = o.get("userName").getAsString();
            u.password = o.get("password").getAsString();
            u.nickname = o.has("nickname") ? o.get("nickname").getAsString() : u.userName;
            u.sex = o.has("sex") ? o.get("sex").getAsString() : "0";
            u.avatar = o.has("avatar") ? o.get("avatar").getAsString() : "";
            u.system = o.has("system") && o.get("system").getAsBoolean();
            if (o.has("authorities")) {
                for (JsonElement a : o.getAsJsonArray("authorities")) u.authorities.add(a.getAsString());
            }
            store.users.put(u.uid, u);
        }
        if (root.has("friends")) {
            for (JsonElement e : root.getAsJsonArray("friends")) {
                JsonArray pair = e.getAsJsonArray();
                store.addFriends(pair.get(0).getAsString(), pair.get(1).getAsString());
            }
        }
        if (root.has("groups")) {
            for (JsonElement e : root.getAsJsonArray("groups")) {
                JsonObject o = e.getAsJsonObject();
                Group g = new Group();
                g.gid = o.get("gid").getAsString();
                g.name = o.get("name").getAsString();
                g.owner = o.get("owner").getAsString();
                g.createTime = System.currentTimeMillis();
                for (JsonElement m : o.getAsJsonArray("members")) {
                    g.members.add(m.getAsString());
                }
                store.groups.put(g.gid, g);
            }
        }
        // each section of the seed as given (e.g. "groupActivity"), for the parts' routes: data("seed.<name>", ...)
        for (Map.Entry<String, JsonElement> e : root.entrySet()) store.partData.put("seed." + e.getKey(), e.getValue());
        return store;
    }

    /** State a part keeps for its own endpoints, created on first use. */
    @SuppressWarnings("unchecked")
    public <T> T data(String key, Supplier<T> init) {
        return (T) partData.computeIfAbsent(key, k -> init.get());
    }

    // ---- users ----

    public synchronized User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userByName(String userName) {
        for (User u : users.values()) {
            if (u.userName.equals(userName)) return u;
        }
        return null;
    }

    /** The user whose HTTP token or IM token this is, or null. */
    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) {
            if (token.equals(u.token) || token.equals(u.imToken)) return u;
        }
        return null;
    }

    /** Checks the password and gives the user new tokens; null when name or password is wrong. */
    public synchronized User login(String userName, String password) {
        User u = userByName(userName);
        if (u == null || !u.password.equals(password)) return null;
        u.token = newId();
        u.refreshToken = newId();
        u.imToken = newId();
        return u;
    }

    /** Replaces the HTTP token of the user holding {@code token}; null when no user holds it. */
    public synchronized User refreshToken(String token) {
        User u = userByToken(token);
        if (u == null) return null;
        u.token = newId();
        return u;
    }

    // ---- friends and groups ----

    public synchronized void addFriends(String a, String b) {
        friends.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(a);
    }

    public synchronized void removeFriends(String a, String b) {
        friends.getOrDefault(a, new HashSet<>()).remove(b);
        friends.getOrDefault(b, new HashSet<>()).remove(a);
    }

    public synchronized List<String> friendsOf(String uid) {
        return new ArrayList<>(friends.getOrDefault(uid, new LinkedHashSet<>()));
    }

    public synchronized boolean areFriends(String a, String b) {
        return friends.getOrDefault(a, new HashSet<>()).contains(b);
    }

    public synchronized Group group(String gid) {
        return gid == null ? null : groups.get(gid);
    }

    public synchronized List<Group> groupsOf(String uid) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.contains(uid)) list.add(g);
        }
        return list;
    }

    public synchronized void putGroup(Group g) {
        groups.put(g.gid, g);
    }

    public synchronized void removeGroup(String gid) {
        groups.remove(gid);
    }

    // ---- messages ----

    public synchronized void addMessage(IMChatMessage chat) {
        Message m = new Message();
        m.chat = chat;
        messages.add(m);
    }

    public synchronized Message messageBySMsgId(String sMsgId) {
        for (Message m : messages) {
            if (m.chat.getSMsgId().equals(sMsgId)) return m;
        }
        return null;
    }

    /** All relayed messages, oldest first. */
    public synchronized List<Message> messages() {
        return new ArrayList<>(messages);
    }

    public synchronized void removeMessage(String sMsgId) {
        messages.removeIf(m -> m.chat.getSMsgId().equals(sMsgId));
    }

    /** Keeps a message for {@code uid} until it confirms it; sent again at its next login. */
    public synchronized void addUndelivered(String uid, String key, IMMessage message) {
        undelivered.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(key, message);
    }

    public synchronized void confirmDelivered(String uid, String key) {
        LinkedHashMap<String, IMMessage> map = undelivered.get(uid);
        if (map != null) map.remove(key);
    }

    public synchronized List<IMMessage> undelivered(String uid) {
        return new ArrayList<>(undelivered.getOrDefault(uid, new LinkedHashMap<>()).values());
    }

    private static final java.util.concurrent.atomic.AtomicLong ID_SEQ = new java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis() << 12);

    /** Ids grow in the order they are made, as a server's message ids do: the app orders messages of one send time by them. */
    public static String newId() {
        return String.format("%016x", ID_SEQ.incrementAndGet()) + UUID.randomUUID().toString().replace("-", "").substring(16);
    }
}
