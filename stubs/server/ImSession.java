// Stand-in for the app's server: one IM connection after its transport is set up (auth, ping,
// chat relay with ACKs, delivery receipts, HTTP requests carried as RequestMessage).
package server;

import com.owen.im.proto.message.ChatMessageError;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.FriendMessage;
import com.owen.im.proto.message.GroupTipChatMessage;
import com.owen.im.proto.message.HaveReadMessage;
import com.owen.im.proto.message.IMAuthMessage;
import com.owen.im.proto.message.IMAuthMessageACK;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMChatMessageACK;
import com.owen.im.proto.message.IMChatMessageToACK;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMPongMessage;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.MsgHaveReadMessage;
import com.owen.im.proto.message.RequestMessage;
import com.owen.im.proto.message.ResponseMessage;

import server.routes.FRoutes;
import server.routes.GRoutes;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Handles the IMMessages of one connection; the user is known once auth succeeds. */
final class ImSession extends SimpleChannelInboundHandler<IMMessage> {

    private final ImServer server;
    private volatile String uid;

    ImSession(ImServer server) {
        this.server = server;
    }

    String uid() {
        return uid;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, IMMessage msg) {
        switch (msg.getDataType()) {
            case IMAuthMessage:
                auth(ctx, msg.getAuthMessage());
                break;
            case IMPingMessage:
                ctx.writeAndFlush(IMMessage.newBuilder().setDataType(IMMessage.DataType.IMPongMessage)
                        .setPongMessage(IMPongMessage.newBuilder().setMsgId(msg.getPingMessage().getMsgId())).build());
                break;
            case IMChatMessage:
                if (uid != null) chat(ctx, msg.getChatMessage());
                break;
            case IMChatMessageToACK:
                if (uid != null) delivered(msg.getChatMessageToACK());
                break;
            case RequestMessage:
                request(ctx, msg.getRequestMessage());
                break;
            default:
                break;
        }
    }

    /** 10000 and the queued messages when token and user match; 40035 otherwise. */
    private void auth(ChannelHandlerContext ctx, IMAuthMessage auth) {
        Store.User user = server.store().userByToken(auth.getToken());
        boolean ok = user != null && user.uid.equals(auth.getUserId());
        IMAuthMessageACK ack = IMAuthMessageACK.newBuilder()
                .setAckMsgId(auth.getMsgId())
                .setCode(ok ? Api.SUCCESS : Api.TOKEN_INVALID)
                .setMessage(ok ? "success" : "token invalid")
                .build();
        ctx.writeAndFlush(IMMessage.newBuilder().setDataType(IMMessage.DataType.IMAuthMessageAck).setAuthMessageAck(ack).build());
        if (!ok) return;
        uid = user.uid;
        server.online(uid, ctx.channel());
        for (IMMessage pending : server.store().undelivered(uid)) {
            ctx.write(pending);
            // A push has no receipt: sent once is delivered. Chat messages wait for their ToACK.
            if (pending.hasServerMessage()) {
                server.store().confirmDelivered(uid, pending.getServerMessage().getSMsgId());
            }
        }
        ctx.flush();
    }

    /**
     * Gives the message a server id and time, answers the sender with an IMChatMessageACK and
     * relays it to the peer (one-to-one) or to every other member (group). A message to an unknown
     * user, or to a group the sender is not in, gets a ChatMessageError instead; one to a user who is
     * not the sender's friend is acked but not delivered (NullFriendMessage), nor is one from a member
     * muted in the group (MemberGroupForbidMessage).
     */
    private void chat(ChannelHandlerContext ctx, IMChatMessage in) {
        boolean group = in.getCType() == ChatType.GroupChat;
        Store.Group g = group ? server.store().group(in.getTo()) : null;
        if (group ? g == null || !g.members.contains(uid) : server.store().user(in.getTo()) == null) {
            // Not delivered: ChatMessageError (handled by the client's ChatMessageErrorHandler).
            ctx.writeAndFlush(IMMessage.newBuilder().setDataType(IMMessage.DataType.IMServerMessage)
                    .setServerMessage(IMServerMessage.newBuilder().setSMsgId(Store.newId())
                            .setSMsgType(IMServerMessage.ServerMsgType.ChatMessageError).setTo(uid)
                            .setSendTime(System.currentTimeMillis())
                            .setChatMessageError(ChatMessageError.newBuilder().setMsgId(in.getMsgId())
                                    .setMessage(group ? "not a member of the group" : "no such user"))).build());
            return;
        }
        long now = System.currentTimeMillis();
        String sMsgId = Store.newId();
        IMChatMessage chat = in.toBuilder().setFrom(uid).setSMsgId(sMsgId).setSendTime(now).build();
        boolean readReport = in.getMType() == IMChatMessage.MessageType.HaveReadMessage;
        boolean stranger = !readReport && !group && !server.store().areFriends(uid, in.getTo()) && !server.store().user(in.getTo()).system;
        boolean muted = group && !readReport && muted(g);
        if (!readReport && !stranger && !muted) server.store().addMessage(chat);

        IMChatMessageACK ack = IMChatMessageACK.newBuilder()
                .setMsgId(Store.newId())
                .setAckMsgId(in.getMsgId())
                .setSMsgId(sMsgId)
                .setCType(in.getCType())
                .setSendTime(now)
                .build();
        ctx.writeAndFlush(IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessageACK).setChatMessageAck(ack).build());
        if (readReport) {   // acknowledged and told to the senders as read pushes, not relayed as a message
            readReceipts(in.getHaveReadMessage(), in.getCType() == ChatType.GroupChat ? in.getTo() : uid);
            return;
        }
        if (muted) {
            // Refused: the sender's app finds the message by the ack's sMsgId, marks it failed and says he is muted (MemberGroupForbidMessageHandler).
            ctx.writeAndFlush(IMMessage.newBuilder().setDataType(IMMessage.DataType.IMServerMessage)
                    .setServerMessage(IMServerMessage.newBuilder().setSMsgId(sMsgId).setSMsgType(IMServerMessage.ServerMsgType.MemberGroupForbidMessage)
                            .setFrom(g.gid).setTo(uid).setSendTime(now).setGroupTipChatMessage(GroupTipChatMessage.newBuilder().setGid(g.gid))).build());
            return;
        }
        if (stranger) {
            // Not delivered to a user who is no friend: the sender hears it (NullFriendMessageHandler: the send failed, the not-a-friend notice).
            server.push(uid, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.NullFriendMessage).setFrom(in.getTo())
                    .setFriendMessage(FriendMessage.newBuilder().setFUid(in.getTo()).setMsgId(in.getMsgId()).setSMsgId(sMsgId).setReason("not a friend")).build());
            return;
        }

        List<String> receivers;
        if (group) {
            receivers = g.members;
        } else {
            receivers = Collections.singletonList(in.getTo());
        }
        for (String to : receivers) {
            if (to.equals(uid)) continue;
            IMMessage out = IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage)
                    .setChatMessage(chat.toBuilder().setToUid(to)).build();
            server.store().addUndelivered(to, sMsgId, out);
            server.sendTo(to, out);
        }
    }

    /** Muted in the group as the app's rules have it: all muted holds plain members, one's own mute all but the owner. */
    private boolean muted(Store.Group g) {
        if (g.owner.equals(uid)) return false;
        Long end = server.store().<Map<String, Long>>data("F.forbid." + g.gid, HashMap::new).get(uid);   // FRoutes saveMemberForbid
        return end != null && (end == -1 || end > System.currentTimeMillis())
                || GRoutes.flags(server.store(), g.gid).getOrDefault("groupForbid", 0) == 1 && !FRoutes.managers(server.store(), g.gid).contains(uid);
    }

    /** Tells each sender of the read messages who read them (MsgHaveReadMessage push). */
    private void readReceipts(HaveReadMessage read, String conversationOnSenderSide) {
        for (String sMsgId : read.getSMsgIdList()) {
            Store.Message m = server.store().messageBySMsgId(sMsgId);
            if (m == null || m.chat.getFrom().equals(uid)) continue;
            int total;
            synchronized (server.store()) {
                m.readBy.add(uid);
                Store.Group g = m.chat.getCType() == ChatType.GroupChat ? server.store().group(m.chat.getTo()) : null;
                total = g == null ? 1 : g.members.size() - 1;
            }
            server.push(m.chat.getFrom(), IMServerMessage.newBuilder()
                    .setSMsgType(IMServerMessage.ServerMsgType.MsgHaveReadMessage)
                    .setFrom(conversationOnSenderSide)
                    .setTo(m.chat.getFrom())
                    .setMsgHaveReadMessage(MsgHaveReadMessage.newBuilder()
                            .setMsgId(sMsgId)
                            .setCMsgId(m.chat.getMsgId())
                            .setRead(m.readBy.size())
                            .setTotal(total))
                    .build());
        }
    }

    private void delivered(IMChatMessageToACK ack) {
        server.store().confirmDelivered(uid, ack.getSMsgId());
    }

    /** Runs the request through the same routes as HTTP and answers with a ResponseMessage. */
    private void request(ChannelHandlerContext ctx, RequestMessage req) {
        String body = req.getBody();
        byte[] raw = null;
        if (body.isEmpty() && !req.getBytesBody().isEmpty()) {
            body = req.getBytesBody().toStringUtf8();
            raw = req.getBytesBody().toByteArray();
        }
        Api.Reply reply = server.api().dispatch(req.getMethod(), req.getPath(), req.getHeadersMap(), body, raw);
        String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
        ResponseMessage resp = ResponseMessage.newBuilder()
                .setRequestId(req.getRequestId())
                .setStatus(reply.status)
                .setBody(reply.body)
                .setExtension(Api.GSON.toJson(Collections.singletonMap("date", date)))
                .build();
        ctx.writeAndFlush(IMMessage.newBuilder().setDataType(IMMessage.DataType.ResponseMessage).setResponseMessage(resp).build());
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        if (uid != null) server.offline(uid, ctx.channel());
        super.channelInactive(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ctx.close();
    }
}
