// Stand-in for the app's server: endpoints (the IM SDK's HTTP requests, carried over the
// IM connection): group details, history pages and recall; and the chat screen's scheduled deletion and quick links.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.owen.im.proto.message.AtInfo;
import com.owen.im.proto.message.BackDelMessage;
import com.owen.im.proto.message.CardMessage;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.FileMessage;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.ImageMessage;
import com.owen.im.proto.message.ScheduleDeleteMessage;
import com.owen.im.proto.message.StickersMessage;
import com.owen.im.proto.message.VideoMessage;

import server.Api;
import server.ImServer;
import server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers routes on the server's Api that answer the app's group, history, recall,
 * scheduled-deletion and quick-link requests from the shared Store. Group info is assembled from
 * the Group record plus settings kept by GRoutes, FRoutes, IRoutes and HRoutes. History pages walk
 * the stored messages from newest to oldest, skipping those deleted for the caller and any not
 * older than the anchor message. A recall removes the message and pushes a BackMessage to each
 * recipient other than the sender, holding it as undelivered until that recipient acknowledges it.
 * Schedules and links live in store.data maps keyed by chatKey, which rejects groups the caller is
 * not a member of.
 */
public final class CRoutes {

    private CRoutes() {
    }

    public static void register(ImServer server) {
        Api api = server.api();
        api.route("/biz/group/getGroupInfo", call -> {
            Store.User me = call.requireUser();
            Store.Group g = call.store.group(str(call, "groupId"));
            if (g == null) throw new Api.ApiException(Api.NOT_FOUND, "no group");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("groupId", g.gid);
            m.put("groupName", g.name);
            m.put("groupAvatar", g.avatar);
            m.put("memberCount", g.members.size());
            m.put("userGroupRole", g.owner.equals(me.uid) ? 2 : FRoutes.managers(call.store, g.gid).contains(me.uid) ? 1 : 0);
            m.put("groupStatus", 1);
            // The settings kept by GRoutes, in the sense the app stores them after setting them.
            Map<String, Integer> f = GRoutes.flags(call.store, g.gid);
            m.put("nicknameInGroup", GRoutes.nicknames(call.store).get(g.gid + "/" + me.uid));
            m.put("msgTop", f.getOrDefault("top/" + me.uid, 0));
            m.put("msgNoPromt", IRoutes.dialog(call.store, me.uid, g.gid).getOrDefault("dnd", 0));   // the groupChatNoPromt status, as IRoutes keeps it
            m.put("isShowHistory", f.getOrDefault("showHistory", 0));
            m.put("isNeedVerify", f.getOrDefault("needVerify", 0));
            m.put("isPrivateChat", f.getOrDefault("privateChat", 0));
            m.put("isNetCall", f.getOrDefault("closeCall", 0));
            m.put("groupInformStatus", f.getOrDefault("closeServerMsgNotify", 1));   // never set: on, as the app's default (GroupEntity)
            m.put("isMessageInform", f.getOrDefault("closeServerMsgNotify", 1));   // the same switch, under the name group management opens with
            m.put("isShowQrCode", f.getOrDefault("showQrCode", 0));
            m.put("isActiveEnabled", f.getOrDefault("activeLevel", 0));
            m.put("groupNotice", GRoutes.groupNotice(call.store, g.gid));
            List<Map<String, Object>> members = new ArrayList<>();
            for (String uid : g.members) members.add(HRoutes.member(call.store, g, uid));
            m.put("groupMemberList", members);
            return m;
        });
        api.route("/biz/message/findSingleMessage", call -> page(call, call.requireUser().uid, str(call, "fromUid"), false));
        api.route("/biz/message/findGroupMessage", call -> page(call, call.requireUser().uid, str(call, "groupId"), true));
        api.route("/biz/message/messageRecall", call -> {
            Store.User me = call.requireUser();
            Store.Message m = call.store.messageBySMsgId(str(call, "sMsgId"));
            if (m == null || !m.chat.getFrom().equals(me.uid)) {
                throw new Api.ApiException(Api.BAD_REQUEST, "cannot recall");
            }
            call.store.removeMessage(m.chat.getSMsgId());
            IMChatMessage back = IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId())
                    .setFrom(m.chat.getFrom()).setNick(me.nickname).setTo(m.chat.getTo()).setCType(m.chat.getCType())
                    .setMType(IMChatMessage.MessageType.BackMessage).setSendTime(System.currentTimeMillis())
                    .setBackDelMessage(BackDelMessage.newBuilder().setSMsgId(m.chat.getSMsgId())).build();
            List<String> to = new ArrayList<>();
            if (m.chat.getCType() == ChatType.GroupChat) {
                Store.Group g = call.store.group(m.chat.getTo());
                if (g != null) to.addAll(g.members);
            } else {
                to.add(m.chat.getTo());
            }
            for (String uid : to) {
                if (!uid.equals(m.chat.getFrom())) {
                    IMMessage out = IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(back.toBuilder().setToUid(uid)).build();
                    // Kept until the receiver's ToACK, sent again at its next login (as ImSession.chat).
                    call.store.addUndelivered(uid, back.getSMsgId(), out);
                    call.server.sendTo(uid, out);
                }
            }
            return true;
        });
        // The scheduled deletion of a chat's messages (days, 0 off), one per chat (dialogType 1 group), set by either side.
        api.route("/biz/schedule/query", call -> Map.of("freq", schedules(call.store).getOrDefault(chatKey(call, "peerUid", "1".equals(str(call, "dialogType"))), 0)));
        api.route("/biz/schedule/setDeletion", call -> {
            boolean group = "1".equals(str(call, "dialogType"));
            int freq = Integer.parseInt(call.param("freq", "0"));
            schedules(call.store).put(chatKey(call, "peerUid", group), freq);
            // the chat's members (a group's, or both sides) hear of it (ScheduleDeleteMessageHandler: type 1 set, a tip)
            Store.User me = call.requireUser();
            String peer = str(call, "peerUid");
            IMServerMessage.Builder push = IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.ScheduleDeleteMessage).setFrom(me.uid)
                    .setScheduleDeleteMessage(ScheduleDeleteMessage.newBuilder().setUserId(me.uid).setUserNick(me.nickname).setFreq(freq)
                            .setChatType(group ? ChatType.GroupChat : ChatType.SingleChat).setPeerUid(peer).setType(1));
            for (String uid : group ? new ArrayList<>(call.store.group(peer).members) : List.of(me.uid, peer)) call.server.push(uid, push.build());
            return null;
        });
        // A chat's quick links (chatType 2 group); addEnabled shows the bar's second fixed entry, the group notice.
        api.route("/biz/chatLink/list", call -> {
            boolean group = "2".equals(str(call, "chatType"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("links", new ArrayList<>(chatLinks(call.store, chatKey(call, "chatId", group))));
            m.put("addEnabled", group);
            return m;
        });
        api.route("/biz/chatLink/save", call -> {
            List<Map<String, Object>> links = chatLinks(call.store, chatKey(call, "chatId", "2".equals(str(call, "chatType"))));
            String id = str(call, "id");
            Map<String, Object> link = null;
            for (Map<String, Object> l : links) if (l.get("id").equals(id)) link = l;
            if (link == null && id != null) throw new Api.ApiException(Api.NOT_FOUND, "no link " + id);
            if (link == null) {
                link = new LinkedHashMap<>();
                link.put("id", Store.newId());
                link.put("iconUrl", "");
                links.add(link);
            }
            link.put("name", str(call, "name"));
            link.put("title", str(call, "name"));
            link.put("url", str(call, "url"));
            return link;
        });
        api.route("/biz/chatLink/delete", call -> chatLinks(call.store, chatKey(call, "chatId", "2".equals(str(call, "chatType"))))
                .removeIf(l -> l.get("id").equals(str(call, "linkId"))));
    }

    /** The chat a request names under that key: "g/<gid>" for a group the user is in, else the pair with the user. */
    static String chatKey(Api.Call call, String key, boolean group) throws Api.ApiException {
        Store.User me = call.requireUser();
        String id = str(call, key);
        if (!group) return GRoutes.pairKey(me.uid, id);
        Store.Group g = call.store.group(id);
        if (g == null || !g.members.contains(me.uid)) throw new Api.ApiException(Api.NOT_FOUND, "no group " + id);
        return "g/" + id;
    }

    /** The scheduled deletion days of each chat (chatKey). */
    public static Map<String, Integer> schedules(Store store) {
        return store.data("C.schedules", java.util.concurrent.ConcurrentHashMap::new);
    }

    /** The quick links of a chat (chatKey): id, name, title, url, iconUrl. */
    public static List<Map<String, Object>> chatLinks(Store store, String chatKey) {
        Map<String, List<Map<String, Object>>> all = store.data("C.chatLinks", java.util.concurrent.ConcurrentHashMap::new);
        return all.computeIfAbsent(chatKey, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** Text rows of one chat, newest first, older than sMsgId when given: {total, rows}. */
    static Map<String, Object> page(Api.Call call, String me, String peer, boolean group) {
        String before = str(call, "sMsgId");
        Store.Message anchor = before == null || before.isEmpty() ? null : call.store.messageBySMsgId(before);
        int size = call.json().has("pageSize") ? call.json().get("pageSize").getAsInt() : 20;
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Store.Message> all = call.store.messages();
        for (int i = all.size() - 1; i >= 0 && rows.size() < size; i--) {
            IMChatMessage c = all.get(i).chat;
            boolean mine = group ? c.getTo().equals(peer)
                    : (c.getFrom().equals(me) && c.getTo().equals(peer)) || (c.getFrom().equals(peer) && c.getTo().equals(me));
            if (!mine || GRoutes.deletedFor(call.store, me).contains(c.getSMsgId()) || (anchor != null && c.getSendTime() >= anchor.chat.getSendTime())) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("smsgId", c.getSMsgId());
            r.put("msgId", c.getMsgId());
            r.put("fromUid", c.getFrom());
            r.put("toUid", c.getTo());
            r.put("sendTime", c.getSendTime());
            r.put("ctype", c.getCTypeValue());
            r.put("mtype", c.getMTypeValue());
            r.put("body", body(c));
            r.put("status", "1");
            rows.add(r);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("rows", rows);
        return m;
    }

    /** A row's body as the app reads it per message type (HistoryMessageUtil): the content's fields by name. */
    static String body(IMChatMessage c) {
        JsonObject b = new JsonObject();
        switch (c.getBodyCase()) {
            case ATMESSAGE:
                b.addProperty("content", c.getAtMessage().getContent());
                JsonArray at = new JsonArray();
                for (AtInfo a : c.getAtMessage().getAtInfoList()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("uId", a.getUId());
                    o.addProperty("uNick", a.getUNick());
                    at.add(o);
                }
                b.add("atInfo", at);
                break;
            case IMAGEMESSAGE:
                ImageMessage i = c.getImageMessage();
                b.addProperty("width", i.getWidth());
                b.addProperty("height", i.getHeight());
                b.addProperty("size", i.getSize());
                b.addProperty("name", i.getName());
                b.addProperty("iImg", i.getIImg());
                break;
            case VIDEOMESSAGE:
                VideoMessage v = c.getVideoMessage();
                b.addProperty("length", v.getLength());
                b.addProperty("name", v.getName());
                b.addProperty("cImg", v.getCImg());
                b.addProperty("cHeight", v.getCHeight());
                b.addProperty("cWidth", v.getCWidth());
                break;
            case VOICEMESSAGE:
                b.addProperty("length", c.getVoiceMessage().getLength());
                b.addProperty("name", c.getVoiceMessage().getName());
                break;
            case FILEMESSAGE:
                FileMessage f = c.getFileMessage();
                b.addProperty("path", f.getPath());
                b.addProperty("size", f.getSize());
                b.addProperty("name", f.getName());
                b.addProperty("ext", f.getExt());
                b.addProperty("type", f.getType());
                break;
            case STICKERSMESSAGE:
                StickersMessage st = c.getStickersMessage();
                b.addProperty("width", st.getWidth());
                b.addProperty("height", st.getHeight());
                b.addProperty("size", st.getSize());
                b.addProperty("id", st.getId());
                b.addProperty("name", st.getName());
                b.addProperty("img", st.getImg());
                b.addProperty("thumbImg", st.getThumbImg());
                b.addProperty("isStickersSet", st.getIsStickersSet());
                break;
            case GAMESTICKERSMESSAGE:
                b.addProperty("type", c.getGameStickersMessage().getType());
                b.addProperty("result", c.getGameStickersMessage().getResult());
                b.addProperty("ext", c.getGameStickersMessage().getExt());
                break;
            case CARDMESSAGE:
                CardMessage card = c.getCardMessage();
                b.addProperty("url", card.getUrl());
                b.addProperty("name", card.getName());
                b.addProperty("userId", card.getUserId());
                b.addProperty("headPicUrl", card.getHeadPicUrl());
                b.addProperty("nickName", card.getNickName());
                b.addProperty("userName", card.getUserName());
                break;
            case FORWARDMESSAGE:
                // the merged messages as a JSON array string, each row under the wire names (trailing underscore)
                b.addProperty("type", c.getForwardMessage().getType());
                b.addProperty("title", c.getForwardMessage().getTitle());
                JsonArray rows = new JsonArray();
                for (IMChatMessage m : c.getForwardMessage().getMessageListList()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("msgId_", m.getMsgId());
                    o.addProperty("from_", m.getFrom());
                    o.addProperty("nick_", m.getNick());
                    o.addProperty("icon_", m.getIcon());
                    o.addProperty("to_", m.getTo());
                    o.addProperty("isAck_", m.getIsAck());
                    o.addProperty("isEncry_", m.getIsEncry());
                    o.addProperty("body_", body(m));
                    o.addProperty("snapchat_", m.getSnapchat());
                    o.addProperty("sendTime_", m.getSendTime());
                    o.addProperty("referenceMsgId_", m.getReferenceMsgId());
                    o.addProperty("sMsgId_", m.getSMsgId());
                    o.addProperty("cType_", m.getCTypeValue());
                    o.addProperty("mType_", m.getMTypeValue());
                    rows.add(o);
                }
                b.addProperty("messageList", rows.toString());
                break;
            default:
                b.addProperty("content", c.getTextMessage().getContent());
        }
        return b.toString();
    }

    static String str(Api.Call call, String key) {
        return call.param(key);
    }
}
