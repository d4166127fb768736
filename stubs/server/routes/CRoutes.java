// Stand-in for the app's server: Part C's endpoints (the IM SDK's HTTP requests, carried over the
// IM connection): group details, history pages and recall.
package server.routes;

import com.google.gson.JsonObject;
import com.owen.im.proto.message.BackDelMessage;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;

import server.Api;
import server.ImServer;
import server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
            // The settings kept by Part G's routes, in the sense the app stores them after setting them.
            Map<String, Integer> f = GRoutes.flags(call.store, g.gid);
            m.put("nicknameInGroup", GRoutes.nicknames(call.store).get(g.gid + "/" + me.uid));
            m.put("msgTop", f.getOrDefault("top/" + me.uid, 0));
            m.put("isNeedVerify", f.getOrDefault("needVerify", 0));
            m.put("isPrivateChat", f.getOrDefault("privateChat", 0));
            m.put("isNetCall", f.getOrDefault("closeCall", 0));
            m.put("groupInformStatus", f.getOrDefault("closeServerMsgNotify", 0));
            m.put("isShowQrCode", f.getOrDefault("showQrCode", 0));
            m.put("isActiveEnabled", f.getOrDefault("activeLevel", 0));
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
                    .setFrom(m.chat.getFrom()).setTo(m.chat.getTo()).setCType(m.chat.getCType())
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
            if (!mine || (anchor != null && c.getSendTime() >= anchor.chat.getSendTime())) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("smsgId", c.getSMsgId());
            r.put("msgId", c.getMsgId());
            r.put("fromUid", c.getFrom());
            r.put("toUid", c.getTo());
            r.put("sendTime", c.getSendTime());
            r.put("ctype", c.getCTypeValue());
            r.put("mtype", c.getMTypeValue());
            JsonObject body = new JsonObject();
            body.addProperty("content", c.getTextMessage().getContent());
            if (c.hasFileMessage()) {   // a file message's row (HistoryMessageUtil reads path, size, name, ext, type)
                body.addProperty("path", c.getFileMessage().getPath());
                body.addProperty("size", c.getFileMessage().getSize());
                body.addProperty("name", c.getFileMessage().getName());
                body.addProperty("ext", c.getFileMessage().getExt());
                body.addProperty("type", c.getFileMessage().getType());
            }
            r.put("body", body.toString());
            r.put("status", "1");
            rows.add(r);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("rows", rows);
        return m;
    }

    static String str(Api.Call call, String key) {
        return call.param(key);
    }
}
