// Stand-in for the app's server: endpoints of the server stand-in (call signalling). A call
// lives in memory; every change is relayed to the users as a NetCallMessage chat message (what the
// IM SDK's NetCallMessageParser turns into a BizCallEvent), and a group call's start, joins, leaves
// and end to the group's members as tips (custom event 103).
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.CustomEvent;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.NetCallMessage;

import server.Api;
import server.ImServer;
import server.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Statuses sent: 1 new call, 2 accepted, 3 rejected, 4 cancelled, 5 hung up, 7 no answer in time,
 * 8 busy (the callee is in another call), 9 members invited, 10 members joined, 11 group call
 * ended. callType 1 voice, 2 video; chatType 1 one-to-one, 2 group.
 */
public final class JRoutes {
    public static final int RING_TIMEOUT = 60;

    /** One call. Member states: invited, in (the room), left. */
    public static final class Call {
        public String callId;
        public String roomId;
        public String token;
        public String initiator;
        /** The callee (one-to-one) or the group id. */
        public String chatId;
        public boolean group;
        public boolean video;
        public boolean accepted;
        public boolean ended;
        public long acceptTime;
        /** The id of every message of the call: the app keeps one row per call, updated with each state. */
        public final String msgId = Store.newId();
        public final Map<String, String> members = new LinkedHashMap<>();
        public final Map<String, Long> heartbeats = new LinkedHashMap<>();

        List<String> with(String state) {
            List<String> list = new ArrayList<>();
            for (Map.Entry<String, String> e : members.entrySet()) {
                if (e.getValue().equals(state)) list.add(e.getKey());
            }
            return list;
        }
    }

    private JRoutes() {
    }

    public static Map<String, Call> calls(Store store) {
        return store.data("J.calls", LinkedHashMap::new);
    }

    public static void register(ImServer server) {
        Api api = server.api();
        api.route("/biz/call/create", call -> {
            Store.User me = call.requireUser();
            Call c = new Call();
            c.callId = Store.newId();
            c.roomId = "room_" + c.callId;
            c.token = Store.newId();
            c.initiator = me.uid;
            c.group = "GROUP_CHAT".equals(call.param("chatType"));
            c.video = "Video".equals(call.param("callType"));
            c.members.put(me.uid, "in");
            List<String> invited;
            if (c.group) {
                c.chatId = call.param("groupId");
                Store.Group g = call.store.group(c.chatId);
                if (g == null || !g.members.contains(me.uid)) throw new Api.ApiException(Api.NOT_FOUND, "no group");
                invited = ids(call, "friendIds");
                invited.remove(me.uid);
            } else {
                c.chatId = call.param("friendId");
                if (c.chatId == null || call.store.user(c.chatId) == null) throw new Api.ApiException(Api.NOT_FOUND, "no user");
                invited = new ArrayList<>(Collections.singletonList(c.chatId));
            }
            boolean busy = !c.group && inCall(call.store, c.chatId);
            for (String uid : invited) c.members.put(uid, "invited");
            synchronized (calls(call.store)) {
                calls(call.store).put(c.callId, c);
            }
            send(server, c, me.uid, 1, invited);
            if (c.group) tip(server, c, "new", me.uid);
            if (busy) {
                // The callee's app ignores a call while in another: the server tells the caller (8). The caller's
                // app takes call events only for the call id of this answer, so the news follows the answer.
                c.members.put(c.chatId, "left");
                CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() -> {
                    if (!c.ended) end(server, c, c.chatId, 8, Collections.singletonList(c.chatId));
                });
            }
            return info(call.store, c);
        });
        api.route("/biz/call/accept", call -> {
            Store.User me = call.requireUser();
            Call c = live(call, me);
            c.members.put(me.uid, "in");
            if (c.group) {
                send(server, c, me.uid, 10, Collections.singletonList(me.uid));
                tip(server, c, "join", me.uid);
            } else {
                c.accepted = true;
                c.acceptTime = System.currentTimeMillis();
                send(server, c, me.uid, 2, Collections.singletonList(me.uid));
            }
            return true;
        });
        api.route("/biz/call/reject", call -> leave(server, call, 3));
        api.route("/biz/call/cancel", call -> leave(server, call, 4));
        api.route("/biz/call/hangUp", call -> leave(server, call, 5));
        api.route("/biz/call/ringTimeout", call -> {
            Store.User me = call.requireUser();
            Call c = live(call, me);
            List<String> waiting = c.with("invited");
            if (!waiting.isEmpty()) {
                for (String uid : waiting) c.members.put(uid, "left");
                if (c.group) {
                    send(server, c, me.uid, 7, waiting);
                    endIfEmpty(server, c, me.uid);
                } else {
                    end(server, c, me.uid, 7, waiting);
                }
            }
            return true;
        });
        api.route("/biz/call/join", call -> {
            Store.User me = call.requireUser();
            Call c = live(call, me, true);
            if (!c.group) throw new Api.ApiException(Api.BAD_REQUEST, "not a group call");
            c.members.put(me.uid, "in");
            send(server, c, me.uid, 10, Collections.singletonList(me.uid));
            tip(server, c, "join", me.uid);
            return info(call.store, c);
        });
        api.route("/biz/call/invite", call -> {
            Store.User me = call.requireUser();
            Call c = live(call, me);
            if (!c.group) throw new Api.ApiException(Api.BAD_REQUEST, "not a group call");
            List<String> added = new ArrayList<>();
            for (String uid : ids(call, "friendIds")) {
                if (!"in".equals(c.members.get(uid)) && !"invited".equals(c.members.get(uid))) {
                    c.members.put(uid, "invited");
                    added.add(uid);
                }
            }
            if (!added.isEmpty()) send(server, c, me.uid, 9, added);
            return true;
        });
        api.route("/biz/call/confirmJoin", call -> {
            Store.User me = call.requireUser();
            live(call, me).members.put(me.uid, "in");
            return true;
        });
        api.route("/biz/call/callInfo", call -> info(call.store, live(call, call.requireUser())));
        api.route("/biz/call/heartbeat", call -> {
            Store.User me = call.requireUser();
            live(call, me).heartbeats.put(me.uid, System.currentTimeMillis());
            return true;
        });
        // The group chat's panel of a running call (GroupGetChatBizCallApi).
        api.route("/biz/call/getGroupNetCallInfo", call -> {
            call.requireUser();
            String gid = call.param("groupId");
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (calls(call.store)) {
                for (Call c : calls(call.store).values()) {
                    if (c.group && !c.ended && c.chatId.equals(gid)) {
                        m.put("callId", c.callId);
                        m.put("callType", c.video ? 2 : 1);
                        List<String> ids = c.with("in");
                        ids.addAll(c.with("invited"));
                        m.put("receiveUserInfo", users(call.store, ids));
                    }
                }
            }
            return m;
        });
    }

    /** Whether the user is in a running call or rung for one (the user's app then ignores another). */
    private static boolean inCall(Store store, String uid) {
        synchronized (calls(store)) {
            for (Call c : calls(store).values()) {
                if (!c.ended && ("in".equals(c.members.get(uid)) || "invited".equals(c.members.get(uid)))) return true;
            }
        }
        return false;
    }

    /** Rejects, cancels or hangs up for the token's user. */
    private static Object leave(ImServer server, Api.Call call, int status) throws Api.ApiException {
        Store.User me = call.requireUser();
        Call c = live(call, me);
        boolean wasIn = "in".equals(c.members.put(me.uid, "left"));
        if (c.group) {
            send(server, c, me.uid, status, Collections.singletonList(me.uid));
            if (wasIn) tip(server, c, "leave", me.uid);
            endIfEmpty(server, c, me.uid);
        } else {
            end(server, c, me.uid, status, Collections.singletonList(me.uid));
        }
        return true;
    }

    /** A group call ends when at most one member is left in it or waiting. */
    private static void endIfEmpty(ImServer server, Call c, String operator) {
        if (c.with("in").size() + c.with("invited").size() <= 1) {
            for (String uid : c.with("in")) c.members.put(uid, "left");
            end(server, c, operator, 11, Collections.emptyList());
            tip(server, c, "discard", operator);
        }
    }

    /**
     * A group call's tip (custom event 103, as the app's CustomEventHandler reads it) to every member
     * of the group: action new, join, leave or discard, the user who acted, and the call's members.
     */
    private static void tip(ImServer server, Call c, String action, String user) {
        Store.Group g = server.store().group(c.chatId);
        if (g == null) return;
        List<String> participants = c.with("in");
        participants.addAll(c.with("invited"));
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("action", action);
        event.put("chat_id", c.chatId);
        event.put("user_id", user);
        event.put("participants", participants);
        IMServerMessage push = IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.CustomEvent)
                .setCustomEvent(CustomEvent.newBuilder().setType(103).setContent(Api.GSON.toJson(event))).build();
        for (String uid : new ArrayList<>(g.members)) server.push(uid, push);
    }

    private static void end(ImServer server, Call c, String operator, int status, List<String> operated) {
        send(server, c, operator, status, operated);
        c.ended = true;
    }

    private static Call live(Api.Call call, Store.User me) throws Api.ApiException {
        return live(call, me, false);
    }

    /** The running call the user is in, or (groupMayJoin: any member of a group call's group may join it) whose group the user is in. */
    private static Call live(Api.Call call, Store.User me, boolean groupMayJoin) throws Api.ApiException {
        Call c;
        synchronized (calls(call.store)) {
            c = calls(call.store).get(call.param("callId"));
        }
        if (c == null || c.ended) throw new Api.ApiException(Api.NOT_FOUND, "no call");
        Store.Group g = groupMayJoin && c.group ? call.store.group(c.chatId) : null;
        if (!c.members.containsKey(me.uid) && (g == null || !g.members.contains(me.uid))) {
            throw new Api.ApiException(Api.BAD_REQUEST, "not in this call");
        }
        return c;
    }

    /** Call id, room and token, ring timeout and the members still in the call. */
    private static Map<String, Object> info(Store store, Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("callId", c.callId);
        m.put("roomId", c.roomId);
        m.put("token", c.token);
        m.put("timeOut", RING_TIMEOUT);
        List<String> ids = c.with("in");
        ids.addAll(c.with("invited"));
        m.put("receiveUserInfo", users(store, ids));
        return m;
    }

    private static List<Map<String, Object>> users(Store store, List<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String uid : ids) {
            Store.User u = store.user(uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userUid", uid);
            m.put("nickname", u == null ? "" : u.nickname);
            m.put("avatar", u == null ? "" : u.avatar);
            list.add(m);
        }
        return list;
    }

    /** A list parameter: a JSON array, or a text "[a, b]" / "a,b". */
    private static List<String> ids(Api.Call call, String name) {
        List<String> list = new ArrayList<>();
        JsonElement e = call.json().get(name);
        if (e == null || e.isJsonNull()) {
            String text = call.param(name);
            if (text == null || text.trim().isEmpty()) return list;
            text = text.trim();
            if (text.startsWith("[") && text.contains("\"")) {
                e = JsonParser.parseString(text);
            } else {
                for (String s : text.replace("[", "").replace("]", "").split(",")) {
                    if (!s.trim().isEmpty()) list.add(s.trim());
                }
                return list;
            }
        }
        if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) list.add(x.getAsString());
        } else {
            list.addAll(Arrays.asList(e.getAsString().split(",")));
        }
        return list;
    }

    /**
     * The call's new state as a NetCallMessage chat message: one-to-one to both sides (from the
     * caller to the callee), a group call to every group member (from the operator to the group).
     */
    static void send(ImServer server, Call c, String operator, int status, List<String> operated) {
        Store store = server.store();
        NetCallMessage.Builder net = NetCallMessage.newBuilder()
                .setCallId(c.callId).setRoomId(c.roomId).setToken(c.token).setRoomCreateUser(c.initiator)
                .setStatus(status).setCallType(c.video ? 2 : 1).setChatType(c.group ? 2 : 1)
                .setDuration(c.acceptTime == 0 ? 0 : (int) ((System.currentTimeMillis() - c.acceptTime) / 1000))
                .setTimeout(RING_TIMEOUT).addAllOperationUsers(operated);
        List<String> receivers;
        Store.User op = store.user(operator);
        IMChatMessage.Builder chat = IMChatMessage.newBuilder().setMsgId(c.msgId).setSMsgId(Store.newId())
                .setMType(IMChatMessage.MessageType.NetCallMessage).setSendTime(System.currentTimeMillis())
                .setNick(op == null ? "" : op.nickname).setIcon(op == null ? "" : op.avatar);
        if (c.group) {
            for (String uid : c.with("in")) {
                if (!operated.contains(uid)) net.addRoomUsers(uid);
            }
            Store.Group g = store.group(c.chatId);
            receivers = g == null ? Collections.emptyList() : new ArrayList<>(g.members);
            chat.setFrom(operator).setTo(c.chatId).setCType(ChatType.GroupChat);
        } else {
            receivers = Arrays.asList(c.initiator, c.chatId);
            chat.setFrom(c.initiator).setTo(c.chatId).setCType(ChatType.SingleChat);
        }
        chat.setNetCallMessage(net);
        for (String to : receivers) {
            IMMessage out = IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage)
                    .setChatMessage(chat.clone().setToUid(to)).build();
            store.addUndelivered(to, chat.getSMsgId(), out);
            server.sendTo(to, out);
        }
    }
}
