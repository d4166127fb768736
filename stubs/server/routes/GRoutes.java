// Stand-in for the app's server: endpoints of the server stand-in (group settings,
// names, notices, join requests, robots, group sends, chat links).
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.InviteConfirmGroupMessage;

import server.Api;
import server.ImServer;
import server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GRoutes {

    private GRoutes() {
    }

    /** Per-group switches set from the group management screen, by name (privateChat, closeCall, ...). */
    public static Map<String, Integer> flags(Store store, String gid) {
        Map<String, Map<String, Integer>> all = store.data("G.flags", LinkedHashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(gid, k -> new LinkedHashMap<>());
        }
    }

    /** One user's switches on its one-to-one chats, by "top/<uid>" and "noPrompt/<uid>". */
    public static Map<String, Integer> chatFlags(Store store, String uid) {
        Map<String, Map<String, Integer>> all = store.data("G.chatFlags", LinkedHashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        }
    }

    /** My nickname in a group, by "gid/uid". */
    public static Map<String, String> nicknames(Store store) {
        return store.data("G.nicknames", LinkedHashMap::new);
    }

    /** Notices of each group, newest first. */
    public static List<Map<String, Object>> notices(Store store, String gid) {
        Map<String, List<Map<String, Object>>> all = store.data("G.notices", LinkedHashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(gid, k -> new ArrayList<>());
        }
    }

    /** The notice getGroupInfo carries (GroupNoticeDTO): the newest pinned one, else the newest; null when there is none. */
    public static Map<String, Object> groupNotice(Store store, String gid) {
        Map<String, Object> n = null;
        for (Map<String, Object> x : new ArrayList<>(notices(store, gid))) {
            if (Integer.valueOf(1).equals(x.get("isTop"))) {
                n = x;
                break;
            }
            if (n == null) n = x;
        }
        if (n == null) return null;
        Store.User creator = store.user((String) n.get("creatorUid"));
        Map<String, Object> dto = new LinkedHashMap<>(n);
        dto.put("topStatus", n.get("isTop"));
        dto.put("noticeCreateNickName", creator == null ? "" : creator.nickname);
        return dto;
    }

    /** Join requests: memreqUuid, groupId, userUid, userNickName, beStatus (1 pending, 4 agreed, 3 refused: GroupApplyAdapter). */
    public static List<Map<String, Object>> applies(Store store) {
        return store.data("G.applies", ArrayList::new);
    }

    /** Group sends of each user. */
    public static List<Map<String, Object>> groupSends(Store store) {
        return store.data("G.groupSends", ArrayList::new);
    }

    /** Robots (webhooks) of a group: groupId, robotName, robotDesc, headPhoto. */
    public static List<Map<String, Object>> robots(Store store, String gid) {
        Map<String, List<Map<String, Object>>> all = store.data("G.robots", LinkedHashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(gid, k -> new ArrayList<>());
        }
    }

    /** One user's per-chat translation settings (uploadConfig), by dialogId. */
    public static Map<String, Map<String, Object>> translateConfigs(Store store, String uid) {
        Map<String, Map<String, Map<String, Object>>> all = store.data("G.translateConfigs", LinkedHashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        }
    }

    /** Pinned messages of a chat ("u/<uid>/<uid>" sorted pair, or "g/<gid>"): sMsgId -> topType (1 for all, 2 for me); a user's pins for himself under the chat's key + "/<uid>". */
    public static Map<String, Integer> pinned(Store store, String chatKey) {
        Map<String, Map<String, Integer>> all = store.data("G.pinned", LinkedHashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(chatKey, k -> new LinkedHashMap<>());
        }
    }

    /** The pinned-message key of a one-to-one chat. */
    public static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? "u/" + a + "/" + b : "u/" + b + "/" + a;
    }

    /** msgStatus 1/2 pin (for all / for me), 3 unpin this one for all, 4 unpin this one of mine (ChatMsgTopActivity, BaseChatActivity: each names the message). */
    private static Object setPinned(Store store, String chatKey, String uid, String sMsgId, int status) {
        Map<String, Integer> pins = pinned(store, status == 2 || status == 4 ? chatKey + "/" + uid : chatKey);
        synchronized (pins) {
            if (status == 1 || status == 2) pins.put(sMsgId, status);
            else if (status == 3 || status == 4) pins.remove(sMsgId);
        }
        return true;
    }

    /** One message's pin state as the menu's check asks it (SingleMsgTopCheckApi, GroupMsgTopCheckApi): type 0 when not pinned. */
    private static Map<String, Object> pinStatus(Store store, String chatKey, String uid, String sMsgId) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Integer> pins = pinned(store, chatKey);
        synchronized (pins) {
            m.put("type", pins.getOrDefault(sMsgId, 0));
        }
        Map<String, Integer> mine = pinned(store, chatKey + "/" + uid);
        synchronized (mine) {
            if (mine.containsKey(sMsgId)) m.put("type", mine.get(sMsgId));
        }
        return m;
    }

    /** The pinned messages the user sees (the chat's for all, then his own) as history rows (FindMessageBean.RowsBean, as CRoutes' pages) with their topType. */
    private static List<Map<String, Object>> pinnedRows(Store store, String chatKey, String uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Integer> pins : List.of(pinned(store, chatKey), pinned(store, chatKey + "/" + uid))) synchronized (pins) {
            for (Map.Entry<String, Integer> e : pins.entrySet()) {
                Store.Message m = store.messageBySMsgId(e.getKey());
                if (m == null) continue;
                com.owen.im.proto.message.IMChatMessage c = m.chat;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("smsgId", c.getSMsgId());
                r.put("msgId", c.getMsgId());
                r.put("fromUid", c.getFrom());
                Store.User from = store.user(c.getFrom());
                r.put("nick", from == null ? c.getNick() : from.nickname);   // the sender's name, which ChatMsgTopAdapter shows
                r.put("toUid", c.getTo());
                r.put("sendTime", c.getSendTime());
                r.put("ctype", c.getCTypeValue());
                r.put("mtype", c.getMTypeValue());
                JsonObject body = new JsonObject();
                body.addProperty("content", c.getTextMessage().getContent());
                r.put("body", body.toString());
                r.put("status", "1");
                r.put("topType", e.getValue());
                rows.add(r);
            }
        }
        return rows;
    }

    private static Store.Group group(Api.Call call, String gid) throws Api.ApiException {
        Store.Group g = call.store.group(gid);
        if (g == null) throw new Api.ApiException(Api.NOT_FOUND, "no group " + gid);
        return g;
    }

    /** A switch of the group management screen; the members' apps hear of it through these pushes. */
    private static void flag(Api api, String path, String name, IMServerMessage.ServerMsgType... pushes) {
        api.route(path, call -> {
            call.requireUser();
            String gid = call.param("chatId");
            Store.Group g = group(call, gid);
            flags(call.store, gid).put(name, Integer.parseInt(call.param("status", "0")));
            tellStatus(call, g, Integer.parseInt(call.param("status", "0")), pushes);
            return true;
        });
    }

    /** Tells the group's members that a switch changed (GroupStatusMessage, status 1 on): who changed it and how. */
    private static void tellStatus(Api.Call call, Store.Group g, int status, IMServerMessage.ServerMsgType... types)
            throws Api.ApiException {
        Store.User me = call.requireUser();
        for (IMServerMessage.ServerMsgType type : types) {
            FRoutes.tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(type)
                    .setGroupStatusMessage(com.owen.im.proto.message.GroupStatusMessage.newBuilder().setUid(me.uid).setNick(me.nickname)
                            .setGid(g.gid).setStatus(status)));
        }
    }

    /**
     * Stores a message the server sends for a user and delivers it as ImSession.chat does (kept for offline receivers), to
     * its author's app too (the app adds nothing of its own for it: it gets it as its own message).
     */
    private static void deliver(Api.Call call, com.owen.im.proto.message.IMChatMessage chat) {
        call.store.addMessage(chat);
        Store.Group g = chat.getCType() == com.owen.im.proto.message.ChatType.GroupChat ? call.store.group(chat.getTo()) : null;
        for (String uid : g != null ? g.members : java.util.Arrays.asList(chat.getTo(), chat.getFrom())) {
            com.owen.im.proto.message.IMMessage out = com.owen.im.proto.message.IMMessage.newBuilder()
                    .setDataType(com.owen.im.proto.message.IMMessage.DataType.IMChatMessage)
                    .setChatMessage(chat.toBuilder().setToUid(uid)).build();
            call.store.addUndelivered(uid, chat.getSMsgId(), out);
            call.server.sendTo(uid, out);
        }
    }

    /** Messages a user deleted for himself only (deleteMsg operationStatus 1): sMsgIds. */
    public static List<String> deletedFor(Store store, String uid) {
        Map<String, List<String>> all = store.data("G.deletedFor", LinkedHashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> new ArrayList<>());
        }
    }

    /** Complaints sent (addFeedBack): userUid, ufbToType (0 user, 1 group), ufbToUserId, ufbToGroupId, ufbComment. */
    public static List<Map<String, Object>> complaints(Store store) {
        return store.data("G.complaints", ArrayList::new);
    }

    public static void register(ImServer server) {
        Api api = server.api();
        api.route("/biz/message/deleteMsg", call -> {
            Store.User me = call.requireUser();
            List<String> done = new ArrayList<>();
            for (JsonElement id : call.json().getAsJsonArray("msgIdList")) {
                Store.Message m = call.store.messageBySMsgId(id.getAsString());
                if (m == null) continue;
                if ("2".equals(call.param("operationStatus"))) call.store.removeMessage(id.getAsString());   // for both sides
                else deletedFor(call.store, me.uid).add(id.getAsString());
                done.add(id.getAsString());
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("delMsgIdList", done);
            return r;
        });
        api.route("/biz/collect/save", call -> {   // CollectAddApi (the message menu's collect): into my collections (IRoutes' list)
            Store.Message m = call.store.messageBySMsgId(call.param("smsgId", ""));
            if (m == null) throw new Api.ApiException(Api.NOT_FOUND, "no message " + call.param("smsgId"));
            IRoutes.Collect c = new IRoutes.Collect();
            c.collectId = Store.newId();
            c.fromUid = m.chat.getFrom();
            c.nick = m.chat.getNick();
            c.createTime = System.currentTimeMillis();
            c.ctype = m.chat.getCTypeValue();
            c.mtype = m.chat.getMTypeValue();
            JsonObject body = new JsonObject();
            body.addProperty("content", m.chat.getTextMessage().getContent());
            c.body = body.toString();
            IRoutes.collects(call.store, call.requireUser().uid).add(c);
            return true;
        });
        api.route("/biz/user/getUserAuthority", call -> {   // GetUserAuthorityApi (e.g. "UPFILE" before the file picker)
            return call.requireUser().authorities.contains(call.param("authorityCode", ""));   // as the seed gives them
        });
        api.route("/biz/message/clearMessage", call -> {   // ClearMessageTask: the chat's history gone for me only
            Store.User me = call.requireUser();
            String peer = call.param("receiveId", "");
            for (Store.Message m : call.store.messages()) {
                com.owen.im.proto.message.IMChatMessage c = m.chat;
                if (c.getTo().equals(peer) && (c.getCType() == com.owen.im.proto.message.ChatType.GroupChat || c.getFrom().equals(me.uid))
                        || c.getFrom().equals(peer) && c.getTo().equals(me.uid)) deletedFor(call.store, me.uid).add(c.getSMsgId());
            }
            return true;
        });
        api.route("/biz/group/deleteGroupMemberHistory", call -> {   // GroupChatActivity's member menu: a member's messages gone from the group
            Store.Group g = FRoutes.ownGroup(call, true);
            List<String> uids = strings(call.json().get("targetUidList"));
            for (Store.Message m : call.store.messages()) {
                if (m.chat.getTo().equals(g.gid) && uids.contains(m.chat.getFrom())) call.store.removeMessage(m.chat.getSMsgId());
            }
            // the members' apps drop those members' messages too (GroupAllForbidHandler)
            FRoutes.tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.GroupAllForbidMessage)
                    .setGroupAllForbidMessage(com.owen.im.proto.message.GroupAllForbidMessage.newBuilder().setGid(g.gid).addAllUid(uids)));
            return true;
        });
        api.route("/biz/feedback/addFeedBack", call -> {   // ComplainActivity (SystemComplainApi)
            call.requireUser();
            Map<String, Object> c = new LinkedHashMap<>();
            for (String k : new String[]{"userUid", "ufbToType", "ufbToUserId", "ufbToGroupId", "ufbComment"}) c.put(k, call.param(k, ""));
            complaints(call.store).add(c);
            return true;
        });
        api.route("/biz/message/forwardPreCheck", call -> {
            Store.User me = call.requireUser();
            // refused: a user who is not my friend (41003), unless a system user (the file assistant) anyone writes to,
            // a group I am not in (41032); codes ForwardErrorActivity names
            List<Map<String, Object>> refused = new ArrayList<>();
            for (JsonElement e : call.json().getAsJsonArray("forwardList")) {
                JsonObject r = e.getAsJsonObject();
                String peer = r.get("peerUid").getAsString();
                boolean toGroup = r.get("dialogType").getAsInt() == 1;
                Store.Group g = toGroup ? call.store.group(peer) : null;
                if (toGroup ? g != null && g.members.contains(me.uid) : call.store.areFriends(me.uid, peer) || call.store.user(peer) != null && call.store.user(peer).system) continue;
                Map<String, Object> dialog = new LinkedHashMap<>();
                dialog.put("peerUid", peer);
                dialog.put("dialogType", toGroup ? 1 : 0);
                dialog.put("groupName", g != null ? g.name : r.has("nickname") ? r.get("nickname").getAsString() : "");
                dialog.put("avatar", r.has("avatar") ? r.get("avatar").getAsString() : "");
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("code", toGroup ? 41032 : 41003);
                error.put("message", toGroup ? "not a member of the group" : "not a friend");
                error.put("description", error.get("message"));
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("dialogInfo", dialog);
                one.put("exceptionInfo", error);
                refused.add(one);
            }
            return refused;
        });
        api.route("/biz/friend/recommentFriend", call -> {
            Store.User me = call.requireUser();
            Store.User card = call.store.user(call.param("friendUserId"));
            if (card == null) throw new Api.ApiException(Api.NOT_FOUND, "no user " + call.param("friendUserId"));
            List<Map<String, Object>> sent = new ArrayList<>();
            for (JsonElement e : call.json().getAsJsonArray("receiveUsers")) {
                String to = e.getAsJsonObject().get("friendIdOrGroupId").getAsString();
                boolean toGroup = "GROUP_CHAT".equals(e.getAsJsonObject().get("chatType").getAsString());
                // the card message, sent from me and delivered as ImSession delivers a chat
                com.owen.im.proto.message.IMChatMessage chat = com.owen.im.proto.message.IMChatMessage.newBuilder()
                        .setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(me.uid).setNick(me.nickname).setTo(to).setToUid(to)
                        .setSendTime(System.currentTimeMillis()).setMType(com.owen.im.proto.message.IMChatMessage.MessageType.CardMessage)
                        .setCType(toGroup ? com.owen.im.proto.message.ChatType.GroupChat : com.owen.im.proto.message.ChatType.SingleChat)
                        .setCardMessage(com.owen.im.proto.message.CardMessage.newBuilder().setUserId(card.uid).setName(card.nickname)
                                .setNickName(card.nickname).setUserName(card.userName).setHeadPicUrl(card.avatar)).build();
                deliver(call, chat);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("chatType", toGroup ? "GROUP_CHAT" : "SINGLE_CHAT");
                r.put("userIdOrGroupId", to);
                r.put("smsgId", chat.getSMsgId());
                r.put("msgId", chat.getMsgId());
                r.put("status", true);
                sent.add(r);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sendUserInfo", java.util.Map.of("userId", me.uid, "nickName", me.nickname, "userName", me.userName));
            data.put("userCardInfo", java.util.Map.of("userId", card.uid, "nickName", card.nickname, "userName", card.userName,
                    "headPicUrl", card.avatar));
            data.put("receiveUserMsgInfos", sent);
            return data;
        });
        api.route("/biz/message/messageForwarding", call -> {
            Store.User me = call.requireUser();
            JsonObject body = call.json();
            List<String> newIds = new ArrayList<>();
            List<String> failed = new ArrayList<>();
            for (JsonElement r : body.getAsJsonArray("receivers")) {
                String to = r.getAsJsonObject().get("receiveId").getAsString();
                boolean toGroup = r.getAsJsonObject().get("chatType").getAsInt() == 1;
                for (JsonElement id : body.getAsJsonArray("sMsgIdList")) {
                    Store.Message m = call.store.messageBySMsgId(id.getAsString());
                    if (m == null || (toGroup && call.store.group(to) == null)) {
                        failed.add(to);
                        continue;
                    }
                    com.owen.im.proto.message.IMChatMessage copy = m.chat.toBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId())
                            .setFrom(me.uid).setNick(me.nickname).setTo(to).setToUid(to).setSendTime(System.currentTimeMillis())
                            .setCType(toGroup ? com.owen.im.proto.message.ChatType.GroupChat : com.owen.im.proto.message.ChatType.SingleChat)
                            .build();
                    deliver(call, copy);
                    newIds.add(copy.getSMsgId());
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            List<List<String>> ids = new ArrayList<>();
            ids.add(newIds);
            m.put("sMsgId", ids);
            m.put("failId", failed);
            return m;
        });
        api.route("/biz/dialogs/setMsgTop", call -> {
            Store.User me = call.requireUser();
            String friend = call.param("friendUid", "");
            int status = Integer.parseInt(call.param("msgStatus", "0"));
            setPinned(call.store, pairKey(me.uid, friend), me.uid, call.param("smsgId", ""), status);
            // both sides' apps load the chat's pins again (SingleMessageTopHandler: the dialog names both)
            for (String uid : new String[]{me.uid, friend}) {
                call.server.push(uid, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.DialogUserMessageTop).setFrom(me.uid)
                        .setDialogUserMessageTop(com.owen.im.proto.message.DialogUserMessageTop.newBuilder().setUid(me.uid).setNick(me.nickname)
                                .setFriendUid(friend).setSMsgId(call.param("smsgId", "")).setDialogId(pairKey(me.uid, friend))
                                .setType(status <= 2 ? 1 : 0)).build());
            }
            return true;
        });
        api.route("/biz/dialogs/queryUserTopMsgs", call -> {
            Store.User me = call.requireUser();
            return pinnedRows(call.store, pairKey(me.uid, call.param("friendUid", "")), me.uid);
        });
        api.route("/biz/dialogs/queryUserMsgStatus", call -> {
            Store.User me = call.requireUser();
            return pinStatus(call.store, pairKey(me.uid, call.param("friendUid", "")), me.uid, call.param("smsgId", ""));
        });
        api.route("/biz/message/queryGroupMsgStatus", call -> {
            Store.User me = call.requireUser();
            String gid = call.param("groupId");
            group(call, gid);
            return pinStatus(call.store, "g/" + gid, me.uid, call.param("smsgId", ""));
        });
        api.route("/biz/group/setMsgTop", call -> {
            Store.User me = call.requireUser();
            Store.Group g = group(call, call.param("groupId"));
            int status = Integer.parseInt(call.param("msgStatus", "0"));
            setPinned(call.store, "g/" + g.gid, me.uid, call.param("smsgId", ""), status);
            // the members' apps load the group's pins again (GroupMessageTopHandler)
            FRoutes.tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.GroupMessageTop)
                    .setGroupMessageTop(com.owen.im.proto.message.GroupMessageTop.newBuilder().setUid(me.uid).setNick(me.nickname)
                            .setGid(g.gid).setSMsgId(call.param("smsgId", "")).setType(status <= 2 ? 1 : 0)));
            return true;
        });
        for (String path : new String[]{"/biz/message/queryGroupTopMsgList", "/biz/message/queryGroupTopMsgs"}) {
            api.route(path, call -> {
                Store.User me = call.requireUser();
                String gid = call.param("groupId");
                group(call, gid);
                return pinnedRows(call.store, "g/" + gid, me.uid);
            });
        }
        api.route("/biz/userTranslate/uploadConfig", call -> {
            Store.User me = call.requireUser();
            Map<String, Object> c = new LinkedHashMap<>();
            for (String k : new String[]{"channel", "channelName", "targetLang", "targetLangName", "translateSwitch",
                    "receiveChannel", "receiveChannelName", "receiveTargetLang", "receiveTargetLangName", "receiveTranslateSwitch"}) {
                c.put(k, call.param(k, ""));
            }
            translateConfigs(call.store, me.uid).put(call.param("dialogId", ""), c);
            return new ArrayList<>();
        });
        api.route("/biz/translate/translate", call -> {   // TranslateToApi: no translation engine here, the text marked with its target language
            call.requireUser();
            String content = call.param("content", "");
            if (content.isEmpty()) throw new Api.ApiException(Api.BAD_REQUEST, "no content");
            return "[" + call.param("to", "") + "] " + content;
        });
        api.route("/biz/group/quitGroup", call -> {
            Store.User me = call.requireUser();
            Store.Group g = group(call, call.param("groupId"));
            // the members' apps, the leaver's too, hear of it (OutGroupMessageHandler)
            FRoutes.tell(call, g, g.members, IMServerMessage.newBuilder()
                    .setSMsgType(IMServerMessage.ServerMsgType.OutGroupMessage)
                    .setOutGroupMessage(com.owen.im.proto.message.OutGroupMessage.newBuilder().setUid(me.uid).setNick(me.nickname).setGid(g.gid).setType(1)));
            synchronized (call.store) {
                g.members.remove(me.uid);
            }
            return true;
        });
        api.route("/biz/group/dissolutionGroup", call -> {
            Store.User me = call.requireUser();
            Store.Group g = group(call, call.param("groupId"));
            if (!me.uid.equals(g.owner)) throw new Api.ApiException(Api.BAD_REQUEST, "not the owner");
            // the members' apps hear the group is gone (DelGroupMessageHandler)
            FRoutes.tell(call, g, g.members, IMServerMessage.newBuilder()
                    .setSMsgType(IMServerMessage.ServerMsgType.DelGroupMessage)
                    .setDelGroupMessage(com.owen.im.proto.message.DelGroupMessage.newBuilder().setUid(me.uid).setNick(me.nickname).setGid(g.gid).setGName(g.name)));
            call.store.removeGroup(g.gid);
            return true;
        });
        api.route("/biz/group/groupForbid", call -> {   // GroupGetForbidTask: all muted, and my own mute (FRoutes saveMemberForbid)
            Store.User me = call.requireUser();
            Map<String, Integer> f = flags(call.store, call.param("groupId"));
            Long end = call.store.<Map<String, Long>>data("F.forbid." + call.param("groupId"), java.util.HashMap::new).get(me.uid);
            long now = System.currentTimeMillis();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isGroupChat", f.getOrDefault("groupForbid", 0));
            data.put("isGroupForbid", end != null && (end == -1 || end > now) ? 1 : 0);
            data.put("startTime", String.valueOf(now));
            data.put("endTime", String.valueOf(end == null ? now : end == -1 ? now + 365L * 24 * 3600 * 1000 : end));   // forever: a year on
            return data;
        });
        api.route("/biz/group/findAllForbid", call -> {   // GroupFindAllForbidApi: the members muted now (FRoutes saveMemberForbid)
            call.requireUser();
            Store.Group g = group(call, call.param("groupId"));
            Map<String, Long> forbid = call.store.data("F.forbid." + g.gid, java.util.HashMap::new);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Long> e : new LinkedHashMap<>(forbid).entrySet()) {
                if (e.getValue() != -1 && e.getValue() <= now) continue;
                Store.User u = call.store.user(e.getKey());
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("forbidUserUid", e.getKey());
                r.put("forbidUserNickName", u == null ? "" : u.nickname);
                r.put("forbidUserIcon", u == null ? "" : u.avatar);
                r.put("updateTime", String.valueOf(now));
                r.put("expireTime", String.valueOf(e.getValue() == -1 ? now + 365L * 24 * 3600 * 1000 : e.getValue()));   // forever: a year on
                rows.add(r);
            }
            return rows;
        });
        api.route("/biz/message/groupMsgTop", call -> {
            Store.User me = call.requireUser();
            String gid = call.param("groupId");
            group(call, gid);
            flags(call.store, gid).put("top/" + me.uid, Integer.parseInt(call.param("status", "0")));
            return true;
        });
        for (String[] single : new String[][]{{"/biz/message/singleMessageTop", "top"}, {"/biz/message/singleMessagePromt", "noPrompt"}}) {
            api.route(single[0], call -> {
                Store.User me = call.requireUser();
                chatFlags(call.store, me.uid).put(single[1] + "/" + call.param("friendUserUid"), Integer.parseInt(call.param("status", "0")));
                return true;
            });
        }
        flag(api, "/biz/group/setPrivateChat", "privateChat", IMServerMessage.ServerMsgType.NoChatGroupMessage);
        flag(api, "/biz/group/setCloseCall", "closeCall", IMServerMessage.ServerMsgType.GroupIsAllowNetCallMessage);
        // one switch here: the apps keep it as messageInform (the management screen) and groupInformStatus (tips kept)
        flag(api, "/biz/group/setCloseServerMsgNotify", "closeServerMsgNotify", IMServerMessage.ServerMsgType.GroupMessageInform,
                IMServerMessage.ServerMsgType.UpdateGroupInformStatusForAdminSystem);
        flag(api, "/biz/group/saveGroupForbid", "groupForbid", IMServerMessage.ServerMsgType.EstoppelGroupMessage);   // all muted (EstoppelGroupMessageHandler)
        flag(api, "/biz/group/saveShowQrCode", "showQrCode");
        flag(api, "/biz/group/setActiveLevel", "activeLevel");
        api.route("/biz/group/isShowHistory", call -> {   // GroupNewMemberDisplayHistorySetApi: new members see the history
            call.requireUser();
            Store.Group g = group(call, call.param("groupId"));
            flags(call.store, g.gid).put("showHistory", Integer.parseInt(call.param("status", "0")));
            tellStatus(call, g, Integer.parseInt(call.param("status", "0")), IMServerMessage.ServerMsgType.IsShowHistoryMessage);
            return true;
        });
        api.route("/biz/group/setJoinVerify", call -> {
            call.requireUser();
            String gid = call.param("chatId");
            Store.Group g = group(call, gid);
            boolean on = Boolean.parseBoolean(call.param("needVerify", "false"));
            flags(call.store, gid).put("needVerify", on ? 1 : 0);
            tellStatus(call, g, on ? 1 : 2, IMServerMessage.ServerMsgType.JoinVerifyGroupMessage);   // JoinVerifyGroupMessageHandler: 2 off
            return true;
        });
        api.route("/biz/group/groupName", call -> {
            Store.User me = call.requireUser();
            Store.Group g = group(call, call.param("groupId"));
            g.name = call.param("groupName");
            // the members' apps take the new name (NameGroupMessageHandler)
            FRoutes.tell(call, g, g.members, IMServerMessage.newBuilder()
                    .setSMsgType(IMServerMessage.ServerMsgType.NameGroupMessage)
                    .setNameGroupMessage(com.owen.im.proto.message.NameGroupMessage.newBuilder().setUid(me.uid).setNick(me.nickname).setGid(g.gid).setGName(g.name)));
            return true;
        });
        api.route("/biz/group/groupNickName", call -> {
            Store.User me = call.requireUser();
            Store.Group g = group(call, call.param("groupId"));
            nicknames(call.store).put(g.gid + "/" + me.uid, call.param("groupNickname"));
            return true;
        });
        api.route("/biz/group/modifyGroupAvatar", call -> {
            Store.User me = call.requireUser();
            Store.Group g = group(call, call.param("groupId"));
            g.avatar = call.param("groupAvatar");
            // the members' apps take the new avatar (AvatarGroupMessageHandler)
            FRoutes.tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.AvatarGroupMessage)
                    .setAvatarGroupMessage(com.owen.im.proto.message.AvatarGroupMessage.newBuilder().setUid(me.uid).setNick(me.nickname)
                            .setGid(g.gid).setGAvatar(g.avatar)));
            return true;
        });
        // ---- notices
        api.route("/biz/group/createGroupNotice", call -> {
            Store.User me = call.requireUser();
            Store.Group g = group(call, call.param("groupId"));
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("noticeId", Store.newId());
            n.put("groupId", g.gid);
            n.put("content", call.param("noticeContent"));
            n.put("translateContent", call.param("translateContent", ""));
            n.put("isTop", Integer.parseInt(call.param("isTop", "0")));
            n.put("creatorUid", me.uid);
            n.put("createTime", System.currentTimeMillis());
            notices(call.store, g.gid).add(0, n);
            if ("1".equals(call.param("isSendMsg", "0"))) {   // the notice sent into the group as its notice message
                deliver(call, com.owen.im.proto.message.IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId())
                        .setFrom(me.uid).setNick(me.nickname).setTo(g.gid).setToUid(g.gid).setSendTime(System.currentTimeMillis())
                        .setMType(com.owen.im.proto.message.IMChatMessage.MessageType.GroupNotice).setCType(com.owen.im.proto.message.ChatType.GroupChat)
                        .setGroupNotice(com.owen.im.proto.message.GroupNotice.newBuilder().setNoticeId((String) n.get("noticeId"))
                                .setContent(call.param("noticeContent")).setTransContent(call.param("translateContent", ""))).build());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("noticeId", n.get("noticeId"));
            return data;
        });
        api.route("/biz/group/updateGroupNotice", call -> {
            Store.User me = call.requireUser();
            Map<String, Object> n = notice(call, call.param("groupId"), call.param("noticeId"));
            n.put("content", call.param("noticeContent"));
            n.put("translateContent", call.param("translateContent", ""));
            n.put("isTop", Integer.parseInt(call.param("isTop", "0")));
            // the members' apps hear of the edited notice (NoticeGroupMessageHandler)
            Store.Group g = group(call, call.param("groupId"));
            FRoutes.tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.NoticeGroupMessage)
                    .setNoticeGroupMessage(com.owen.im.proto.message.NoticeGroupMessage.newBuilder().setUid(me.uid).setNick(me.nickname)
                            .setGid(g.gid).setNoticeId((String) n.get("noticeId")).setNotice((String) n.get("content"))
                            .setTransNotice((String) n.get("translateContent")).setIsTop((Integer) n.get("isTop"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("noticeId", n.get("noticeId"));
            return data;
        });
        api.route("/biz/group/delGroupNotice", call -> {
            Store.User me = call.requireUser();
            Map<String, Object> n = notice(call, call.param("groupId"), call.param("noticeId"));
            notices(call.store, call.param("groupId")).remove(n);
            // the members' apps hear the notice is gone (DelGroupNoticeHandler)
            Store.Group g = group(call, call.param("groupId"));
            FRoutes.tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.DelGroupNotice)
                    .setDelGroupNotice(com.owen.im.proto.message.DelGroupNotice.newBuilder().setGid(g.gid)
                            .setNoticeId((String) n.get("noticeId")).setUid(me.uid).setNick(me.nickname)));
            return true;
        });
        api.route("/biz/group/groupNoticeOne", call -> {
            call.requireUser();
            return notice(call, call.param("groupId"), call.param("noticeId"));
        });
        api.route("/biz/group/readGroupNotice", call -> {
            call.requireUser();
            notice(call, call.param("groupId"), call.param("noticeId"));
            return true;
        });
        api.route("/biz/group/groupNotice", call -> {
            call.requireUser();
            List<Map<String, Object>> list = notices(call.store, call.param("groupId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", new ArrayList<>(list));
            data.put("total", list.size());
            data.put("current", 1);
            data.put("pages", 1);
            return data;
        });
        // ---- join requests
        api.route("/biz/group/applyListByUserUid", call -> {
            Store.User me = call.requireUser();
            boolean pending = Boolean.parseBoolean(call.param("applyRemind", "false"));
            String gid = call.param("groupId", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : applies(call.store)) {
                Store.Group g = call.store.group((String) a.get("groupId"));
                if (g == null || !me.uid.equals(g.owner) && !FRoutes.managers(call.store, g.gid).contains(me.uid)) continue;   // the owner's and admins' to review
                if (!gid.isEmpty() && !gid.equals(g.gid)) continue;
                if (pending != ((Integer) a.get("beStatus") == 1)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"beDesc", "beInviteNickname", "beInviteUserId", "beUserAvatarFileName", "userNickName"}) row.put(k, "");
                row.putAll(a);
                row.put("groupName", g.name);
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", rows);
            data.put("total", rows.size());
            return data;
        });
        api.route("/biz/group/verifyApply", call -> {
            Store.User me = call.requireUser();
            boolean agree = Boolean.parseBoolean(call.param("agree", "false"));
            JsonElement reqs = call.json().get("memReqList");
            List<Map<String, Object>> results = new ArrayList<>();
            if (reqs != null && reqs.isJsonArray()) {
                for (JsonElement e : (JsonArray) reqs) {
                    String uuid = ((JsonObject) e).get("memreqUuid").getAsString();
                    for (Map<String, Object> a : applies(call.store)) {
                        if (!uuid.equals(a.get("memreqUuid"))) continue;
                        a.put("beStatus", agree ? 4 : 3);
                        Store.Group g = call.store.group((String) a.get("groupId"));
                        if (agree && g != null) {
                            synchronized (call.store) {
                                if (!g.members.contains((String) a.get("userUid"))) g.members.add((String) a.get("userUid"));
                            }
                            // the members' apps, the applicant's too, hear who came in (InviteConfirmGroupMessageHandler: status 1, type 4
                            // a join through the QR code of who shared it, as the app asks to join, else of the approver, who confirmed it)
                            String by = String.valueOf(a.getOrDefault("shareUserUid", ""));
                            if (by.isEmpty()) by = me.uid;
                            FRoutes.tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.InviteConfirmGroupMessage)
                                    .setInviteConfirmGroupMessage(InviteConfirmGroupMessage.newBuilder().setType(4).setStatus(1)
                                            .setUid(by).setNick(FRoutes.userInfo(call.store, by).getUNick()).setConfirmUid(me.uid).setConfirmNick(me.nickname)
                                            .setGid(g.gid).setGName(g.name).setGHeader(g.avatar).setReason(String.valueOf(a.getOrDefault("beDesc", "")))
                                            .addInviteUid(FRoutes.userInfo(call.store, (String) a.get("userUid")))));
                        }
                        Map<String, Object> r = new LinkedHashMap<>();
                        r.put(uuid, true);
                        r.put("beStatus", String.valueOf(a.get("beStatus")));
                        results.add(r);
                    }
                }
            }
            return results;
        });
        api.route("/biz/group/groupMemberApplyJoin", call -> {
            Store.User me = call.requireUser();
            Store.Group g = group(call, call.param("groupId"));
            if (flags(call.store, g.gid).getOrDefault("needVerify", 0) == 1) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("memreqUuid", Store.newId());
                a.put("groupId", g.gid);
                a.put("userUid", me.uid);
                a.put("userNickName", me.nickname);
                a.put("beDesc", call.param("reason", ""));
                a.put("shareUserUid", call.param("shareUserUid", ""));   // whose QR code it came through
                a.put("beStatus", 1);
                applies(call.store).add(a);
            } else {
                synchronized (call.store) {
                    if (g.members.contains(me.uid)) return "";
                    g.members.add(me.uid);
                }
                // the members' apps, the joiner's too, hear who came in, as at an invite (InviteConfirmGroupMessageHandler: status 1,
                // type 4 a join through the QR code of who shared it)
                String by = call.param("shareUserUid", "");
                if (by.isEmpty()) by = me.uid;
                FRoutes.tell(call, g, g.members, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.InviteConfirmGroupMessage)
                        .setInviteConfirmGroupMessage(InviteConfirmGroupMessage.newBuilder().setType(4).setStatus(1)
                                .setUid(by).setNick(FRoutes.userInfo(call.store, by).getUNick()).setGid(g.gid).setGName(g.name).setGHeader(g.avatar)
                                .addInviteUid(FRoutes.userInfo(call.store, me.uid))));
            }
            return "";
        });
        // ---- robots
        api.route("/biz/robots/list", call -> {
            call.requireUser();
            return robots(call.store, call.param("groupId"));
        });
        api.route("/biz/robots/count", call -> {
            call.requireUser();
            return robots(call.store, call.param("groupId")).size();
        });
        // ---- stickers
        api.route("/biz/stickersSet/findNotUseList", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> set : stickerSets(call.store)) {
                if (!usedSets(call.store, me.uid).contains(set.get("id"))) rows.add(set);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", rows);
            data.put("total", rows.size());
            return data;
        });
        api.route("/biz/stickersSet/findYetUseList", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> set : stickerSets(call.store)) {
                if (usedSets(call.store, me.uid).contains(set.get("id"))) rows.add(set);
            }
            return rows;
        });
        api.route("/biz/stickersSet/add", call -> {
            Store.User me = call.requireUser();
            String id = call.param("stickersSetId");
            if (!usedSets(call.store, me.uid).contains(id)) usedSets(call.store, me.uid).add(id);
            return "";
        });
        api.route("/biz/stickersSet/remove", call -> {
            Store.User me = call.requireUser();
            usedSets(call.store, me.uid).remove(call.param("stickersSetId"));
            return "";
        });
        api.route("/biz/stickersSet/getInfo", call -> {
            call.requireUser();
            for (Map<String, Object> set : stickerSets(call.store)) {
                if (set.get("id").equals(call.param("stickersSetId"))) return set;
            }
            throw new Api.ApiException(Api.NOT_FOUND, "no sticker set");
        });
        api.route("/biz/stickers/findList", call -> {   // the stickers whose name has the word ("name"), a page of them
            call.requireUser();
            String word = call.param("name", "").toLowerCase();
            List<Object> records = new ArrayList<>();
            for (Map<String, Object> set : stickerSets(call.store)) {
                Object stickers = set.get("stickers");
                if (stickers instanceof List) {
                    for (Object s : (List<?>) stickers) {
                        if (String.valueOf(((Map<?, ?>) s).get("name")).toLowerCase().contains(word)) records.add(s);
                    }
                }
            }
            int start = Math.min(records.size(), Integer.parseInt(call.param("pageStart", "0")));
            int size = Math.max(1, Integer.parseInt(call.param("pageSize", "100")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", records.subList(start, Math.min(records.size(), start + size)));
            return data;
        });
        api.route("/biz/stickersCollect/add", call -> {   // a sticker to my collection (the emoji panel's liked page), newest first
            Store.User me = call.requireUser();
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", Store.newId());
            for (String k : new String[]{"stickersKey", "contentUrl", "thumbUrl"}) s.put(k, call.param(k, ""));
            for (String k : new String[]{"width", "height", "size"}) s.put(k, Long.parseLong(call.param(k, "0")));
            // as the panel reads a sticker: its id, image and thumbnail
            s.put("stickerId", s.get("stickersKey"));
            s.put("url", s.get("contentUrl"));
            s.put("thumbnailUrl", s.get("thumbUrl"));
            collected(call.store, me.uid).add(0, s);
            return "";
        });
        api.route("/biz/stickersCollect/remove", call -> {
            Store.User me = call.requireUser();
            List<String> ids = strings(call.json().get("idList"));
            collected(call.store, me.uid).removeIf(s -> ids.contains(s.get("id")));
            return "";
        });
        api.route("/biz/stickersCollect/findList", call -> {   // one page of my collection: pageStart, pageSize
            Store.User me = call.requireUser();
            List<Map<String, Object>> all = new ArrayList<>(collected(call.store, me.uid));
            int size = Math.max(1, Integer.parseInt(call.param("pageSize", "50")));
            int from = Math.min(all.size(), Math.max(0, Integer.parseInt(call.param("pageStart", "0"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", all.subList(from, Math.min(all.size(), from + size)));
            data.put("total", all.size());
            data.put("current", Integer.parseInt(call.param("pageNumber", "1")));
            data.put("pages", (all.size() + size - 1) / size);
            return data;
        });
        // ---- group sends
        api.route("/biz/groupSend/createLabel", call -> {
            Store.User me = call.requireUser();
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", (long) (groupSends(call.store).size() + 1));
            s.put("labelId", Store.newId());
            s.put("label", call.param("label", ""));
            s.put("owner", me.uid);
            s.put("userUidList", strings(call.json().get("userUidList")));
            s.put("groupUidList", strings(call.json().get("groupUidList")));
            s.put("mtype", -1);
            groupSends(call.store).add(s);
            return s.get("labelId");
        });
        api.route("/biz/groupSend/send", call -> {
            Store.User me = call.requireUser();
            for (Map<String, Object> s : groupSends(call.store)) {
                if (s.get("labelId").equals(call.param("labelId"))) {
                    int type = Integer.parseInt(call.param("type", "0"));
                    // my message to each user and group of the label; a target that is no user, or a group I am not in, fails
                    List<Map<String, Object>> errors = new ArrayList<>();
                    for (Map<String, Object> t : targets(s)) {
                        String to = (String) t.get("targetId");
                        boolean toGroup = (Integer) t.get("type") == 1;
                        Store.Group g = toGroup ? call.store.group(to) : null;
                        if (toGroup ? g == null || !g.members.contains(me.uid) : call.store.user(to) == null) errors.add(t);
                        else deliver(call, groupSendMessage(me, to, toGroup, type, call.param("content", "{}")));
                    }
                    s.put("mtype", type);
                    s.put("body", call.param("content"));
                    s.put("sendTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                    s.put("status", 2);
                    s.put("totalCount", ((List<?>) s.get("userUidList")).size() + ((List<?>) s.get("groupUidList")).size());
                    s.put("errorCount", errors.size());
                    s.put("errorMembers", errors);
                    return "";
                }
            }
            throw new Api.ApiException(Api.NOT_FOUND, "no label");
        });
        for (String[] path : new String[][]{{"/biz/groupSend/members", "all"}, {"/biz/groupSend/errorMembers", "errorMembers"}}) {
            api.route(path[0], call -> {   // GroupSendMemberActivity: one page of a send's targets (type 0 user, 1 group), or of those it failed to reach
                Store.User me = call.requireUser();
                for (Map<String, Object> s : groupSends(call.store)) {
                    if (!me.uid.equals(s.get("owner")) || !s.get("labelId").equals(call.param("labelId"))) continue;
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> all = "all".equals(path[1]) ? targets(s) : (List<Map<String, Object>>) s.getOrDefault(path[1], new ArrayList<>());
                    int size = Math.max(1, Integer.parseInt(call.param("pageSize", "15")));
                    int from = Math.min(all.size(), (Math.max(1, Integer.parseInt(call.param("pageNum", "1"))) - 1) * size);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("records", all.subList(from, Math.min(all.size(), from + size)));
                    data.put("total", all.size());
                    return data;
                }
                throw new Api.ApiException(Api.NOT_FOUND, "no label");
            });
        }
        api.route("/biz/groupSend/list", call -> {
            Store.User me = call.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : groupSends(call.store)) {
                if (me.uid.equals(s.get("owner")) && (Integer) s.get("mtype") >= 0) rows.add(s);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", rows);
            data.put("total", rows.size());
            return data;
        });
        api.route("/biz/groupSend/delete", call -> {
            Store.User me = call.requireUser();
            groupSends(call.store).removeIf(s -> me.uid.equals(s.get("owner")) && String.valueOf(s.get("id")).equals(call.param("id")));
            return true;
        });
    }

    /** The sticker mall's packages: id, name, title, iconUrl, imageUrl, stickers. */
    public static List<Map<String, Object>> stickerSets(Store store) {
        return store.data("G.stickerSets", ArrayList::new);
    }

    /** Ids of the packages each user added to the emoji panel. */
    public static List<String> usedSets(Store store, String uid) {
        Map<String, List<String>> all = store.data("G.usedSets", LinkedHashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> new ArrayList<>());
        }
    }

    /** The stickers each user collected, newest first: id, stickersKey, contentUrl, thumbUrl, width, height, size. */
    public static List<Map<String, Object>> collected(Store store, String uid) {
        Map<String, List<Map<String, Object>>> all = store.data("G.collected", LinkedHashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> new ArrayList<>());
        }
    }

    /** The targets of a group send: {type 0, targetId} per user, {type 1, targetId} per group. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> targets(Map<String, Object> send) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String list : new String[]{"userUidList", "groupUidList"}) {
            for (String id : (List<String>) send.get(list)) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("type", list.equals("userUidList") ? 0 : 1);
                t.put("targetId", id);
                out.add(t);
            }
        }
        return out;
    }

    /** A group send's message from me to one target, its body's fields as the message type has them (mtype 0 text, 1 image, 2 video, 5 file). */
    private static com.owen.im.proto.message.IMChatMessage groupSendMessage(Store.User me, String to, boolean toGroup, int mtype, String body) {
        JsonObject b = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        com.owen.im.proto.message.IMChatMessage.Builder chat = com.owen.im.proto.message.IMChatMessage.newBuilder()
                .setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(me.uid).setNick(me.nickname).setTo(to).setToUid(to)
                .setSendTime(System.currentTimeMillis()).setMType(com.owen.im.proto.message.IMChatMessage.MessageType.forNumber(mtype))
                .setCType(toGroup ? com.owen.im.proto.message.ChatType.GroupChat : com.owen.im.proto.message.ChatType.SingleChat);
        switch (mtype) {
            case 1:
                chat.setImageMessage(com.owen.im.proto.message.ImageMessage.newBuilder().setName(text(b, "name")).setIImg(text(b, "iImg"))
                        .setWidth((int) number(b, "width")).setHeight((int) number(b, "height")).setSize(number(b, "size")));
                break;
            case 2:
                chat.setVideoMessage(com.owen.im.proto.message.VideoMessage.newBuilder().setName(text(b, "name")).setCImg(text(b, "cImg"))
                        .setCWidth((int) number(b, "cWidth")).setCHeight((int) number(b, "cHeight")).setLength(number(b, "length")));
                break;
            case 5:
                chat.setFileMessage(com.owen.im.proto.message.FileMessage.newBuilder().setName(text(b, "name")).setPath(text(b, "path"))
                        .setType(text(b, "type")).setSize(number(b, "size")));
                break;
            default:
                chat.setTextMessage(com.owen.im.proto.message.TextMessage.newBuilder().setContent(text(b, "content")));
        }
        return chat.build();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
        return out;
    }

    private static Map<String, Object> notice(Api.Call call, String gid, String noticeId) throws Api.ApiException {
        for (Map<String, Object> n : notices(call.store, gid)) {
            if (n.get("noticeId").equals(noticeId)) return n;
        }
        throw new Api.ApiException(Api.NOT_FOUND, "no notice " + noticeId);
    }
}
