/*
 * Converts history-message records from the server into protobuf IMChatMessage objects and local
 * MsgBean records. The records arrive either as RowsBean objects or as a JSON array of them.
 * Header fields are copied onto an IMChatMessage builder, and setMessageBody then switches on the
 * message type to parse the JSON body into the matching sub-message. Forward messages recurse
 * through buildForwardMessage and parseRowsBeans, with a depth counter capped by OIM's max forward
 * depth. toLocalMsgBean adds read, send and message status; when saving, it merges stored file
 * paths, translations and game-sticker ext from the database before insertOrUpdateMsg. The opt
 * helpers accept each key plain or with a trailing underscore and return defaults when it is
 * absent.
 */
package com.owen.im.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.owen.im.OIM;
import com.owen.im.internal.build.IMMessageFactory;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.connect.http.mode.FindMessageBean;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.internal.processor.chatmessage.IMChatMessageParserFactory;
import com.owen.im.proto.message.AtInfo;
import com.owen.im.proto.message.AtMessage;
import com.owen.im.proto.message.BackDelMessage;
import com.owen.im.proto.message.CardMessage;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.CustomMessage;
import com.owen.im.proto.message.FileMessage;
import com.owen.im.proto.message.ForwardMessage;
import com.owen.im.proto.message.GEOMessage;
import com.owen.im.proto.message.GameStickersMessage;
import com.owen.im.proto.message.GroupNotice;
import com.owen.im.proto.message.GroupShock;
import com.owen.im.proto.message.HaveReadMessage;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.ImageMessage;
import com.owen.im.proto.message.NoticeMessage;
import com.owen.im.proto.message.StickersMessage;
import com.owen.im.proto.message.TextMessage;
import com.owen.im.proto.message.VideoMessage;
import com.owen.im.proto.message.VoiceMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将历史消息接口的数据转换为本地消息
 */
public class HistoryMessageUtil {

    /**
     * Builds the chat message from the row's header fields, fills the body through setMessageBody
     * with the row's toUid as the uid argument and depth 0, then converts it with
     * IMMessageFactory; unlike buildChatMessage it leaves isGrouphair unset.
     */
    public static MsgBean toMsgBean(FindMessageBean.RowsBean rowsBean) throws JSONException {
        // Integer flags become booleans only when exactly 1, so isAck 2 reads as false; forNumber
        // returns null for a ctype or mtype number that has no matching enum constant.
        IMChatMessage.Builder builder = IMChatMessage.newBuilder()
                .setMsgId(rowsBean.getMsgId())
                .setFrom(rowsBean.getFromUid())
                .setNick(rowsBean.getNick())
                .setIcon(rowsBean.getIcon())
                .setTo(rowsBean.getToUid())
                .setIsAck(rowsBean.getIsAck() == 1)
                .setIsEncry(rowsBean.getIsEncry() == 1)
                .setSnapchat(rowsBean.getSnapchat())
                .setSendTime(rowsBean.getSendTime())
                .setSMsgId(rowsBean.getSmsgId())
                .setReferenceMsgId(rowsBean.getReferenceMsgId())
                .setCType(ChatType.forNumber(rowsBean.getCtype()))
                .setMType(IMChatMessage.MessageType.forNumber(rowsBean.getMtype()));

        // setMessageBody dispatches on builder.getMType(), so the MType must already be on the
        // builder before this call, as the chain above ensures.
        setMessageBody(builder, rowsBean, rowsBean.getToUid(), 0);

        IMChatMessage chatMessage = builder.build();
        return IMMessageFactory.createMsgBean(chatMessage);
    }

    /**
     * Parses a JSON array whose objects use underscore-suffixed keys into RowsBeans, which
     * buildForwardMessage needs for the nested messages of a forward. Parsing stops at the first
     * JSONException (malformed text, a missing key or a wrong type). The rows parsed before the
     * failing one are still returned, and the result is never null. For example, an empty string
     * or an array whose second object lacks "nick_" yields zero or one row.
     */
    public static List<FindMessageBean.RowsBean> parseRowsBeans(String json) {
        List<FindMessageBean.RowsBean> rowsBeans = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                FindMessageBean.RowsBean rowsBean = new FindMessageBean.RowsBean();

                // Every key here is required because get* throws when it is missing; status, read
                // counts and the game body are not filled, so rows built this way keep whatever
                // RowsBean holds by default.
                rowsBean.setMsgId(jsonObject.getString("msgId_"));
                rowsBean.setFromUid(jsonObject.getString("from_"));
                rowsBean.setNick(jsonObject.getString("nick_"));
                rowsBean.setIcon(jsonObject.getString("icon_"));
                rowsBean.setToUid(jsonObject.getString("to_"));
                // JSON booleans are stored as 1 or 0 because RowsBean keeps these flags as ints,
                // which the builders turn back into booleans by comparing with 1.
                rowsBean.setIsAck(jsonObject.getBoolean("isAck_") ? 1 : 0);
                rowsBean.setIsEncry(jsonObject.getBoolean("isEncry_") ? 1 : 0);
                rowsBean.setBody(jsonObject.getString("body_"));
                rowsBean.setSnapchat(jsonObject.getInt("snapchat_"));
                rowsBean.setSendTime(jsonObject.getLong("sendTime_"));
                rowsBean.setReferenceMsgId(jsonObject.getString("referenceMsgId_"));
                rowsBean.setSmsgId(jsonObject.getString("sMsgId_"));
                rowsBean.setCtype(jsonObject.getInt("cType_"));
                rowsBean.setMtype(jsonObject.getInt("mType_"));

                rowsBeans.add(rowsBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rowsBeans;
    }

    /**
     * Fills exactly one body sub-message on the builder according to its MType; currentUid and
     * depth are used only by the ForwardMessage case. The text, group-notice and system cases
     * parse without a try, so a malformed body there throws JSONException to the caller. Every
     * other case catches any Exception, prints it and leaves the body unset. Types not listed here
     * get no body at all.
     */
    public static void setMessageBody(IMChatMessage.Builder builder, FindMessageBean.RowsBean rowsBean, String currentUid, int depth) throws JSONException {
        switch (builder.getMType()) {
            case TextMessage:
                // Missing content, translate or ext keys become empty strings through optString
                // instead of throwing.
                JSONObject jsonObject = new JSONObject(rowsBean.getBody());
                builder.setTextMessage(TextMessage.newBuilder()
                        .setContent(optString(jsonObject, "content"))
                        .setTranslate(optString(jsonObject, "translate"))
                        .setExt(optString(jsonObject, "ext"))
                        .build());
                break;
            case AtMessage:
                try {
                AtMessage.Builder atBuilder = AtMessage.newBuilder();
                List<AtInfo> atInfos = new ArrayList<>();
                String body = rowsBean.getBody();
                JSONObject jsonAtBody = new JSONObject(body);
                String content = optString(jsonAtBody, "content");
                String translate = optString(jsonAtBody, "translate");
                // atInfo must be present: optJSONArray returns null without it, the loop's length
                // call then throws, and the catch below leaves the builder without an AtMessage.
                JSONArray atInfoArray = optJSONArray(jsonAtBody, "atInfo");

                for (int i = 0; i < atInfoArray.length(); i++) {
                    JSONObject atInfoItem = atInfoArray.getJSONObject(i);
                    String uId = optString(atInfoItem, "uId");
                    String uNick = optString(atInfoItem, "uNick");
                    atInfos.add(AtInfo.newBuilder()
                            .setUId(uId)
                            .setUNick(uNick)
                            .build());
                }

                // The AtMessage is attached only after every atInfo entry parsed, so a bad entry
                // discards the whole @ body rather than part of it.
                atBuilder.setContent(content).setTranslate(translate).addAllAtInfo(atInfos);
                builder.setAtMessage(atBuilder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case ImageMessage:

                try {
                    JSONObject imageJSon = new JSONObject(rowsBean.getBody());
                    // Absent width, height or size read as -1 through optInt and optLong, while
                    // absent name or iImg read as empty strings.
                    builder.setImageMessage(ImageMessage.newBuilder()
                            .setWidth(optInt(imageJSon, "width"))
                            .setHeight(optInt(imageJSon, "height"))
                            .setSize(optLong(imageJSon, "size"))
                            .setName(optString(imageJSon, "name"))
                            .setIImg(optString(imageJSon, "iImg"))
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case VideoMessage:
                try {
                    JSONObject videoJSon = new JSONObject(rowsBean.getBody());
                    // Video length is read as a long, but the voice case below reads length as an
                    // int.
                    builder.setVideoMessage(VideoMessage.newBuilder()
                            .setLength(optLong(videoJSon, "length"))
                            .setName(optString(videoJSon, "name"))
                            .setCImg(optString(videoJSon, "cImg"))
                            .setCHeight(optInt(videoJSon, "cHeight"))
                            .setCWidth(optInt(videoJSon, "cWidth"))
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case VoiceMessage:
                try {
                    JSONObject videoJSon = new JSONObject(rowsBean.getBody());
                    builder.setVoiceMessage(VoiceMessage.newBuilder()
                            .setLength(optInt(videoJSon, "length"))
                            .setName(optString(videoJSon, "name"))
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Builds a BackDelMessage; toLocalMsgBean later passes BackMessage results to their
            // parser before deciding whether to produce a MsgBean.
            case BackMessage:

                try {
                    JSONObject backJSon = new JSONObject(rowsBean.getBody());

                    List<String> informUid1 = new ArrayList<>();

                    // informUid is required in the same way as atInfo: without it the null array
                    // makes the loop throw and no BackDelMessage is set; an absent informSwitch
                    // reads as -1.
                    JSONArray jsonArray = optJSONArray(backJSon, "informUid");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        informUid1.add(jsonArray.getString(i));
                    }

                    builder.setBackDelMessage(BackDelMessage.newBuilder()
                            .setSMsgId(optString(backJSon, "sMsgId"))
                            .setExt(optString(backJSon, "ext"))
                            .setInformSwitch(optInt(backJSon, "informSwitch"))
                            .addAllInformUid(informUid1)
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case FileMessage:
                try {
                    JSONObject fileJSon = new JSONObject(rowsBean.getBody());
                    builder.setFileMessage(FileMessage.newBuilder()
                            .setPath(optString(fileJSon, "path"))
                            .setSize(optLong(fileJSon, "size"))
                            .setName(optString(fileJSon, "name"))
                            .setExt(optString(fileJSon, "ext"))
                            .setType(optString(fileJSon, "type"))
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GroupNotice:
                JSONObject groupNoticeJSon = new JSONObject(rowsBean.getBody());
                builder.setGroupNotice(GroupNotice.newBuilder()
                        .setContent(optString(groupNoticeJSon, "content"))
                        .setTransContent(optString(groupNoticeJSon, "transContent"))
                        .setNoticeId(optString(groupNoticeJSon, "noticeId"))
                        .setExt(optString(groupNoticeJSon, "ext"))
                        .build());
                break;
            // The system body is parsed into a NoticeMessage with title, notice and images, each
            // defaulting to an empty string.
            case SystemMessage:
                JSONObject systemJSon = new JSONObject(rowsBean.getBody());
                builder.setSystemMessage(NoticeMessage.newBuilder()
                        .setTitle(optString(systemJSon, "title"))
                        .setNotice(optString(systemJSon, "notice"))
                        .setImages(optString(systemJSon, "images"))
                        .build());
                break;
            case StickersMessage:
                try {
                    JSONObject stickers = new JSONObject(rowsBean.getBody());
                    builder.setStickersMessage(StickersMessage.newBuilder()
                            .setWidth(optInt(stickers, "width"))
                            .setHeight(optInt(stickers, "height"))
                            .setSize(optLong(stickers, "size"))
                            .setId(optString(stickers, "id"))
                            .setName(optString(stickers, "name"))
                            .setImg(optString(stickers, "img"))
                            .setThumbImg(optString(stickers, "thumbImg"))
                            .setIsStickersSet(optBoolean(stickers, "isStickersSet"))
                            .setExt(optString(stickers, "ext"))
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // This case alone reads from the row's parsed game body rather than from the JSON body
            // string; when getGameBody returns null, the resulting exception is caught and no game
            // sticker is set.
            case GameStickersMessage:

                try {
                    builder.setGameStickersMessage(GameStickersMessage.newBuilder()
                            .setType(rowsBean.getGameBody().getType())
                            .setResult(rowsBean.getGameBody().getResult())
                            .setExt(rowsBean.getGameBody().getExt())
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case HaveReadMessage:
                try {
                    JSONObject havereadJSon = new JSONObject(rowsBean.getBody());
                    // sMsgIdList is required; each entry is read with getString, so the list of
                    // read message ids keeps the server's order.
                    JSONArray jsonArray1 = optJSONArray(havereadJSon, "sMsgIdList");
                    List<String> sMsgIdList = new ArrayList<>();
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        sMsgIdList.add(jsonArray1.getString(i));
                    }

                    builder.setHaveReadMessage(HaveReadMessage.newBuilder()
                            .setExt(optString(havereadJSon, "ext"))
                            .addAllSMsgId(sMsgIdList)
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CustomMessage:
                try {
                    JSONObject custJSon = new JSONObject(rowsBean.getBody());
                    builder.setCustomMessage(CustomMessage.newBuilder()
                            .setContent(optString(custJSon, "content"))
                            .setType(optInt(custJSon, "type"))
                            .setExt(optString(custJSon, "ext"))
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A bilateral delete carries only content and ext, stored as a TextMessage;
            // toLocalMsgBean hands this type to its parser and returns null for it.
            case BilateralDel:
                try {
                    JSONObject delJSon = new JSONObject(rowsBean.getBody());
                    builder.setTextMessage(TextMessage.newBuilder()
                            .setContent(optString(delJSon, "content"))
                            .setExt(optString(delJSon, "ext"))
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GroupShock:
                try {
                    JSONObject shockJSon = new JSONObject(rowsBean.getBody());
                    builder.setGroupShock(GroupShock.newBuilder()
                            .setBubbleMessage(optString(shockJSon, "bubbleMessage"))
                            .setGroupId(optString(shockJSon, "groupId"))
                            .setGroupName(optString(shockJSon, "groupName"))
                            .setOwnerName(optString(shockJSon, "ownerName"))
                            .setTopMessage(optString(shockJSon, "topMessage"))
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GEOMessage:
                try {
                    JSONObject geoMJSon = new JSONObject(rowsBean.getBody());
                    builder.setGeoMessage(GEOMessage.newBuilder()
                            .setLng(optString(geoMJSon, "lng"))
                            .setLat(optString(geoMJSon, "lat"))
                            .setName(optString(geoMJSon, "name"))
                            .setCImg(optString(geoMJSon, "cImg"))
                            .setCHeight(optInt(geoMJSon, "cHeight"))
                            .setCWidth(optInt(geoMJSon, "cWidth"))
                            .setExt(optString(geoMJSon, "ext"))
                            .setDetails(optString(geoMJSon, "details"))
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CardMessage:
                try {
                    JSONObject carMJSon = new JSONObject(rowsBean.getBody());
                    builder.setCardMessage(CardMessage.newBuilder()
                            .setUrl(optString(carMJSon, "url"))
                            .setName(optString(carMJSon, "name"))
                            .setUserId(optString(carMJSon, "userId"))
                            .setHeadPicUrl(optString(carMJSon, "headPicUrl"))
                            .setNickName(optString(carMJSon, "nickName"))
                            .setUserName(optString(carMJSon, "userName"))
                            .setExt(optString(carMJSon, "ext"))
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // buildForwardMessage returns null when the forward body cannot be parsed, and the
            // null check then leaves the builder's forward field unset.
            case ForwardMessage:
                ForwardMessage forwardMessage = buildForwardMessage(rowsBean.getBody(), currentUid, depth);
                if (forwardMessage != null) builder.setForwardMessage(forwardMessage);
                break;
        }
    }

    /**
     * Same header copy as toMsgBean, plus isGrouphair false, but it takes the caller's uid and
     * depth. Nested forwards reached through setMessageBody therefore carry the recursion depth
     * that buildForwardMessage checks against the maximum.
     */
    public static IMChatMessage buildChatMessage(FindMessageBean.RowsBean rowsBean, String currentUid, int depth) throws JSONException {
        IMChatMessage.Builder builder = IMChatMessage.newBuilder()
                .setMsgId(rowsBean.getMsgId())
                .setFrom(rowsBean.getFromUid())
                .setNick(rowsBean.getNick())
                .setIcon(rowsBean.getIcon())
                .setTo(rowsBean.getToUid())
                .setIsAck(rowsBean.getIsAck() == 1)
                .setIsEncry(rowsBean.getIsEncry() == 1)
                .setSnapchat(rowsBean.getSnapchat())
                .setSendTime(rowsBean.getSendTime())
                .setSMsgId(rowsBean.getSmsgId())
                .setReferenceMsgId(rowsBean.getReferenceMsgId())
                .setIsGrouphair(false)
                .setCType(ChatType.forNumber(rowsBean.getCtype()))
                .setMType(IMChatMessage.MessageType.forNumber(rowsBean.getMtype()));

        // The body parse may throw JSONException for text, group-notice or system bodies; that
        // exception propagates out of this method.
        setMessageBody(builder, rowsBean, currentUid, depth);

        return builder.build();
    }

    /**
     * 构建 IMChatMessage，只解析文本/@消息的正文。
     */
    public static IMChatMessage buildChatMessageWithContent(FindMessageBean.RowsBean rowsBean) throws JSONException {
        IMChatMessage.Builder builder = IMChatMessage.newBuilder()
                .setMsgId(rowsBean.getMsgId())
                .setFrom(rowsBean.getFromUid())
                .setNick(rowsBean.getNick())
                .setIcon(rowsBean.getIcon())
                .setTo(rowsBean.getToUid())
                .setIsAck(rowsBean.getIsAck() == 1)
                .setIsEncry(rowsBean.getIsEncry() == 1)
                .setSnapchat(rowsBean.getSnapchat())
                .setSendTime(rowsBean.getSendTime())
                .setSMsgId(rowsBean.getSmsgId())
                .setReferenceMsgId(rowsBean.getReferenceMsgId())
                .setIsGrouphair(false)
                .setCType(ChatType.forNumber(rowsBean.getCtype()))
                .setMType(IMChatMessage.MessageType.forNumber(rowsBean.getMtype()));

        // Only text and @ bodies are filled here; any other type is returned with header fields
        // only, and buildTranslatedTextMsg returns null for such types anyway.
        setTextAndAtBody(builder, rowsBean);
        return builder.build();
    }

    /**
     * 解析为本地 MsgBean，可选入库，含翻译状态/本地路径合并、阅读状态处理。
     */
    public static MsgBean toLocalMsgBean(IMCore imCore, FindMessageBean.RowsBean rowsBean, String currentUid,
                                         boolean saveToDb, int depth) throws JSONException {
        // A row whose sender uid equals the literal "100008" is not parsed as a chat message. Its
        // body is read by Gson as a JoinGroupReqModel and turned into a TYPE_GROUP_INVITE_JOIN_REP
        // system MsgBean, which is returned before any status or merge handling below.
        if ("100008".equals(rowsBean.getFromUid())) {
            MsgBean m = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_INVITE_JOIN_REP);
            m.setsMsgId(rowsBean.getSmsgId());
            m.setLocalSendTime(rowsBean.getSendTime());
            m.setMessage_mode(5);
            JoinGroupReqModel joinGroupReqModel = new Gson().fromJson(rowsBean.getBody(), JoinGroupReqModel.class);

            // The group's name and id go into the from-nick and from-uid fields, while the
            // requesting user's nick and uid go into the from-real fields.
            m.setFromNickName(joinGroupReqModel.getG_name());
            m.setFromRealName(joinGroupReqModel.getNick());
            m.setFromUid(joinGroupReqModel.getGid());
            m.setFromRealUid(joinGroupReqModel.getUid());
            m.setRoleName(rowsBean.getRoleName());
            m.setRoleNameEn(rowsBean.getRoleNameEn());
            m.setHeadWearUrl(rowsBean.getHeadWearUrl());

            SystemMsgContent systemMsgContent = new SystemMsgContent();

            List<SystemMsgContent.UserInfo> operatedUsers = new ArrayList<>();
            // The loop is skipped when inviteUid is absent, since Gson leaves the list null then.
            if (joinGroupReqModel.getInviteUid() != null)
            for (JoinGroupReqModel.InviteUidBean bean : joinGroupReqModel.getInviteUid()
            ) {
                operatedUsers.add(new SystemMsgContent.UserInfo(bean.getuId(), bean.getuNick()));
            }
            // With no inviteUid the operated-user list is empty, not null. The content is kept
            // both as a JSON string and as the SystemMsgContent object, so readers of either field
            // see the same users.
            systemMsgContent.setOperatedUsers(operatedUsers);
            m.setContent(SystemMsgContent.toJson(systemMsgContent));
            m.setSystemMsgContent(systemMsgContent);
            if (saveToDb) {
                imCore.getDbManager().getMessageDao().insertOrUpdateMsg(m, currentUid,true);
            }
            return m;
        }
        // Any other sender goes through the full body parse; depth is passed on so that forward
        // nesting is counted from the caller's level.
        IMChatMessage imChatMessage = buildChatMessage(rowsBean, currentUid, depth);
        // Bilateral deletes are applied through their parser with imCore and never become a
        // MsgBean, so the caller gets null whether or not saveToDb is set.
        if (imChatMessage.getMType() == IMChatMessage.MessageType.BilateralDel) {
            IMChatMessageParserFactory.getParser(imChatMessage.getMType()).parse(imChatMessage, imCore);
            return null;
        } else if (imChatMessage.getMType() == IMChatMessage.MessageType.BackMessage) {
            // A recall is applied through its parser first. It yields null only when saving;
            // without saving it falls through and is returned as an ordinary MsgBean.
            IMChatMessageParserFactory.getParser(imChatMessage.getMType()).parse(imChatMessage, imCore);
            if (saveToDb) return null;
        }
        MsgBean msgBean = IMMessageFactory.createMsgBean(imChatMessage);
        // For message type 4 the read flag comes from the stored row with the same sMsgId, or 0 if
        // none exists, so a re-fetch keeps the local flag. This database read happens even when
        // saveToDb is false.
        if (msgBean.getMessageType() == 4) {
            MsgBean dbBean = imCore.getDbManager().getMessageDao().getMsgBySmsgId(currentUid, msgBean.getsMsgId());
            if (dbBean != null) {
                msgBean.setIsRead(dbBean.getIsRead());
            } else {
                msgBean.setIsRead(0);
            }
        }
        // In a group, send status becomes 4 for my message once any member has read it, or for
        // another member's message flagged as read. The counts are copied as well: for example,
        // haveReadCount 3 of totalNeedReadCount 5 on my message gives status 4, read count 3 and
        // total 5.
        if (imChatMessage.getCType() == ChatType.GroupChat) {
            //只对群聊消息进行处理
            if (msgBean.isMeSend() && rowsBean.getHaveReadCount() > 0) {
                msgBean.setSendStatus(4);
            }
            if (!msgBean.isMeSend() && rowsBean.getIsRead()) {
                msgBean.setSendStatus(4);
            }
            msgBean.setSendReadCount(rowsBean.getHaveReadCount());
            msgBean.setSendTotalCount(rowsBean.getTotalNeedReadCount());
        } else if (imChatMessage.getCType() == ChatType.SingleChat) {
            if (rowsBean.getIsRead()) {
                msgBean.setSendStatus(4);
            }
        }

        // Maps the status string "0" to 0 and "2" to 2; every other string, including "1", maps to
        // 1. getStatus must not return null, because a switch on a null String throws
        // NullPointerException.
        switch (rowsBean.getStatus()) {
            case "0":
                msgBean.setMsgStatus(0);
                break;
            case "2":
                msgBean.setMsgStatus(2);
                break;
            default:
                msgBean.setMsgStatus(1);
                break;
        }
        if (saveToDb) {

            // 合并本地文件路径与文本/@消息的翻译
            MsgBean dialogMsgBean = imCore.getDbManager().getMessageDao().getMsgBySmsgId(currentUid, msgBean.getsMsgId());
            if (dialogMsgBean != null) {
                msgBean.setLocalFilePath(dialogMsgBean.getLocalFilePath());
                msgBean.setLocalFileThumbPath(dialogMsgBean.getLocalFileThumbPath());
                //翻译消息
                if ((msgBean.getMessageType() == 0 && dialogMsgBean.getMessageType() == 0)
                        || (10 == msgBean.getMessageType() && 10 == dialogMsgBean.getMessageType())) {
                    TextMsgContent dialogTextMsgContent = dialogMsgBean.getTextMsgContent();
                    if (dialogTextMsgContent == null)
                        dialogTextMsgContent = TextMsgContent.from(dialogMsgBean.getContent());
                    TextMsgContent dbTextMsgContent = msgBean.getTextMsgContent();
                    if (dbTextMsgContent == null)
                        dbTextMsgContent = TextMsgContent.from(msgBean.getContent());
                    // The stored locally translated text is carried into the freshly parsed
                    // content, and the content string is re-serialized with Gson so the string and
                    // the object stay in step.
                    dbTextMsgContent.setTranslateLocal(dialogTextMsgContent.getTranslateLocal());
                    msgBean.setTextMsgContent(dbTextMsgContent);
                    msgBean.setContent(new Gson().toJson(dbTextMsgContent));

                    // The stored status 1 is kept. Otherwise the status is 2 if the merged content
                    // has a non-empty text to show, else 0; for example, stored status 0 with a
                    // merged translation "hello" gives 2.
                    int translateStatus = 0;
                    if (dialogMsgBean.getTranslateStatus() == 1) {
                        translateStatus = 1;
                    } else {
                        if (!TextUtils.isEmpty(dbTextMsgContent.getRealShowTranslate()))
                            translateStatus = 2;
                    }
                    msgBean.setTranslateStatus(translateStatus);
                }
            }
            //游戏表情
            MsgBean gameStickerMsg = imCore.getDbManager().getMessageDao().getMsgByClientSeq(currentUid, msgBean.getClientSeq());
            if (gameStickerMsg != null && gameStickerMsg.getmGameStickersMsgContent() != null) {
                msgBean.setContent(GameStickersMessage.newBuilder()
                        .setType(msgBean.getmGameStickersMsgContent().getType())
                        .setResult(msgBean.getmGameStickersMsgContent().getResult())
                        .setExt(gameStickerMsg.getmGameStickersMsgContent().getExt())
                        .build().toByteArray());
                msgBean.getmGameStickersMsgContent().setExt(gameStickerMsg.getmGameStickersMsgContent().getExt());
                imCore.getDbManager().getMessageDao().insertOrUpdateMsg(msgBean, currentUid,true);
            } else {
                imCore.getDbManager().getMessageDao().insertOrUpdateMsg(msgBean, currentUid,true);
            }

        }

        // Also reached without saving, in which case only the lookups above touched the database.
        return msgBean;
    }

    /**
     * 只解析文本与@消息的正文。
     */
    public static void setTextAndAtBody(IMChatMessage.Builder builder, FindMessageBean.RowsBean rowsBean) throws JSONException {
        // Same parsing as the text and @ cases of setMessageBody: a malformed text body throws
        // JSONException, while a failing @ body is printed and left unset, and other types are
        // skipped.
        switch (builder.getMType()) {
            case TextMessage:
                JSONObject jsonObject = new JSONObject(rowsBean.getBody());
                builder.setTextMessage(TextMessage.newBuilder()
                        .setContent(optString(jsonObject, "content"))
                        .setTranslate(optString(jsonObject, "translate"))
                        .setExt(optString(jsonObject, "ext"))
                        .build());
                break;
            case AtMessage:
                try {
                    AtMessage.Builder atBuilder = AtMessage.newBuilder();
                    List<AtInfo> atInfos = new ArrayList<>();
                    String body = rowsBean.getBody();
                    JSONObject jsonAtBody = new JSONObject(body);
                    String content = optString(jsonAtBody, "content");
                    String translate = optString(jsonAtBody, "translate");
                    JSONArray atInfoArray = optJSONArray(jsonAtBody, "atInfo");
                    for (int i = 0; i < atInfoArray.length(); i++) {
                        JSONObject atInfoItem = atInfoArray.getJSONObject(i);
                        String uId = optString(atInfoItem, "uId");
                        String uNick = optString(atInfoItem, "uNick");
                        atInfos.add(AtInfo.newBuilder()
                                .setUId(uId)
                                .setUNick(uNick)
                                .build());
                    }
                    atBuilder.setContent(content).setTranslate(translate).addAllAtInfo(atInfos);
                    builder.setAtMessage(atBuilder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 文本 / @ 类型翻译更新：复用 {@link #buildChatMessageWithContent}，
     * 与 {@link #toLocalMsgBean} 内合并翻译逻辑一致。
     */
    public static MsgBean buildTranslatedTextMsg(IMCore imCore, FindMessageBean.RowsBean rowsBean, String currentUid) throws JSONException {
        // Parses only the header and a text or @ body; any other type returns null before any
        // database access.
        IMChatMessage chatMessage = buildChatMessageWithContent(rowsBean);
        if (chatMessage.getMType() != IMChatMessage.MessageType.TextMessage
                && chatMessage.getMType() != IMChatMessage.MessageType.AtMessage) {
            return null;
        }

        MsgBean msgBean = IMMessageFactory.createMsgBean(chatMessage);
        // Message status is fixed at 1 and the text content object is rebuilt from the factory's
        // content string, so the translation merge below has an object to update.
        msgBean.setMsgStatus(1);
        msgBean.setTextMsgContent(TextMsgContent.from(msgBean.getContent()));

        MsgBean dbBean = imCore.getDbManager().getMessageDao().getMsgBySmsgId(currentUid, msgBean.getsMsgId());
        // Unlike toLocalMsgBean, the stored translation is merged only when the stored status is
        // 2, and that status is copied unchanged. Both messages must be type 0 or both type 10.
        // Nothing is written to the database here.
        if (dbBean != null && dbBean.getTranslateStatus() == 2
                && ((msgBean.getMessageType() == 0 && dbBean.getMessageType() == 0)
                || (10 == msgBean.getMessageType() && 10 == dbBean.getMessageType()))) {
            TextMsgContent dialogTextMsgContent = dbBean.getTextMsgContent();
            if (dialogTextMsgContent == null)
                dialogTextMsgContent = TextMsgContent.from(dbBean.getContent());
            TextMsgContent dbTextMsgContent = msgBean.getTextMsgContent();
            if (dbTextMsgContent == null)
                dbTextMsgContent = TextMsgContent.from(msgBean.getContent());
            dbTextMsgContent.setTranslateLocal(dialogTextMsgContent.getTranslateLocal());
            msgBean.setTextMsgContent(dbTextMsgContent);
            msgBean.setContent(new Gson().toJson(dbTextMsgContent));
            msgBean.setTranslateStatus(dbBean.getTranslateStatus());
        }
        return msgBean;
    }

    /**
     * Reads the key as given, else with a trailing underscore, else returns false. A key that is
     * present but not a boolean still throws JSONException; for example, {"isStickersSet_":true}
     * with key "isStickersSet" gives true.
     */
    public static boolean optBoolean(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key)) {
            return jsonObject.getBoolean(key);
        } else if (jsonObject.has(key + "_")) {
            return jsonObject.getBoolean(key + "_");
        } else {
            return false;
        }
    }

    /**
     * Same lookup order as optBoolean; an absent key gives -1, so a missing size or length is
     * distinguishable from an explicit 0.
     */
    public static long optLong(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key)) {
            return jsonObject.getLong(key);
        } else if (jsonObject.has(key + "_")) {
            return jsonObject.getLong(key + "_");
        } else {
            return -1;
        }
    }

    /**
     * Same lookup order and -1 default as optLong, used for widths, heights, types and switches.
     */
    public static int optInt(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key)) {
            return jsonObject.getInt(key);
        } else if (jsonObject.has(key + "_")) {
            return jsonObject.getInt(key + "_");
        } else {
            return -1;
        }
    }

    /**
     * Same lookup order with an empty-string default. org.json's getString turns a non-string
     * value into text, so {"lng": 12.5} with key "lng" returns "12.5".
     */
    public static String optString(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key)) {
            return jsonObject.getString(key);
        } else if (jsonObject.has(key + "_")) {
            return jsonObject.getString(key + "_");
        } else {
            return "";
        }
    }

    /**
     * Returns null rather than an empty array when both spellings are absent, so the loops over
     * its result throw and land in their callers' catch blocks.
     */
    public static JSONArray optJSONArray(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key)) {
            return jsonObject.getJSONArray(key);
        } else if (jsonObject.has(key + "_")) {
            return jsonObject.getJSONArray(key + "_");
        } else {
            return null;
        }
    }

    /**
     * Builds a forward from a JSON body holding type, title and messageList. messageList is parsed
     * into rows, and each row is built into a full chat message one level deeper.
     */
    public static ForwardMessage buildForwardMessage(String body, String currentUid, int depth) {
        try {
            JSONObject jsonObject = new JSONObject(body);

            ForwardMessage.Builder forwardBuilder = ForwardMessage.newBuilder()
                    .setType(optInt(jsonObject, "type"))
                    .setTitle(optString(jsonObject, "title"));
            // Once depth exceeds the configured maximum, only type and title are kept. With a
            // maximum of 2, a call chain starting at depth 0 expands forwards at depths 0, 1 and
            // 2, while a forward reached at depth 3 has no nested messages.
            if (depth > OIM.getInstance().getMaxForwardDepth()) return forwardBuilder.build();

            // getString yields text whether messageList is a JSON-encoded string or an inline
            // array, and parseRowsBeans re-parses it. A missing key gives "", which parses to an
            // empty list and so to a forward with no messages.
            List<FindMessageBean.RowsBean> rowsBeans = parseRowsBeans(optString(jsonObject, "messageList"));


            List<IMChatMessage> chatMessages = new ArrayList<>();

            for (FindMessageBean.RowsBean rowsBean : rowsBeans) {
                // buildChatMessage already fills a nested forward's body through setMessageBody at
                // depth + 1, so the message added below carries it.
                IMChatMessage message = buildChatMessage(rowsBean, currentUid, depth + 1);
                if (message.getMType() == IMChatMessage.MessageType.ForwardMessage) {
                    copyToBuilder(message).setForwardMessage(buildForwardMessage(rowsBean.getBody(), currentUid, depth + 1));
                }
                chatMessages.add(message);
            }
            forwardBuilder.addAllMessageList(chatMessages);
            return forwardBuilder.build();
        } catch (JSONException e) {
            // Also reached when a nested text, group-notice or system body fails to parse inside
            // buildChatMessage; the whole forward then yields null, not a partial list.
            e.printStackTrace();
        }
        // Reached only when the body is not valid JSON; setMessageBody then leaves the forward
        // body unset.
        return null;
    }

    /**
     * Copies only the header fields, including MType; the body sub-message and isGrouphair are not
     * copied, so a caller must set the body on the returned builder again.
     */
    public static IMChatMessage.Builder copyToBuilder(IMChatMessage msg) {
        IMChatMessage.Builder builder = IMChatMessage.newBuilder();
        builder.setMsgId(msg.getMsgId())
                .setFrom(msg.getFrom())
                .setNick(msg.getNick())
                .setIcon(msg.getIcon())
                .setTo(msg.getTo())
                .setIsAck(msg.getIsAck())
                .setIsEncry(msg.getIsEncry())
                .setSnapchat(msg.getSnapchat())
                .setSendTime(msg.getSendTime())
                .setSMsgId(msg.getSMsgId())
                .setReferenceMsgId(msg.getReferenceMsgId())
                .setCType(msg.getCType())
                .setMType(msg.getMType());
        return builder;
    }

    /**
     * Gson target for the join-request body in toLocalMsgBean; fields are matched to JSON keys by
     * their exact names, such as g_name and inviteUid. reason is parsed but not read in this
     * class, and inviteUid stays null when the key is absent.
     */
    public static class JoinGroupReqModel implements Serializable {

        private String g_name;
        private String gid;
        private String nick;
        private String uid;
        private String reason;
        private List<InviteUidBean> inviteUid;

        public String getG_name() {
            return g_name;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public List<InviteUidBean> getInviteUid() {
            return inviteUid;
        }

        public void setInviteUid(List<InviteUidBean> inviteUid) {
            this.inviteUid = inviteUid;
        }

        /**
         * One invited user; toLocalMsgBean reads only uId and uNick from it, and uHeader is parsed
         * but unused there.
         */
        public static class InviteUidBean implements Serializable {

            private String uId;
            private String uNick;
            private String uHeader;

            public String getuId() {
                return uId;
            }

            public void setuId(String uId) {
                this.uId = uId;
            }

            public String getuNick() {
                return uNick;
            }

            public void setuNick(String uNick) {
                this.uNick = uNick;
            }

            public String getuHeader() {
                return uHeader;
            }

            public void setuHeader(String uHeader) {
                this.uHeader = uHeader;
            }
        }
    }

}
