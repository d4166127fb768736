/*
 * Keeps each chat's messages in its own SQLite table, named by prefixing the chat id with msg_,
 * and reads and writes them through the SQL helpers inherited from DBSql. Reads build a selection
 * or a left join against a group member table, walk the cursor, and map each row to a MsgBean with
 * parseMsgFromCursor or parseMemberMsgFromCursor, which both finish by decoding the content in
 * parseMsgContent. Many methods first call ensureMsgTable, which consults tableExistCache and
 * creates a missing table. Deletes either set msgStatus to 0, which most reads filter out, or
 * remove rows outright. Errors are logged and swallowed, so callers get null, an empty list, false
 * or 0.
 */
package com.owen.im.internal.connect.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.db.model.RoleConfigEntity;
import com.owen.im.internal.connect.db.model.SearchMsgModel;
import com.owen.im.internal.model.message.BackMsgContent;
import com.owen.im.internal.model.message.CardMsgContent;
import com.owen.im.internal.model.message.FileMsgContent;
import com.owen.im.internal.model.message.GameStickersMsgContent;
import com.owen.im.internal.model.message.GeoMsgContent;
import com.owen.im.internal.model.message.GroupNoticeMsgContent;
import com.owen.im.internal.model.message.ImageMsgContent;
import com.owen.im.internal.model.message.MergeForwardMessage;
import com.owen.im.internal.model.message.StickersMsgContent;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.model.message.SystemNoticeMessage;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.internal.model.message.VideoMsgContent;
import com.owen.im.internal.model.message.VoiceMsgContent;
import com.owen.im.internal.model.message.call.BizCallEvent;
import com.owen.im.internal.model.message.call.GroupCallNotifyEvent;
import com.owen.im.internal.model.message.call.SingleCallEvent;
import com.owen.im.logger.SDKLogger;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The only per-instance state here is tableExistCache, plus the database and core held by DBSql.
 * Four methods are synchronized on this instance: saveMsg, insertOrUpdateMsg,
 * updateMsgSendStatusBySMsgId and updateMsgSendStatusAndReadCount; the other writers take no lock
 * and are not serialized against them.
 */
public class SqlMessage extends DBSql {

    /**
     * Maps a chat id to "1" when its table is known to exist and "0" when the last check found
     * none. Only "1" lets isMsgTableExist skip the sqlite_master query; "0" entries are always
     * rechecked. A cached "1" is used without a recheck, so dropping a table without calling
     * clearTableCache would make ensureMsgTable skip recreating it.
     */
    public final Map<String, String> tableExistCache = new ConcurrentHashMap<>();

    /**
     * Passes the database and core to DBSql; core is used later for the access token, the
     * conversation refresh and the role config and group member DAOs.
     */
    public SqlMessage(SQLiteDatabase db, IMCore core) {
        super(db, core);
    }

    /**
     * Returns whether the table already existed before this call, not whether it exists
     * afterwards: a table created here yields false, which deleteAllMsg uses to skip deleting from
     * a brand-new empty table. Creation does not touch tableExistCache, so the next
     * isMsgTableExist call queries sqlite_master once and then caches "1".
     */
    private boolean ensureMsgTable(String chatId) {
        boolean exist = isMsgTableExist(chatId);
        if (!exist) {
            createMsgTable(chatId);
        } else {
            onTableReady(chatId);
        }
        return exist;
    }

    /**
     * Runs only when ensureMsgTable finds an existing table; the body is empty, so it changes
     * nothing.
     */
    private void onTableReady(String chatId) {
    }

    /**
     * IF NOT EXISTS makes a repeat call harmless when the cache held "0" but the table was already
     * there. clientSeq is the primary key, and insertOrUpdateMsg and most update methods key on
     * it, while sMsgId carries no uniqueness constraint. msgStatus, sendReadCount and
     * sendTotalCount default to 1 and translateStatus to 0 for inserts that omit them. Any failure
     * is only logged, so ensureMsgTable returns normally even when creation failed.
     */
    private void createMsgTable(String chatId) {
        try {
            String sql = "create table IF NOT EXISTS " + getMsgTableName(chatId) +
                    "(clientSeq VARCHAR (50) primary key," +//客户端(本地)消息ID
                    "sMsgId text," +//服务端消息ID
                    "displayType integer ," +//消息显示类型
                    "is_me_send blob," +//我是否发送的：0:接收的。1:发送的
                    "local_send_time integer," +//本地发送时间
                    "send_status integer," +//发送状态
                    "content text," +//消息内容
                    "message_type integer," +//消息类型
                    "message_mode integer," +//消息模式:0 单聊，1 群聊
                    "uploadFileStatus integer," +//上传文件状态
                    "isUpload blob," +//是否上传了文件.
                    "filePath text," +//远程文件路径
                    "localFilePath text," +//本地文件路径
                    "fileName text," +//文件名字
                    "thumbPath text," +//远程文件缩略图
                    "localVideoPreviewImagePath text," +//本地视频预览图
                    "videoPreviewImageName text," +//本地视频预览图名字
                    "isRead integer," +
                    "msgStatus integer DEFAULT (1)," +//消息状态：1 正常，0 已删除
                    "fromNickName text," +//发送者名字
                    "fromAvatar text," +//发送者头像
                    "fromRealName text," +//发送者真实名字
                    "expire_time integer," +//过期时间
                    "quote_id text," +//引用消息ID
                    "notice_id text," +//通知消息id
                    "fromUid text," +//发送者id
                    "fromRealUid text," +//发送者真实uid
                    "sendReadCount integer DEFAULT (1)," +//发送读取成员数
                    "sendTotalCount integer DEFAULT (1)," +//该条通知的总成员数
                    "translateStatus integer DEFAULT (0)," +//机器翻译
                    "roleName text," +//角色名称
                    "roleNameEn text," +//角色名称英文
                    "headWearUrl text" +//头像挂件
                    ")";
            execSql(sql);
        } catch (Exception e) {
            SDKLogger.e("createTable error, e= " + e);
            e.printStackTrace();
        }
    }


    /**
     * clientSeq is the primary key, so at most one live row matches and the loop builds a
     * one-element list whose head is returned. Because addMsgFromCursor keeps rows even when
     * parseMsgContent reports them as hidden, a hidden type is still returned. No ensureMsgTable
     * call precedes the query: for a chat without a table the query throws, the catch logs it and
     * null comes back, the same result as a missing or soft-deleted row.
     */
    public MsgBean getMsgByClientSeq(String chatId, String clientSeq) {
        Cursor cursor = null;
        List<MsgBean> msgList = new ArrayList<>();
        try {
            cursor = query(getMsgTableName(chatId), getMsgColumns(), "clientSeq=? and msgStatus = 1", new String[]{clientSeq}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    addMsgFromCursor(msgList, cursor, chatId);
                } while (cursor.moveToNext());

                return msgList.get(0);
            }
        } catch (Exception e) {
            SDKLogger.e("getMsgByClientSeq error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return null;
    }

    /**
     * With showMemberInfo false this behaves like getMsgByClientSeq. With it true, the row is
     * taken from a left join of the message table with groupMemberTableName on fromRealUid =
     * userUid, so a sender absent from the member table still yields the row with NULL member
     * columns, and addMemberMsgFromCursor maps it to pick up group nickname, avatar, role and
     * scores.
     */
    public MsgBean getMsgByClientSeqWithMemberInfo(String chatId, String clientSeq, boolean showMemberInfo, String groupMemberTableName) {
        Cursor cursor = null;
        List<MsgBean> msgList = new ArrayList<>();
        try {
            cursor = query(getMsgTableName(chatId), getMsgColumns(), "clientSeq=? and msgStatus = 1", new String[]{clientSeq}, null, null, null);

            if (showMemberInfo) {

                // Every column name selected here must match a getColumnIndex lookup in
                // parseMemberMsgFromCursor, which reads by name; a dropped column makes that
                // lookup return -1 and the read throws, which the outer catch turns into a null
                // result. ifnull falls back to the stored fromNickName when the sender has no
                // member row, and the value is exposed under the alias userNickname.
                String sql = "select msg.clientSeq,msg.sMsgId,msg.displayType,msg.is_me_send,msg.local_send_time,msg.send_status,msg.content,msg.message_type"
                        + ",msg.message_mode,msg.uploadFileStatus,msg.isUpload,msg.filePath,msg.localFilePath,msg.fileName,msg.thumbPath,msg.localVideoPreviewImagePath,msg.videoPreviewImageName"
                        + ",msg.isRead,msg.msgStatus,ifnull (member.userNickname,msg.fromNickName) as userNickname,msg.fromRealName,member.userAvatar,member.remarks,member.nicknameInGroup,member.disableStatus"
                        + ",member.role,msg.roleName,msg.roleNameEn,msg.headWearUrl,member.roleId,member.dailyScore,member.activityScore,msg.expire_time"
                        + ",msg.quote_id,msg.notice_id,msg.fromUid,msg.fromRealUid,msg.sendReadCount,msg.sendTotalCount,msg.translateStatus from "
                        + getMsgTableName(chatId)
                        + " as msg" + " left join " + groupMemberTableName + " as member" + " on msg.fromRealUid = member.userUid"
                        + " where msg.msgStatus "
                        + " = 1"
                        + " and msg.msgStatus =1"
                        + " and msg.clientSeq = ?";

                try {
                    cursor = rawQueryWithArgs(sql, new String[]{clientSeq});
                } catch (Exception e) {
                    SDKLogger.e("getMsgByClientSeqWithMemberInfo error, e= " + e);
                    e.printStackTrace();
                }
            }

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    if (showMemberInfo) {
                        addMemberMsgFromCursor(msgList, cursor, chatId);
                    } else {
                        addMsgFromCursor(msgList, cursor, chatId);
                    }

                } while (cursor.moveToNext());

                return msgList.get(0);
            }
        } catch (Exception e) {
            SDKLogger.e("getMsgByClientSeqWithMemberInfo error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return null;
    }

    /**
     * sMsgId has no unique constraint, so if several live rows share it all are parsed and the
     * first one in the cursor's order is returned; the query has no ORDER BY, so that order is
     * whatever SQLite produces. updateMsgSendStatusAndReadCount uses this lookup to load the row
     * it rewrites. Null means no live row or a failed query.
     */
    public MsgBean getMsgBySmsgId(String chatId, String sMsgId) {
        Cursor cursor = null;
        List<MsgBean> msgList = new ArrayList<>();
        try {
            cursor = query(getMsgTableName(chatId), getMsgColumns(), "sMsgId=? and msgStatus  = 1", new String[]{sMsgId}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    addMsgFromCursor(msgList, cursor, chatId);
                } while (cursor.moveToNext());

                return msgList.get(0);
            }
        } catch (Exception e) {
            SDKLogger.e("getMsgBySmsgId error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return null;
    }

    /**
     * Unlike getMsgBySmsgId, neither the plain query nor the join filters on msgStatus, so a
     * soft-deleted row is returned too; its bean carries msgStatus 0, letting a caller tell it
     * apart from a live one. showMemberInfo chooses the join and the member-aware mapper as in
     * getMsgByClientSeqWithMemberInfo.
     */
    public MsgBean getMsgBySmsgIdWithHide(String chatId, String sMsgId, boolean showMemberInfo, String groupMemberTableName) {
        Cursor cursor = null;
        List<MsgBean> msgList = new ArrayList<>();
        try {
            cursor = query(getMsgTableName(chatId), getMsgColumns(), "sMsgId=?", new String[]{sMsgId}, null, null, null);

            if (showMemberInfo) {

                // String.format fills only the two table names; sMsgId stays a bound ? argument,
                // so its value never becomes part of the SQL text.
                String sql = String.format("select msg.clientSeq,msg.sMsgId,msg.displayType,msg.is_me_send,msg.local_send_time,msg.send_status,msg.content,msg.message_type"
                        + ",msg.message_mode,msg.uploadFileStatus,msg.isUpload,msg.filePath,msg.localFilePath,msg.fileName,msg.thumbPath,msg.localVideoPreviewImagePath,msg.videoPreviewImageName"
                        + ",msg.isRead,msg.msgStatus,ifnull (member.userNickname,msg.fromNickName) as userNickname,msg.fromRealName,member.userAvatar,member.remarks,member.nicknameInGroup,member.disableStatus"
                        + ",member.role,msg.roleName,msg.roleNameEn,msg.headWearUrl,member.roleId,member.dailyScore,member.activityScore,msg.expire_time"
                        + ",msg.quote_id,msg.notice_id,msg.fromUid,msg.fromRealUid,msg.sendReadCount,msg.sendTotalCount,msg.translateStatus from %s as msg left join %s as member on msg.fromRealUid = member.userUid where msg.sMsgId = ?", getMsgTableName(chatId), groupMemberTableName);

                try {
                    cursor = rawQueryWithArgs(sql, new String[]{sMsgId});
                } catch (Exception e) {
                    SDKLogger.e("getMsgBySmsgIdWithHide error, e= " + e);
                    e.printStackTrace();
                }
            }

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    if (showMemberInfo) {
                        addMemberMsgFromCursor(msgList, cursor, chatId);
                    } else {
                        addMsgFromCursor(msgList, cursor, chatId);
                    }

                } while (cursor.moveToNext());

                return msgList.get(0);
            }
        } catch (Exception e) {
            SDKLogger.e("getMsgBySmsgIdWithHide error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return null;
    }

    /**
     * Projection for every plain query in this class. It holds only message-table columns, so rows
     * fetched with it must be mapped by parseMsgFromCursor; parseMemberMsgFromCursor would look up
     * join-only names such as userNickname and fail. A new array is built on each call, so a
     * caller may modify the one it receives.
     */
    public final String[] getMsgColumns() {
        String[] columns = new String[]{"clientSeq", "sMsgId", "displayType", "is_me_send", "local_send_time", "send_status", "content", "message_type"
                , "message_mode", "uploadFileStatus", "isUpload", "filePath", "localFilePath", "fileName", "thumbPath", "localVideoPreviewImagePath", "videoPreviewImageName"
                , "isRead", "msgStatus", "fromNickName", "fromAvatar", "fromRealName", "fromUid", "expire_time", "quote_id", "notice_id", "fromRealUid", "sendReadCount", "sendTotalCount", "translateStatus", "roleName", "roleNameEn", "headWearUrl"};
        return columns;
    }

    /**
     * Returns the newest limit live rows of the chat, oldest first. The DESC order with LIMIT
     * picks the most recent rows, and walking the cursor from last to first reverses them: with
     * send times 1, 2, 3, 4 and limit 2 the cursor holds 4, 3 and the list becomes 3, 4.
     * ensureMsgTable runs first so a new chat gets an empty list instead of a missing-table error.
     */
    public List<MsgBean> getMsgList(String chatId, int limit) {
        Cursor cursor = null;
        List<MsgBean> chatMsgs = new ArrayList<>();

        try {
            ensureMsgTable(chatId);

            try {
                String selection = "local_send_time<? and  msgStatus =1";
                // limit is appended to the ORDER BY text rather than bound, so it must be a plain
                // number; 0 returns no rows, and a negative value removes the cap because SQLite
                // treats a negative LIMIT as none.
                String orderby = "local_send_time DESC limit " + limit;
                // The long literal becomes the single string argument compared against
                // local_send_time; rows at or above it are left out.
                cursor = query(getMsgTableName(chatId), getMsgColumns(), selection, new String[]{(9999999999999L) + ""}, null, null, orderby);
            } catch (Exception e) {
                SDKLogger.e("getMsgList error, e= " + e);
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToLast();
                do {
                    addMsgFromCursor(chatMsgs, cursor, chatId);
                } while (cursor.moveToPrevious());
            }

        } catch (Exception e) {
            SDKLogger.e("getMsgList error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return chatMsgs;
    }

    /**
     * Reads the chat's live rows filtered by message_type and, when blockedUserIds is non-empty,
     * by sender. The query sorts ascending by send time and sMsgId, and the backward cursor walk
     * reverses that, so the list comes out newest first: times 1, 2, 3 yield 3, 2, 1.
     * blockedUserIds must not be null; size() on null throws and the outer catch returns an empty
     * list.
     */
    public List<MsgBean> getChatFileAll(String chatId, Set<String> blockedUserIds) {
        Cursor cursor = null;
        List<MsgBean> chatMsgs = new ArrayList<>();
        try {

            String whereCaluse = "";

            if (blockedUserIds.size() > 0) {
                // fromRealUid NOT IN (...) evaluates to NULL, not true, when fromRealUid is NULL,
                // so without the IS NULL branch rows lacking a real sender id would be dropped
                // along with blocked ones. uidPlaceholders emits one ? per blocked id.
                whereCaluse += "(fromRealUid IS NULL OR fromRealUid NOT IN (" + uidPlaceholders(blockedUserIds) + ")) and ";
            }
            try {
                whereCaluse += "msgStatus = 1 and message_type in (?,?)";
                // uidArgs lists the blocked ids before the trailing type arguments, matching the
                // clause order here: the blocked-sender placeholders come before the message_type
                // placeholders.
                cursor = query(getMsgTableName(chatId), getMsgColumns(), whereCaluse,
                        uidArgs(blockedUserIds, "5"), null, null, "local_send_time ASC, sMsgId ASC ");
            } catch (Exception e) {
                SDKLogger.e("getChatFileAll error, e= " + e);
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToLast();
                do {
                    addMsgFromCursor(chatMsgs, cursor, chatId);
                } while (cursor.moveToPrevious());
            }

        } catch (Exception e) {
            SDKLogger.e("getChatFileAll error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return chatMsgs;
    }

    /**
     * Same blocked-sender filter as getChatFileAll, but the query sorts descending, so the
     * backward walk returns the rows oldest first: times 3, 2, 1 in the cursor become 1, 2, 3.
     * There is no limit, so every matching row in the chat is mapped in one call.
     */
    public List<MsgBean> getChatImageAndVideoAll(String chatId, Set<String> blockedUserIds) {
        Cursor cursor = null;
        List<MsgBean> chatMsgs = new ArrayList<>();

        try {
            String whereCaluse = "";
            if (blockedUserIds.size() > 0) {
                whereCaluse += ("(fromRealUid IS NULL OR fromRealUid NOT IN (" + uidPlaceholders(blockedUserIds) + ")) and ");
            }

            try {
                whereCaluse += ("msgStatus = 1 and message_type in (?,?,?,?)");
                cursor = query(getMsgTableName(chatId), getMsgColumns(), whereCaluse,
                        uidArgs(blockedUserIds, "1", "2"), null, null, "local_send_time DESC, sMsgId DESC ");
            } catch (Exception e) {
                SDKLogger.e("getChatImageAndVideoAll error, e= " + e);
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToLast();

                do {
                    addMsgFromCursor(chatMsgs, cursor, chatId);
                } while (cursor.moveToPrevious());
            }

        } catch (Exception e) {
            SDKLogger.e("getChatImageAndVideoAll error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return chatMsgs;
    }

    /**
     * Pages through live rows of message types 10 and 0 whose extracted mContent text contains
     * key, newest first. The key is placed inside a quoted SQL literal after each single quote is
     * doubled, so a quote typed by the user stays inside the string; % and _ in the key still act
     * as LIKE wildcards. With showMemberInfo the join on groupMemberTableName supplies the rows so
     * they are mapped with member details.
     */
    public List<MsgBean> searchChatTexts(boolean showMemberInfo, String targetId, String
            key, String groupMemberTableName, int pageNumber, int pageSize, Set<String> blockedUserIds) {
        Cursor cursor = null;
        List<MsgBean> chatMsgs = new ArrayList<>();
        // 转义单引号后再拼入 SQL 字符串
        String escapedKey = key == null ? null : key.replace("'", "''");
        try {

            try {
                String whereCaluse = "";
                if (blockedUserIds.size() > 0) {
                    whereCaluse += ("(fromRealUid IS NULL OR fromRealUid NOT IN (" + uidPlaceholders(blockedUserIds) + ")) and ");
                }
                // The substr expression pulls the value of the mContent field out of the JSON
                // text: instr finds the marker "mContent":" whose 12 characters are skipped, and
                // the second instr finds the next double quote. For {"mContent":"hi there","x":1}
                // the marker starts at 2, the value at 14, the following quote sits 9 characters
                // into the remainder, so substr takes 8 characters, giving hi there, which LIKE
                // then tests.
                whereCaluse += "msgStatus = 1 and " +
                        "(message_type= ? or message_type =? )" +

                        " and substr( content , instr ( content, '\"mContent\":\"') + 12,instr ( substr ( content, instr(content, '\"mContent\":\"') + 12), '\"') - 1) like '%" + escapedKey + "%'";

                // pageNumber is 1-based: the text becomes limit offset,count with offset
                // (pageNumber - 1) * pageSize, so page 3 of size 20 reads limit 40,20 and returns
                // the 41st to 60th matching rows in newest-first order.
                cursor = query(getMsgTableName(targetId), getMsgColumns(), whereCaluse,

                        uidArgs(blockedUserIds, "10", "0"), null, null, "local_send_time DESC, sMsgId DESC limit " + ((pageNumber - 1) * pageSize)
                                + "," + pageSize);
            } catch (Exception e) {
                SDKLogger.e("searchChatTextByKey error, e= " + e);
                e.printStackTrace();
            }

            // The joined query repeats the filter with the two message types written as literals,
            // so only the blocked ids are bound, via uidArgs with no extra arguments. Its limit n
            // offset m form selects the same page as the limit m,n of the plain query.
            if (showMemberInfo) {

                String sql = "select msg.clientSeq,msg.sMsgId,msg.displayType,msg.is_me_send,msg.local_send_time,msg.send_status,msg.content,msg.message_type"
                        + ",msg.message_mode,msg.uploadFileStatus,msg.isUpload,msg.filePath,msg.localFilePath,msg.fileName,msg.thumbPath,msg.localVideoPreviewImagePath,msg.videoPreviewImageName"
                        + ",msg.isRead,msg.msgStatus,ifnull (member.userNickname,msg.fromNickName) as userNickname,msg.fromRealName,member.userAvatar,member.remarks,member.nicknameInGroup,member.disableStatus"
                        + ",member.role,msg.roleName,msg.roleNameEn,msg.headWearUrl,member.roleId,member.dailyScore,member.activityScore,msg.expire_time"
                        + ",msg.quote_id,msg.notice_id,msg.fromUid,msg.fromRealUid,msg.sendReadCount,msg.sendTotalCount,msg.translateStatus from "
                        + getMsgTableName(targetId) + " as msg left join " + groupMemberTableName + " as member on msg.fromRealUid = member.userUid where "
                        + (blockedUserIds.size() > 0 ? ("(msg.fromRealUid IS NULL OR msg.fromRealUid NOT IN (" + uidPlaceholders(blockedUserIds) + ")) and ") : "")
                        + "msg.msgStatus=1"
                        + " and (msg.message_type=" + 10
                        + " or msg.message_type=" + 0
                        + ")"
                        + " and substr( content , instr ( content, '\"mContent\":\"') + 12,instr ( substr ( content, instr(content, '\"mContent\":\"') + 12), '\"') - 1) like "
                        + "'%"
                        + escapedKey
                        + "%'"
                        + " "
                        + " and msg.msgStatus =1 ORDER BY msg.local_send_time DESC, msg.sMsgId DESC limit " + pageSize + " offset " + ((pageNumber - 1) * pageSize);


                try {
                    cursor = rawQueryWithArgs(sql, uidArgs(blockedUserIds));
                } catch (Exception e) {
                    SDKLogger.e("searchChatTextByKey error, e= " + e);
                    e.printStackTrace();
                }
            }

            // Rows are kept in cursor order, so search results run newest first, unlike the
            // history loaders that walk backwards.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    if (showMemberInfo) {
                        addMemberMsgFromCursor(chatMsgs, cursor, targetId);
                    } else {
                        addMsgFromCursor(chatMsgs, cursor, targetId);
                    }

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            SDKLogger.e("searchChatTextByKey error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return chatMsgs;
    }

    /**
     * Pages through live file rows (message type 5) whose displayed name contains key, newest
     * first, with the same quoting, blocked-sender and paging rules as searchChatTexts. Names
     * saved through insertOrUpdateMsg are never NULL, since null file names are written as an
     * empty string.
     */
    public List<MsgBean> searchChatFiles(boolean showMemberInfo, String targetId, String key, String
            groupMemberTableName, int pageNumber, int pageSize, Set<String> blockedUserIds) {
        Cursor cursor = null;
        List<MsgBean> chatMsgs = new ArrayList<>();
        // 转义单引号后再拼入 SQL 字符串
        String escapedKey = key == null ? null : key.replace("'", "''");
        try {
            try {
                String whereCaluse = "";
                if (blockedUserIds.size() > 0) {
                    whereCaluse += ("(fromRealUid IS NULL OR fromRealUid NOT IN (" + uidPlaceholders(blockedUserIds) + ")) and ");
                }
                // The CASE drops everything up to and including the first hyphen before matching,
                // and uses the whole name when there is none: abc-report-v2.pdf is searched as
                // report-v2.pdf, and notes.txt as notes.txt.
                whereCaluse += "msgStatus = 1 and " +
                        "(message_type =? ) and" +
                        " (case when instr(fileName, '-') > 0 then substr(fileName, instr( fileName, '-') + 1) else fileName end like '%" + escapedKey + "%' )";
                cursor = query(getMsgTableName(targetId), getMsgColumns(), whereCaluse,
                        uidArgs(blockedUserIds, "5"), null, null,
                        "local_send_time DESC, sMsgId DESC limit " + ((pageNumber - 1) * pageSize)
                                + "," + pageSize);
            } catch (Exception e) {
                SDKLogger.e("searchChatFileByKey error, e= " + e);
                e.printStackTrace();
            }

            if (showMemberInfo) {

                String sql = "select msg.clientSeq,msg.sMsgId,msg.displayType,msg.is_me_send,msg.local_send_time,msg.send_status,msg.content,msg.message_type"
                        + ",msg.message_mode,msg.uploadFileStatus,msg.isUpload,msg.filePath,msg.localFilePath,msg.fileName,msg.thumbPath,msg.localVideoPreviewImagePath,msg.videoPreviewImageName"
                        + ",msg.isRead,msg.msgStatus,ifnull (member.userNickname,msg.fromNickName) as userNickname,msg.fromRealName,member.userAvatar,member.remarks,member.nicknameInGroup,member.disableStatus"
                        + ",member.role,msg.roleName,msg.roleNameEn,msg.headWearUrl,member.roleId,member.dailyScore,member.activityScore,msg.expire_time"
                        + ",msg.quote_id,msg.notice_id,msg.fromUid,msg.fromRealUid,msg.sendReadCount,msg.sendTotalCount,msg.translateStatus from "
                        + getMsgTableName(targetId) + " as msg left join " + groupMemberTableName + " as member on msg.fromRealUid = member.userUid where "
                        + (blockedUserIds.size() > 0 ? ("(msg.fromRealUid IS NULL OR msg.fromRealUid NOT IN (" + uidPlaceholders(blockedUserIds) + ")) and ") : "")
                        + "msg.msgStatus=1"
                        + " and (msg.message_type=" + 5 + ")"

                        + "and (case when instr(msg.fileName, '-') > 0 then substr(msg.fileName, instr(msg.fileName, '-') + 1) else msg.fileName end like " + "'%"
                        + escapedKey
                        + "%')"

                        + "and msg.msgStatus =1 ORDER BY msg.local_send_time DESC, msg.sMsgId DESC limit " + pageSize + " offset " + ((pageNumber - 1) * pageSize);


                try {
                    cursor = rawQueryWithArgs(sql, uidArgs(blockedUserIds));
                } catch (Exception e) {
                    SDKLogger.e("searchChatFileByKey error, e= " + e);
                    e.printStackTrace();
                }
            }

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    if (showMemberInfo) {
                        addMemberMsgFromCursor(chatMsgs, cursor, targetId);
                    } else {
                        addMsgFromCursor(chatMsgs, cursor, targetId);
                    }

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            SDKLogger.e("searchChatFileByKey error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return chatMsgs;
    }

    /**
     * Paged counterpart of getChatImageAndVideoAll. The descending sort with limit offset,count
     * picks a page counted from the newest row, and the backward walk returns that page oldest
     * first: page 2 of size 10 takes the 11th to 20th newest rows and returns them from the 20th
     * newest up to the 11th.
     */
    public List<MsgBean> getChatImageAndVideo(String chatId, int
            pageNumber, int pageSize, Set<String> blockedUserIds) {
        Cursor cursor = null;
        List<MsgBean> chatMsgs = new ArrayList<>();
        try {
            try {
                String whereCaluse = "";
                if (blockedUserIds.size() > 0) {
                    whereCaluse += ("(fromRealUid IS NULL OR fromRealUid NOT IN (" + uidPlaceholders(blockedUserIds) + ")) and ");
                }
                whereCaluse += ("msgStatus = 1 and message_type in (?,?,?,?)");
                cursor = query(getMsgTableName(chatId), getMsgColumns(), whereCaluse,
                        uidArgs(blockedUserIds, "1", "2"), null, null, "local_send_time DESC, sMsgId DESC limit " + ((pageNumber - 1) * pageSize)
                                + "," + pageSize);
            } catch (Exception e) {
                SDKLogger.e("getChatImageAndVideo error, e= " + e);
                e.printStackTrace();
            }
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();
                do {
                    addMsgFromCursor(chatMsgs, cursor, chatId);
                } while (cursor.moveToPrevious());
            }

        } catch (Exception e) {
            SDKLogger.e("getChatImageAndVideo error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return chatMsgs;
    }

    /**
     * Searches every message table for live text rows (types 0 and 10) whose mContent contains key
     * and file rows (type 5) whose name does, producing one SearchMsgModel per hit. Tables come
     * from getAllMsgTables. Results are appended table by table, each table's hits newest first;
     * the list is not re-sorted across tables, but every model carries its send time.
     */
    public List<SearchMsgModel> searchAllChatHistory(String key) {
        List<SearchMsgModel> list = new ArrayList<>();
        // 转义单引号后再拼入 SQL 字符串
        String escapedKey = key == null ? null : key.replace("'", "''");
        try {
            Pair<List<String>, List<String>> msgTablePair = getAllMsgTables();

            List<String> tmpTables = msgTablePair.first;
            List<String> groupTables = msgTablePair.second;

            for (String tableName : tmpTables) {
                SDKLogger.d("当前表名：" + tableName);
                List<MsgBean> dataList = new ArrayList<>();
                // Table names are turned back into ids: msg_abc gives chat id abc and member table
                // group_member_abc. A chat counts as a group exactly when that member table is in
                // the second list from getAllMsgTables.
                String chatId = tableName.replace("msg_", "");
                String groupMemberTableName = tableName.replace("msg_", "group_member_");

                Cursor cursor = null;
                boolean isGroup = groupTables.contains(groupMemberTableName);
                try {
                    // The plain query binds the three message types and embeds the doubled-quote
                    // key twice, once against the extracted mContent text and once against the
                    // file name after its first hyphen, joined by OR so either match qualifies.
                    cursor = query(tableName, getMsgColumns(), "msgStatus = 1 and (message_type= ? or message_type= ? or message_type =? ) and ( " +
                                    "substr( content , instr ( content, '\"mContent\":\"') + 12,instr ( substr ( content, instr(content, '\"mContent\":\"') + 12), '\"') - 1) like '%" + escapedKey + "%' " +
                                    "or  (case when instr(fileName, '-') > 0 then substr(fileName, instr( fileName, '-') + 1) else fileName end like '%" + escapedKey + "%' )" +
                                    ")",
                            new String[]{"0", "10", "5"}, null, null, "local_send_time DESC, sMsgId DESC");
                } catch (Exception e) {
                    SDKLogger.e("searchChatHistory error, e= " + e);
                    e.printStackTrace();
                }

                SDKLogger.d(String.format("chatId==:%s,是否是群聊：%s", chatId, isGroup));
                // For group chats the join result replaces the plain query so hits are mapped with
                // member nicknames and roles; private chats keep the plain query result.
                if (isGroup) {
                    String sql = "select msg.clientSeq,msg.sMsgId,msg.displayType,msg.is_me_send,msg.local_send_time,msg.send_status,msg.content,msg.message_type"
                            + ",msg.message_mode,msg.uploadFileStatus,msg.isUpload,msg.filePath,msg.localFilePath,msg.fileName,msg.thumbPath,msg.localVideoPreviewImagePath,msg.videoPreviewImageName"
                            + ",msg.isRead,msg.msgStatus,ifnull (member.userNickname,msg.fromNickName) as userNickname,msg.fromRealName,member.userAvatar,member.remarks,member.nicknameInGroup,member.disableStatus"
                            + ",member.role,msg.roleName,msg.roleNameEn,msg.headWearUrl,member.roleId,member.dailyScore,member.activityScore,msg.expire_time"
                            + ",msg.quote_id,msg.notice_id,msg.fromUid,msg.fromRealUid,msg.sendReadCount,msg.sendTotalCount,msg.translateStatus from "
                            + tableName + " as msg left join " + groupMemberTableName + " as member on msg.fromRealUid = member.userUid where "
                            + "msg.msgStatus=1"
                            + " and (msg.message_type=10 or msg.message_type=0 or msg.message_type=5)"
                            + "and ((case when instr(msg.fileName, '-') > 0 then substr(msg.fileName, instr(msg.fileName, '-') + 1) else msg.fileName end like " + "'%"
                            + escapedKey
                            + "%') or substr( msg.content , instr ( msg.content, '\"mContent\":\"') + 12,instr ( substr ( msg.content, instr(content, '\"mContent\":\"') + 12), '\"') - 1) like "
                            + "'%"
                            + escapedKey
                            + "%')"
                            + " "
                            + " and msg.msgStatus =1 ORDER BY msg.local_send_time DESC, msg.sMsgId DESC ";


                    try {
                        cursor = rawQueryWithArgs(sql, null);
                    } catch (Exception e) {
                        SDKLogger.e("searchChatHistory error, e= " + e);
                        e.printStackTrace();
                    }
                }

                // Mapping sits in its own try per table, so an error in one table is logged and
                // that table contributes nothing while the loop moves on; the finally closes each
                // table's cursor before the next one is opened.
                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {

                            if (isGroup) {
                                addMemberMsgFromCursor(dataList, cursor, chatId);
                            } else {
                                addMsgFromCursor(dataList, cursor, chatId);
                            }

                        } while (cursor.moveToNext());

                        // The group id is set only for group chats; for a private chat the model
                        // carries just the bean, its send time and isGroup false.
                        for (MsgBean bean : dataList) {
                            SearchMsgModel model = new SearchMsgModel();
                            model.setGroup(isGroup);
                            if (isGroup) {
                                model.setGroupId(chatId);
                            }
                            model.setMsgBean(bean);
                            model.setSendTime(bean.getLocalSendTime());
                            list.add(model);
                        }

                    }
                } catch (Exception e) {
                    SDKLogger.e("searchChatHistory error, e= " + e);
                    e.printStackTrace();
                } finally {
                    closeCursor(cursor);
                }

            }
        } catch (Exception e) {
            SDKLogger.e("searchChatHistory error, e= " + e);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns live rows of a group chat with local_send_time between start and end inclusive,
     * mapped with member details and ordered oldest first. An end of zero or less means no upper
     * limit. A positive limit keeps only the newest limit rows in the range; otherwise all are
     * returned. With rows at 90, 120, 150, 180, start 100, end 0 and limit 2, the query yields
     * 180, 150 and the list 150, 180.
     */
    public List<MsgBean> getGroupChatHistory(long start, long end, String
            targetId, String groupMemberTableName, int limit) {
        List<MsgBean> chatMsgs = new ArrayList<>();
        if (end <= 0) {
            end = 9999999999999L;
        }
        try {
            ensureMsgTable(targetId);

            String sql = null;
            if (limit > 0) {
                // The bounds and limit are formatted into the SQL text as numbers, not bound as
                // arguments, so rawQueryWithArgs is called with null arguments.
                sql = String.format("select msg.clientSeq,msg.sMsgId,msg.displayType,msg.is_me_send,msg.local_send_time,msg.send_status,msg.content,msg.message_type"
                        + ",msg.message_mode,msg.uploadFileStatus,msg.isUpload,msg.filePath,msg.localFilePath,msg.fileName,msg.thumbPath,msg.localVideoPreviewImagePath,msg.videoPreviewImageName"
                        + ",msg.isRead,msg.msgStatus,ifnull (member.userNickname,msg.fromNickName) as userNickname,msg.fromRealName,member.userAvatar,member.remarks,member.nicknameInGroup,member.disableStatus"
                        + ",member.role,msg.roleName,msg.roleNameEn,msg.headWearUrl,member.roleId,member.dailyScore,member.activityScore,msg.expire_time"
                        + ",msg.quote_id,msg.notice_id,msg.fromUid,msg.fromRealUid,msg.sendReadCount,msg.sendTotalCount,msg.translateStatus from %s as msg left join %s as member on msg.fromRealUid = member.userUid where msg.local_send_time>=%s and msg.local_send_time<=%s and msg.msgStatus =1 ORDER BY msg.local_send_time DESC, msg.sMsgId DESC limit %s", getMsgTableName(targetId), groupMemberTableName, "" + start, "" + end, limit);

            } else {
                sql = String.format("select msg.clientSeq,msg.sMsgId,msg.displayType,msg.is_me_send,msg.local_send_time,msg.send_status,msg.content,msg.message_type"
                        + ",msg.message_mode,msg.uploadFileStatus,msg.isUpload,msg.filePath,msg.localFilePath,msg.fileName,msg.thumbPath,msg.localVideoPreviewImagePath,msg.videoPreviewImageName"
                        + ",msg.isRead,msg.msgStatus,ifnull (member.userNickname,msg.fromNickName) as userNickname,msg.fromRealName,member.userAvatar,member.remarks,member.nicknameInGroup,member.disableStatus"
                        + ",member.role,msg.roleName,msg.roleNameEn,msg.headWearUrl,member.roleId,member.dailyScore,member.activityScore,msg.expire_time"
                        + ",msg.quote_id,msg.notice_id,msg.fromUid,msg.fromRealUid,msg.sendReadCount,msg.sendTotalCount,msg.translateStatus from %s as msg left join %s as member on msg.fromRealUid = member.userUid where msg.local_send_time>=%s and msg.local_send_time<=%s and msg.msgStatus =1 ORDER BY msg.local_send_time DESC, msg.sMsgId DESC", getMsgTableName(targetId), groupMemberTableName, "" + start, "" + end);
            }

            Cursor cursor = null;
            try {
                cursor = rawQueryWithArgs(sql, null);
                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToLast();

                    do {
                        // Passing false drops rows parseMsgContent reports as hidden: types 9 and
                        // 15, and type 8 when its BackMsgContent is not to be shown. A row whose
                        // decoder throws still yields true and is kept.
                        parseMemberMsgFromCursor(chatMsgs, cursor, targetId, false);
                    } while (cursor.moveToPrevious());
                }
            } catch (Exception e) {
                SDKLogger.e("getGroupChatHistory error, e= " + e);
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        } catch (Exception e) {
            SDKLogger.e("getGroupChatHistory error, e= " + e);
            e.printStackTrace();
        }

        return chatMsgs;
    }

    /**
     * Returns every live row of a group chat with local_send_time at or after start, with member
     * details, oldest first and without a limit; hidden types are dropped as in
     * getGroupChatHistory.
     */
    public List<MsgBean> getGroupChatHistoryAfter(long start, String
            targetId, String groupMemberTableName) {
        List<MsgBean> chatMsgs = new ArrayList<>();
        try {
            ensureMsgTable(targetId);

            String sql = null;
            sql = String.format("select msg.clientSeq,msg.sMsgId,msg.displayType,msg.is_me_send,msg.local_send_time,msg.send_status,msg.content,msg.message_type"
                    + ",msg.message_mode,msg.uploadFileStatus,msg.isUpload,msg.filePath,msg.localFilePath,msg.fileName,msg.thumbPath,msg.localVideoPreviewImagePath,msg.videoPreviewImageName"
                    + ",msg.isRead,msg.msgStatus,ifnull (member.userNickname,msg.fromNickName) as userNickname,msg.fromRealName,member.userAvatar,member.remarks,member.nicknameInGroup,member.disableStatus"
                    + ",member.role,msg.roleName,msg.roleNameEn,msg.headWearUrl,member.roleId,member.dailyScore,member.activityScore,msg.expire_time"
                    + ",msg.quote_id,msg.notice_id,msg.fromUid,msg.fromRealUid,msg.sendReadCount,msg.sendTotalCount,msg.translateStatus from %s as msg left join %s as member on msg.fromRealUid = member.userUid where msg.local_send_time>=%s and msg.msgStatus =1 ORDER BY msg.local_send_time DESC, msg.sMsgId DESC", getMsgTableName(targetId), groupMemberTableName, "" + start);


            Cursor cursor = null;
            try {
                cursor = rawQueryWithArgs(sql, null);
                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToLast();

                    do {
                        parseMemberMsgFromCursor(chatMsgs, cursor, targetId, false);
                    } while (cursor.moveToPrevious());
                }
            } catch (Exception e) {
                SDKLogger.e("getGroupChatHistory error, e= " + e);
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        } catch (Exception e) {
            SDKLogger.e("getGroupChatHistory error, e= " + e);
            e.printStackTrace();
        }

        return chatMsgs;
    }

    /**
     * Pages backward through a group chat. On the first page end is ignored, the fixed bound is
     * used and 16 rows are taken; later pages take the 48 rows strictly before end. The newest
     * rows in that window are selected and returned oldest first. Passing the send time of the
     * oldest row already loaded as end continues the history; since the test is strict, other rows
     * with exactly that time are skipped as well.
     */
    public List<MsgBean> getGroupChatHistoryBefore(boolean isFirst,
                                                   long end, String targetId, String groupMemberTableName) {
        List<MsgBean> chatMsgs = new ArrayList<>();
        try {
            long start = end;
            if (isFirst) {
                start = 9999999999999L;
            }
            ensureMsgTable(targetId);

            String sql = null;
            int limit = isFirst ? 16 : 48;
            sql = String.format("select msg.clientSeq,msg.sMsgId,msg.displayType,msg.is_me_send,msg.local_send_time,msg.send_status,msg.content,msg.message_type"
                    + ",msg.message_mode,msg.uploadFileStatus,msg.isUpload,msg.filePath,msg.localFilePath,msg.fileName,msg.thumbPath,msg.localVideoPreviewImagePath,msg.videoPreviewImageName"
                    + ",msg.isRead,msg.msgStatus,ifnull (member.userNickname,msg.fromNickName) as userNickname,msg.fromRealName,member.userAvatar,member.remarks,member.nicknameInGroup,member.disableStatus"
                    + ",member.role,msg.roleName,msg.roleNameEn,msg.headWearUrl,member.roleId,member.dailyScore,member.activityScore,msg.expire_time"
                    + ",msg.quote_id,msg.notice_id,msg.fromUid,msg.fromRealUid,msg.sendReadCount,msg.sendTotalCount,msg.translateStatus from %s as msg left join %s as member on msg.fromRealUid = member.userUid where msg.local_send_time<%s and msg.msgStatus =1 ORDER BY msg.local_send_time DESC, msg.sMsgId DESC limit %s", getMsgTableName(targetId), groupMemberTableName, "" + start, limit);


            Cursor cursor = null;
            try {
                cursor = rawQueryWithArgs(sql, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToLast();

                    do {
                        parseMemberMsgFromCursor(chatMsgs, cursor, targetId, false);
                    } while (cursor.moveToPrevious());
                }
            } catch (Exception e) {
                SDKLogger.e("getGroupChatHistory error, e= " + e);
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        } catch (Exception e) {
            SDKLogger.e("getGroupChatHistory error, e= " + e);
            e.printStackTrace();
        }

        return chatMsgs;
    }

    /**
     * Private-chat counterpart of getGroupChatHistoryBefore with the same 16 and 48 row page sizes
     * and bound handling, but without member data. It maps with addMsgFromCursor, so hidden types
     * stay in the page, while type 0 rows are filtered by content in SQL.
     */
    public List<MsgBean> getSingleChatPage(boolean isFirst,
                                           long end, String targetId) {
        List<MsgBean> chatMsgs = new ArrayList<>();
        try {
            long start = end;
            if (isFirst) {
                start = 9999999999999L;
            }
            ensureMsgTable(targetId);

            int limit = isFirst ? 16 : 48;
            Cursor cursor = null;
            try {


                // For message type 0 a row is kept only when its content contains the "mContent":
                // key and its value is neither an empty string nor one of the two blank literals
                // written in the NOT LIKE patterns; rows of any other type pass through the OR
                // unchecked. Content {"mContent":""} of type 0 is excluded, while type 5 rows are
                // kept whatever their content.
                String selections = "local_send_time<? AND msgStatus = 1 AND (( message_type = 0 AND (content LIKE '%\"mContent\":%' AND content NOT LIKE '%\"mContent\":\"\"%' AND content NOT LIKE '%\"mContent\":\" {}\"%' AND content NOT LIKE '%\"mContent\":\"  \"%'))" +
                        " OR message_type != 0" +
                        ")";
                cursor = query(getMsgTableName(targetId), getMsgColumns(), selections,

                        new String[]{start + ""}, null, null, "local_send_time DESC, sMsgId DESC limit " + limit);

                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToLast();
                    do {
                        addMsgFromCursor(chatMsgs, cursor, targetId);
                    } while (cursor.moveToPrevious());
                }
            } catch (Exception e) {
                SDKLogger.e("getSingleChatByUidAndTime error, e= " + e);
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }

        } catch (Exception e) {
            SDKLogger.e("getSingleChatByUidAndTime error, e= " + e);
            e.printStackTrace();
        }

        return chatMsgs;
    }

    /**
     * Private-chat range read: live rows with local_send_time between start and end inclusive, an
     * end of zero or less meaning no upper limit, the same type 0 content filter as
     * getSingleChatPage, and at most limit rows when limit is positive. queryWithLimit gets the
     * limit as a separate argument, null for no cap. The newest rows are selected and returned
     * oldest first, and rows parseMsgContent reports as hidden are dropped.
     */
    public List<MsgBean> getSingleChatByTimeRange(long start, long end, String
            targetId, int limit) {

        List<MsgBean> chatMsgs = new ArrayList<>();

        try {

            if (end <= 0) {
                end = 9999999999999L;
            }
            ensureMsgTable(targetId);

            Cursor cursor = null;
            try {
                String selection = "local_send_time>=? and  local_send_time<=? and msgStatus = 1 AND (( message_type = 0 AND (content LIKE '%\"mContent\":%'" +
                        " AND content NOT LIKE '%\"mContent\":\"\"%' AND content NOT LIKE '%\"mContent\":\" {}\"%' AND content NOT LIKE '%\"mContent\":\"  \"%'))" +
                        " OR message_type != 0" +

                        ")";

                cursor = queryWithLimit(getMsgTableName(targetId), getMsgColumns()
                        , selection, new String[]{start + "", end + ""}, null, null,
                        "local_send_time DESC, sMsgId DESC",
                        limit > 0 ? String.valueOf(limit) : null);
                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToLast();
                    do {
                        parseMsgFromCursor(chatMsgs, cursor, targetId, false);
                    } while (cursor.moveToPrevious());

                }
            } catch (Exception e) {
                SDKLogger.e("getSingleChatByUidAndTime error, e= " + e);
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }

        } catch (Exception e) {
            SDKLogger.e("getSingleChatByUidAndTime error, e= " + e);
            e.printStackTrace();
        }

        return chatMsgs;
    }

    /**
     * Returns all live rows strictly before end, with the type 0 content filter, oldest first and
     * without a limit; hidden types are dropped because checkFormat is false.
     */
    public List<MsgBean> getSingleChatBefore(long end, String targetId) {

        List<MsgBean> chatMsgs = new ArrayList<>();

        try {
            ensureMsgTable(targetId);

            Cursor cursor = null;
            try {
                String selection = "local_send_time<? AND msgStatus = 1 AND (( message_type = 0 AND (content LIKE '%\"mContent\":%'" +
                        " AND content NOT LIKE '%\"mContent\":\"\"%' AND content NOT LIKE '%\"mContent\":\" {}\"%' AND content NOT LIKE '%\"mContent\":\"  \"%'))" +
                        " OR message_type != 0" +

                        ")";

                cursor = query(getMsgTableName(targetId), getMsgColumns()
                        , selection, new String[]{end + ""}, null, null,
                        "local_send_time DESC, sMsgId DESC  ");
                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToLast();
                    do {
                        parseMsgFromCursor(chatMsgs, cursor, targetId, false);
                    } while (cursor.moveToPrevious());

                }
            } catch (Exception e) {
                SDKLogger.e("getSingleChatByUidAndTime error, e= " + e);
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }

        } catch (Exception e) {
            SDKLogger.e("getSingleChatByUidAndTime error, e= " + e);
            e.printStackTrace();
        }

        return chatMsgs;
    }

    /**
     * Decodes the JSON in the system content's extra field into a typed object chosen by
     * displayType; display types without a case leave extra undecoded. For 5041 the structure
     * depends on message_mode, 0 being single chat per the table schema. A Gson failure is printed
     * and swallowed, so the bean keeps its SystemMsgContent with the typed extra unset.
     */
    private void parseSystemMsgExtra(SystemMsgContent systemMsgContent, MsgBean msgBean) {
        try {
            switch (msgBean.getDisplayType()) {
                case 208:
                    systemMsgContent.setExtraGroupNotice(new Gson().fromJson(systemMsgContent.getExtra(), GroupEntity.GroupNoticeDTO.class));
                    break;
                case 504:
                    systemMsgContent.setExtraGroupCall(new Gson().fromJson(systemMsgContent.getExtra(), GroupCallNotifyEvent.class));
                    break;
                case 5041:
                    // 单聊与群聊的通话附加信息结构不同
                    if (msgBean.getMessage_mode() == 0) {
                        systemMsgContent.setExtraSingleCall(new Gson().fromJson(systemMsgContent.getExtra(), SingleCallEvent.class));
                    } else {
                        systemMsgContent.setExtraGroupCall(new Gson().fromJson(systemMsgContent.getExtra(), GroupCallNotifyEvent.class));
                    }
                    break;
                case 5042:
                case 5043:
                    systemMsgContent.setExtraGroupCall(new Gson().fromJson(systemMsgContent.getExtra(), GroupCallNotifyEvent.class));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the typed content field that matches message_type and returns whether the message
     * should be shown. It returns false only for types 9 and 15 and for type 8 when
     * BackMsgContent.isShow() is false; every other type, including unknown ones, returns true. An
     * exception in any decoder is printed and also ends in true, so a malformed payload is listed
     * with its typed field left unset. Text types 10 and 0 read the content string; most others
     * decode getContentByte.
     */
    public boolean parseMsgContent(MsgBean messageData) {
        try {
            switch (messageData.getMessageType()) {
                case 10:
                    TextMsgContent textMsgContent = TextMsgContent.from(messageData.getContent());
                    messageData.setTextMsgContent(textMsgContent);
                    return true;
                case 0:
                    TextMsgContent textButtonMsgContent = TextMsgContent.from(messageData.getContent());
                    messageData.setTextMsgContent(textButtonMsgContent);
                    return true;
                case 1:
                    ImageMsgContent imageMsgContent = ImageMsgContent.from(messageData.getContentByte());
                    // The image decoder only sees the stored content, so the local file path kept
                    // in its own column is copied in afterwards.
                    imageMsgContent.setLocalPath(messageData.getLocalFilePath());
                    messageData.setImageMsgContent(imageMsgContent);
                    return true;
                case 2:
                    VideoMsgContent videoMsgContent = VideoMsgContent.from(messageData.getContentByte());
                    messageData.setVideoMsgContent(videoMsgContent);
                    return true;
                case 3:
                    GeoMsgContent geoMsgContent = GeoMsgContent.from(messageData.getContentByte());
                    messageData.setGeoMsgContent(geoMsgContent);
                    return true;
                case 4:
                    VoiceMsgContent voiceMsgContent = VoiceMsgContent.from(messageData.getContentByte());
                    messageData.setVoiceMsgContent(voiceMsgContent);
                    return true;
                case 5:
                    FileMsgContent fileMsgContent = FileMsgContent.from(messageData.getContentByte());
                    messageData.setFileMsgContent(fileMsgContent);
                    return true;
                case 6:
                    CardMsgContent cardMsgContent = CardMsgContent.from(messageData.getContentByte());
                    messageData.setCardMsgContent(cardMsgContent);
                    return true;
                case 12:
                    StickersMsgContent stickersMsgContent = StickersMsgContent.from(messageData.getContentByte());
                    messageData.setStickersMsgContent(stickersMsgContent);
                    return true;
                case 100:
                    SystemMsgContent systemMsgContent = SystemMsgContent.fromJson(messageData.getContent());
                    messageData.setSystemMsgContent(systemMsgContent);
                    parseSystemMsgExtra(systemMsgContent, messageData);
                    return true;
                case 9:
                    return false;
                case 15:
                    return false;
                case 8:
                    // BackMsgContent is built from the whole bean plus the access token and core;
                    // its isShow() result decides the return value.
                    BackMsgContent backMsgContent = BackMsgContent.fromJson(messageData, core.getAccessToken(), core);
                    messageData.setBackMsgContent(backMsgContent);
                    if (backMsgContent.isShow()) {
                        messageData.setBackMsgContent(backMsgContent);
                        return true;
                    }
                    return false;
                case 16:
                    GroupNoticeMsgContent groupNoticeMsgContent = GroupNoticeMsgContent.from(messageData.getContentByte());
                    messageData.setGroupNoticeMsgContent(groupNoticeMsgContent);
                    return true;
                case 18:
                    messageData.setMergeForwardMessage(MergeForwardMessage.from(messageData.getContentByte()));
                    return true;
                case 19:
                    messageData.setSystemNoticeMessage(new Gson().fromJson(messageData.getContent(), SystemNoticeMessage.class));
                    return true;
                case 20:
                    messageData.setBizCallEvent(new Gson().fromJson(messageData.getContent(), BizCallEvent.class));
                    return true;
                case 21:
                    GameStickersMsgContent gameStickersMsgContent = GameStickersMsgContent.from(messageData.getContentByte());
                    messageData.setmGameStickersMsgContent(gameStickersMsgContent);
                    return true;
                default:
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Counts only live rows: a soft-deleted clientSeq gives false even though its row still
     * exists, and insertOrUpdateMsg would update that row rather than insert a new one.
     * ensureMsgTable runs first, so a new chat yields false rather than a query error.
     */
    public boolean checkMsgHaveExist(String chatId, String clientSeq) {
        ensureMsgTable(chatId);

        Cursor cursor = null;
        try {
            cursor = query(getMsgTableName(chatId), new String[]{"clientSeq"}, "msgStatus =1 and clientSeq=?"
                    , new String[]{clientSeq}, null, null, null);
            if (null != cursor) {
                return cursor.getCount() > 0 ? true : false;
            }
        } catch (Exception e) {
            SDKLogger.e("checkMsgExist error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return false;
    }

    /**
     * Returns the single newest live row by send time, then sMsgId, or null for an empty chat. The
     * plain path uses select *, which includes every column parseMsgFromCursor reads; with
     * showMemberInfo the joined query is formatted with a limit of 1 instead. The loop body runs
     * once: after moveToFirst, moveToPrevious returns false.
     */
    public MsgBean getLatestMsg(String chatId, boolean showMemberInfo, String groupMemberTableName) {
        Cursor cursor = null;
        List<MsgBean> msgList = new ArrayList<>();
        ensureMsgTable(chatId);

        try {

            String sql = "select * from " + getMsgTableName(chatId) + " where msgStatus =1 order by local_send_time desc, sMsgId desc limit 1";

            if (showMemberInfo) {

                sql = String.format("select msg.clientSeq,msg.sMsgId,msg.displayType,msg.is_me_send,msg.local_send_time,msg.send_status,msg.content,msg.message_type"
                        + ",msg.message_mode,msg.uploadFileStatus,msg.isUpload,msg.filePath,msg.localFilePath,msg.fileName,msg.thumbPath,msg.localVideoPreviewImagePath,msg.videoPreviewImageName"
                        + ",msg.isRead,msg.msgStatus,ifnull (member.userNickname,msg.fromNickName) as userNickname,msg.fromRealName,member.userAvatar,member.remarks,member.nicknameInGroup,member.disableStatus"
                        + ",member.role,msg.roleName,msg.roleNameEn,msg.headWearUrl,member.roleId,member.dailyScore,member.activityScore,msg.expire_time"
                        + ",msg.quote_id,msg.notice_id,msg.fromUid,msg.fromRealUid,msg.sendReadCount,msg.sendTotalCount,msg.translateStatus from %s as msg left join %s as member on msg.fromRealUid = member.userUid where msg.msgStatus =1 ORDER BY msg.local_send_time DESC, msg.sMsgId DESC limit %s", getMsgTableName(chatId), groupMemberTableName, 1);


            }
            try {
                cursor = rawQueryWithArgs(sql, null);
            } catch (Exception e) {
                SDKLogger.e("getLocalLatestNews error, e= " + e);
                e.printStackTrace();
            }
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    if (showMemberInfo) {
                        addMemberMsgFromCursor(msgList, cursor, chatId);
                    } else {
                        addMsgFromCursor(msgList, cursor, chatId);
                    }

                } while (cursor.moveToPrevious());

                if (msgList.size() > 0) {
                    return msgList.get(0);
                }
            }
        } catch (Exception e) {
            SDKLogger.e("getLocalLatestNews error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    @SuppressLint("Range")
    public final void parseMsgFromCursor(List<MsgBean> beanList, Cursor cursor, String
            targetId, boolean checkFormat) {

        String clientSeq = cursor.getString(cursor.getColumnIndex("clientSeq"));

        String sMsgId = cursor.getString(cursor.getColumnIndex("sMsgId"));
        int displayType = cursor.getInt(cursor.getColumnIndex("displayType"));

        int is_me_send = cursor.getInt(cursor.getColumnIndex("is_me_send"));

        long local_send_time = cursor.getLong(cursor.getColumnIndex("local_send_time"));
        int send_status = cursor.getInt(cursor.getColumnIndex("send_status"));
        String content = cursor.getString(cursor.getColumnIndex("content"));

        int message_type = cursor.getInt(cursor.getColumnIndex("message_type"));
        int message_mode = cursor.getInt(cursor.getColumnIndex("message_mode"));
        int uploadFileStatus = cursor.getInt(cursor.getColumnIndex("uploadFileStatus"));
        int isUpload = cursor.getInt(cursor.getColumnIndex("isUpload"));
        String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
        String localFilePath = cursor.getString(cursor.getColumnIndex("localFilePath"));
        String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
        String thumbPath = cursor.getString(cursor.getColumnIndex("thumbPath"));
        String localVideoPreviewImagePath = cursor.getString(cursor.getColumnIndex("localVideoPreviewImagePath"));
        String videoPreviewImageName = cursor.getString(cursor.getColumnIndex("videoPreviewImageName"));
        int isRead = cursor.getInt(cursor.getColumnIndex("isRead"));
        int msgStatus = cursor.getInt(cursor.getColumnIndex("msgStatus"));
        String fromNickName = cursor.getString(cursor.getColumnIndex("fromNickName"));
        String fromRealName = cursor.getString(cursor.getColumnIndex("fromRealName"));
        String fromUid = cursor.getString(cursor.getColumnIndex("fromUid"));
        String fromAvatar = cursor.getString(cursor.getColumnIndex("fromAvatar"));
        long expire_time = cursor.getLong(cursor.getColumnIndex("expire_time"));
        String quote_id = cursor.getString(cursor.getColumnIndex("quote_id"));
        String notice_id = cursor.getString(cursor.getColumnIndex("notice_id"));
        String fromRealUid = cursor.getString(cursor.getColumnIndex("fromRealUid"));
        long sendReadCount = cursor.getLong(cursor.getColumnIndex("sendReadCount"));
        long sendTotalCount = cursor.getLong(cursor.getColumnIndex("sendTotalCount"));
        int translateStatus = cursor.getInt(cursor.getColumnIndex("translateStatus"));
        String roleName = cursor.getString(cursor.getColumnIndex("roleName"));
        String roleNameEn = cursor.getString(cursor.getColumnIndex("roleNameEn"));
        String headWearUrl = cursor.getString(cursor.getColumnIndex("headWearUrl"));

        MsgBean messageData = new MsgBean(displayType);
        messageData.setClientSeq(clientSeq);
        messageData.setsMsgId(sMsgId);
        // is_me_send and isUpload were written from booleans through ContentValues, which stores
        // them as 1 and 0, so comparing with 1 restores the flag.
        messageData.setMeSend(is_me_send == 1);
        messageData.setLocalSendTime(local_send_time);
        messageData.setSendStatus(send_status);
        messageData.setContent(content);
        messageData.setMessageType(message_type);
        messageData.setMessage_mode(message_mode);
        messageData.setUploadFileStatus(uploadFileStatus);
        messageData.setUpload(isUpload == 1);
        messageData.setFilePath(filePath);
        messageData.setLocalFilePath(localFilePath);
        messageData.setFileName(fileName);
        messageData.setThumbPath(thumbPath);
        // Column and bean names differ here: localVideoPreviewImagePath maps to localFileThumbPath
        // and videoPreviewImageName to fileThumbName, the same pairing insertOrUpdateMsg writes.
        messageData.setLocalFileThumbPath(localVideoPreviewImagePath);
        messageData.setFileThumbName(videoPreviewImageName);
        messageData.setIsRead(isRead);
        messageData.setMsgStatus(msgStatus);
        messageData.setFromNickName(fromNickName);
        messageData.setFromRealName(fromRealName);
        messageData.setFromAvatar(fromAvatar);
        messageData.setFromUid(fromUid);
        messageData.setExpireTime(expire_time);
        messageData.setQuoteID(quote_id);
        messageData.setNoticeID(notice_id);
        messageData.setFromRealUid(fromRealUid);
        messageData.setSendReadCount(sendReadCount);
        messageData.setSendTotalCount(sendTotalCount);
        messageData.setTranslateStatus(translateStatus);
        messageData.setTargetId(targetId);
        messageData.setRoleName(roleName);
        messageData.setRoleNameEn(roleNameEn);
        messageData.setHeadWearUrl(headWearUrl);
        boolean successVal = parseMsgContent(messageData);
        if (checkFormat) {
            beanList.add(messageData);
        } else {
            if (successVal) {
                beanList.add(messageData);
            }
        }
    }

    /**
     * Maps a row from the message-to-member left join. Besides message columns it reads the join
     * names userNickname, userAvatar, remarks, nicknameInGroup, roleId, dailyScore, activityScore,
     * disableStatus and role, so it cannot take getMsgColumns results. The avatar comes from the
     * member table, not the stored fromAvatar, and the role names stored in the message row are
     * not read but looked up from the role config. checkFormat decides adding as in
     * parseMsgFromCursor.
     */
    @SuppressLint("Range")
    public final void parseMemberMsgFromCursor(List<MsgBean> beanList, Cursor cursor, String targetId, boolean checkFormat) {
        String clientSeq = cursor.getString(cursor.getColumnIndex("clientSeq"));
        String sMsgId = cursor.getString(cursor.getColumnIndex("sMsgId"));
        int displayType = cursor.getInt(cursor.getColumnIndex("displayType"));
        int is_me_send = cursor.getInt(cursor.getColumnIndex("is_me_send"));
        long local_send_time = cursor.getLong(cursor.getColumnIndex("local_send_time"));
        int send_status = cursor.getInt(cursor.getColumnIndex("send_status"));
        String content = cursor.getString(cursor.getColumnIndex("content"));
        int message_type = cursor.getInt(cursor.getColumnIndex("message_type"));
        int message_mode = cursor.getInt(cursor.getColumnIndex("message_mode"));
        int uploadFileStatus = cursor.getInt(cursor.getColumnIndex("uploadFileStatus"));
        int isUpload = cursor.getInt(cursor.getColumnIndex("isUpload"));
        String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
        String localFilePath = cursor.getString(cursor.getColumnIndex("localFilePath"));
        String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
        String thumbPath = cursor.getString(cursor.getColumnIndex("thumbPath"));
        String localVideoPreviewImagePath = cursor.getString(cursor.getColumnIndex("localVideoPreviewImagePath"));
        String videoPreviewImageName = cursor.getString(cursor.getColumnIndex("videoPreviewImageName"));
        int isRead = cursor.getInt(cursor.getColumnIndex("isRead"));
        int msgStatus = cursor.getInt(cursor.getColumnIndex("msgStatus"));
        // userNickname is the join's ifnull of the member nickname and the stored fromNickName;
        // chooseDisplayName later prefers a non-empty nicknameInGroup over it, giving the order
        // group nickname, member nickname, stored name.
        String fromNickName = cursor.getString(cursor.getColumnIndex("userNickname"));
        String fromRealName = cursor.getString(cursor.getColumnIndex("fromRealName"));
        String fromAvatar = cursor.getString(cursor.getColumnIndex("userAvatar"));
        String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
        String nicknameInGroup = cursor.getString(cursor.getColumnIndex("nicknameInGroup"));
        int roleId = cursor.getInt(cursor.getColumnIndex("roleId"));
        int dailyScore = cursor.getInt(cursor.getColumnIndex("dailyScore"));
        int activityScore = cursor.getInt(cursor.getColumnIndex("activityScore"));
        String headWearUrl = cursor.getString(cursor.getColumnIndex("headWearUrl"));
        int disableStatus = cursor.getInt(cursor.getColumnIndex("disableStatus"));
        int role = cursor.getInt(cursor.getColumnIndex("role"));
        long expire_time = cursor.getLong(cursor.getColumnIndex("expire_time"));
        String quote_id = cursor.getString(cursor.getColumnIndex("quote_id"));
        String notice_id = cursor.getString(cursor.getColumnIndex("notice_id"));
        String fromUid = cursor.getString(cursor.getColumnIndex("fromUid"));
        String fromRealUid = cursor.getString(cursor.getColumnIndex("fromRealUid"));
        long sendReadCount = cursor.getLong(cursor.getColumnIndex("sendReadCount"));
        long sendTotalCount = cursor.getLong(cursor.getColumnIndex("sendTotalCount"));
        int translateStatus = cursor.getInt(cursor.getColumnIndex("translateStatus"));

        MsgBean messageData = new MsgBean(displayType);
        messageData.setClientSeq(clientSeq);
        messageData.setsMsgId(sMsgId);
        messageData.setMeSend(is_me_send == 1);
        messageData.setLocalSendTime(local_send_time);
        messageData.setSendStatus(send_status);

        // Each row triggers a role config lookup by roleId; the role names are shown only when a
        // config exists and allows it, otherwise both become empty strings rather than staying
        // null.
        RoleConfigEntity entity = core.getDbManager().getRoleConfigDao().getRoleConfig(roleId);
        if (entity != null && entity.getShowRoleName()) {
            messageData.setRoleName(entity.getRoleName());
            messageData.setRoleNameEn(entity.getEnName());
        } else {
            messageData.setRoleName("");
            messageData.setRoleNameEn("");
        }

        messageData.setHeadWearUrl(headWearUrl);

        // For the display types listed in isSystemDisplayType, each operated user in the content
        // gets a group display name looked up with getMemberInfo(fromUid, uid) and
        // chooseDisplayName; an empty result keeps the name already there. The rewritten JSON is
        // only set on the bean, so the stored content is unchanged.
        if (isSystemDisplayType(displayType)) {
            SystemMsgContent systemMsgContent = SystemMsgContent.fromJson(content);
            for (SystemMsgContent.UserInfo info : systemMsgContent.getOperatedUsers()) {
                GroupMember member = core.getDbManager().getGroupMemberDao().getMemberInfo(fromUid, info.getUid());

                String groupNickName = chooseDisplayName(member.getUserNickname(), member.getRemarks(), member.getNicknameInGroup());
                if (!TextUtils.isEmpty(groupNickName)) {
                    info.setName(groupNickName);
                }
            }
            content = SystemMsgContent.toJson(systemMsgContent);
        }

        messageData.setContent(content);
        messageData.setMessageType(message_type);
        messageData.setMessage_mode(message_mode);
        messageData.setUploadFileStatus(uploadFileStatus);
        messageData.setUpload(isUpload == 1);
        messageData.setFilePath(filePath);
        messageData.setLocalFilePath(localFilePath);
        messageData.setFileName(fileName);
        messageData.setThumbPath(thumbPath);
        messageData.setLocalFileThumbPath(localVideoPreviewImagePath);
        messageData.setFileThumbName(videoPreviewImageName);
        messageData.setIsRead(isRead);
        messageData.setMsgStatus(msgStatus);

        //需要做群聊处理
        messageData.setFromNickName(chooseDisplayName(fromNickName, remarks, nicknameInGroup));
        messageData.setFromDisableStatus(disableStatus);

        messageData.setGroupMemberRole(role);
        messageData.setActivityScore(activityScore);
        messageData.setDailyScore(dailyScore);
        //需要做群聊处理

        messageData.setFromRealName(fromRealName);
        messageData.setFromAvatar(fromAvatar);
        messageData.setFromUid(fromUid);
        messageData.setExpireTime(expire_time);
        messageData.setQuoteID(quote_id);
        messageData.setNoticeID(notice_id);
        messageData.setFromRealUid(fromRealUid);
        messageData.setSendReadCount(sendReadCount);
        messageData.setSendTotalCount(sendTotalCount);
        messageData.setTranslateStatus(translateStatus);
        messageData.setTargetId(targetId);
        boolean successVal = parseMsgContent(messageData);
        if (checkFormat) {
            beanList.add(messageData);
        } else {
            if (successVal) {
                beanList.add(messageData);
            }
        }
    }

    /**
     * Returns nicknameInGroup when it is non-empty, otherwise userNickname, which may itself be
     * null: (Ann, x, Captain) gives Captain and (Ann, x, empty) gives Ann.
     */
    public final String chooseDisplayName(String userNickname, String remarks, String nicknameInGroup) {
        return !TextUtils.isEmpty(nicknameInGroup) ? nicknameInGroup : userNickname;
    }

    /**
     * Keeps every row regardless of parseMsgContent's result, so hidden types such as 9 and 15 are
     * included; single-message lookups, searches and several list loaders use it, while the range
     * and history loaders call the parsers with false to drop them.
     */
    public final void addMsgFromCursor(List<MsgBean> beanList, Cursor cursor, String
            targetId) {
        parseMsgFromCursor(beanList, cursor, targetId, true);
    }

    /**
     * Member-aware counterpart of addMsgFromCursor: the row must come from the member join and is
     * kept whatever parseMsgContent returns.
     */
    public final void addMemberMsgFromCursor(List<MsgBean> beanList, Cursor cursor, String
            targetId) {
        parseMemberMsgFromCursor(beanList, cursor, targetId, true);
    }


    /**
     * Returns every live row with local_send_time at or after localSendTime, oldest first.
     * ensureMsgTable is not called, so for a chat without a table the query throws, is logged, and
     * the list comes back empty.
     */
    public List<MsgBean> getMsgsSince(String chatId, String clientSeq, long localSendTime) {
        Cursor cursor = null;

        List<MsgBean> chatMsg = new ArrayList<>();

        try {
            try {
                cursor = query(getMsgTableName(chatId), getMsgColumns()
                        , "local_send_time>=? and  msgStatus =1", new String[]{localSendTime + ""}, null, null,
                        "local_send_time DESC, sMsgId DESC");
            } catch (Exception e) {
                SDKLogger.e("getAllMsgByClientSeq error, e= " + e);
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();
                do {
                    addMsgFromCursor(chatMsg, cursor, chatId);
                } while (cursor.moveToPrevious());
            }
        } catch (Exception e) {
            SDKLogger.e("getAllMsgByClientSeq error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return chatMsg;
    }


    /**
     * Builds one placeholder per id joined by commas: three ids give ?,?,? and an empty set gives
     * an empty string, and callers add the blocked-sender clause only when the set is non-empty.
     */
    private String uidPlaceholders(Set<String> uids) {
        return TextUtils.join(",", Collections.nCopies(uids.size(), "?"));
    }

    /**
     * Returns the ids first, in the set's iteration order, followed by args in the order given:
     * {u1, u2} with 10 and 0 gives [u1, u2, 10, 0]. That order must match the SQL, where the
     * blocked-sender placeholders precede any others.
     */
    private String[] uidArgs(Set<String> uids, String... args) {
        List<String> all = new ArrayList<>(uids);
        Collections.addAll(all, args);
        return all.toArray(new String[0]);
    }

    /**
     * The chat id is concatenated unquoted into every statement and into the sqlite_master lookup,
     * so together with the prefix it must form a valid bare table name. searchAllChatHistory and
     * collectMsgTables depend on the same msg_ prefix to recover chat ids.
     */
    public final String getMsgTableName(String chatId) {
        return "msg_" + chatId;
    }

    /**
     * Full upsert followed by a conversation refresh; passing isUpdateState false is what triggers
     * the refresh.
     */
    public synchronized boolean saveMsg(MsgBean bean, String chatId) {
        return insertOrUpdateMsg(bean, chatId, false);
    }

    /**
     * Upserts the bean's row keyed by clientSeq: the existence check has no msgStatus filter, so a
     * soft-deleted row is overwritten rather than duplicated, and the bean's own msgStatus is
     * written, which can revive or hide it. Null file path and name fields are stored as empty
     * strings. Returns true when the update touched a row or the insert returned a positive row
     * id. synchronized keeps the check and write from interleaving with the other synchronized
     * methods on this instance.
     */
    public synchronized boolean insertOrUpdateMsg(MsgBean msgBean, String chatId, boolean isUpdateState) {
        ensureMsgTable(chatId);
        Cursor cursor = null;
        boolean saveSuccess = false;
        long res = 0;

        ContentValues values = new ContentValues();
        values.put("clientSeq", msgBean.getClientSeq());
        values.put("sMsgId", msgBean.getsMsgId());
        values.put("content", msgBean.getContent());
        values.put("is_me_send", msgBean.isMeSend());
        values.put("local_send_time", msgBean.getLocalSendTime());
        values.put("message_mode", msgBean.getMessage_mode());
        values.put("message_type", msgBean.getMessageType());
        values.put("displayType", msgBean.getDisplayType());
        values.put("send_status", msgBean.getSendStatus());
        values.put("uploadFileStatus", msgBean.getUploadFileStatus());
        values.put("isUpload", msgBean.isUpload());
        values.put("filePath", msgBean.getFilePath() == null ? "" : msgBean.getFilePath());
        values.put("localFilePath", msgBean.getLocalFilePath() == null ? "" : msgBean.getLocalFilePath());
        values.put("fileName", msgBean.getFileName() == null ? "" : msgBean.getFileName());
        values.put("thumbPath", msgBean.getThumbPath() == null ? "" : msgBean.getThumbPath());
        values.put("localVideoPreviewImagePath", msgBean.getLocalFileThumbPath() == null ? "" : msgBean.getLocalFileThumbPath());
        values.put("videoPreviewImageName", msgBean.getFileThumbName() == null ? "" : msgBean.getFileThumbName());
        values.put("isRead", msgBean.getIsRead());
        values.put("msgStatus", msgBean.getMsgStatus());
        values.put("fromNickName", msgBean.getFromNickName());
        values.put("fromAvatar", msgBean.getFromAvatar());
        values.put("fromRealName", msgBean.getFromRealName());
        values.put("fromUid", msgBean.getFromUid());
        values.put("expire_time", msgBean.getExpireTime());
        values.put("quote_id", msgBean.getQuoteID());
        values.put("notice_id", msgBean.getNoticeID());
        values.put("fromRealUid", msgBean.getFromRealUid());
        values.put("sendReadCount", msgBean.getSendReadCount());
        values.put("sendTotalCount", msgBean.getSendTotalCount());
        values.put("translateStatus", msgBean.getTranslateStatus());
        values.put("roleName", msgBean.getRoleName());
        values.put("roleNameEn", msgBean.getRoleNameEn());
        values.put("headWearUrl", msgBean.getHeadWearUrl());

        try {

            cursor = query(getMsgTableName(chatId), new String[]{"clientSeq"}, "clientSeq=?", new String[]{msgBean.getClientSeq()}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {

                res = update(getMsgTableName(chatId), values, "clientSeq=?", new String[]{msgBean.getClientSeq()});
                saveSuccess = res > 0;
            } else {
                res = insert(getMsgTableName(chatId), values);
                saveSuccess = res > 0;
            }
        } catch (Exception e) {
            SDKLogger.e("insertMsg error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        // Callers passing true skip the conversation refresh; otherwise the refresh runs even when
        // the save failed, and its outcome never changes the return value.
        if (isUpdateState) {
            return saveSuccess;
        }

        try {
            // A conversation is refreshed only if one exists for chatId; a missing one is not
            // created here.
            ConversationEntity c = core.getDbManager().getConversationDao().getConversation(chatId);
            if (c != null) {

                core.getDbManager().refreshConversation(c);
            }
        } catch (Exception e) {
            SDKLogger.e("insertMsg error, e= " + e);
            e.printStackTrace();
        }

        return saveSuccess;
    }

    /**
     * Soft-deletes every row sent at or before localTime by setting msgStatus to 0. Returns true
     * whenever the update does not throw, including when no row matched.
     */
    public boolean deleteMsgBeforeTime(String targetId, long localTime) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            values.put("msgStatus", 0);
            update(getMsgTableName(targetId), values, "local_send_time<=?", new String[]{localTime + ""});
            return true;
        } catch (Exception e) {
            SDKLogger.e("deleteMsgBeforeTime error, e= " + e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Rewrites the content of the row with this clientSeq. An empty or null jsonContent leaves the
     * ContentValues empty, so content is never cleared through this method. Returns the count from
     * update, 0 when it throws.
     */
    public int updateGameMsgContent(String targetId, String clientSeq, String jsonContent) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(jsonContent)) {
                values.put("content", jsonContent);
            }
            int c = update(getMsgTableName(targetId), values, "clientSeq=?", new String[]{clientSeq});
            return c;
        } catch (Exception e) {
            SDKLogger.e("updateGameMsgStatus error, e= " + e);
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Soft delete by clientSeq; the row stays and can be revived by saving the bean with msgStatus
     * 1. true means the update did not throw, not that a row changed.
     */
    public boolean deleteMsgByUid(String targetId, String clientSeq) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            values.put("msgStatus", 0);
            update(getMsgTableName(targetId), values, "clientSeq=?", new String[]{clientSeq});
            return true;
        } catch (Exception e) {
            SDKLogger.e("deleteMsgByUid error, e= " + e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Removes the row physically, so checkMsgHaveExist and insertOrUpdateMsg both treat the
     * clientSeq as new afterwards; unlike the soft deletes, the row cannot be revived.
     */
    public boolean deleteMsgByUidForce(String targetId, String clientSeq) {
        ensureMsgTable(targetId);

        try {

            delete(getMsgTableName(targetId), "clientSeq=?", new String[]{clientSeq});
            return true;
        } catch (Exception e) {
            SDKLogger.e("deleteMsgByUidForce error, e= " + e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Soft-deletes every row carrying this server id, since sMsgId is not unique.
     */
    public boolean deleteMsgBySMsgId(String targetId, String sMsgId) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            values.put("msgStatus", 0);
            update(getMsgTableName(targetId), values, "sMsgId=?", new String[]{sMsgId});
            return true;
        } catch (Exception e) {
            SDKLogger.e("deleteMsgBySMsgId error, e= " + e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns false without deleting when ensureMsgTable had to create the table, which is then
     * empty anyway. Otherwise rows are removed physically; the selection local_send_time >= 0
     * leaves rows with a negative or NULL send time in place.
     */
    public boolean deleteAllMsg(String targetId) {

        if (!ensureMsgTable(targetId)) {
            return false;
        }

        try {

            delete(getMsgTableName(targetId), "local_send_time >= 0", null);

            return true;
        } catch (Exception e) {
            SDKLogger.e("deleteAllMsgByUid error, e= " + e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Physically removes all rows whose fromRealUid is one of userIds, one bound placeholder per
     * id: [a, b] becomes fromRealUid IN (?,?). Unlike the other deletes it does not call
     * ensureMsgTable first.
     */
    public boolean deleteGroupUserMsgForce(String targetId, String[] userIds) {
        try {
            String whereClause = "fromRealUid IN (" + TextUtils.join(",", Collections.nCopies(userIds.length, "?")) + ")";
            delete(getMsgTableName(targetId), whereClause, userIds);
            return true;
        } catch (Exception e) {
            SDKLogger.e("deleteGroupUserMsgForce error, e= " + e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sets isRead on the row with this clientSeq, soft-deleted or not, and returns the count from
     * update, 0 when it throws.
     */
    public int updateMsgIsRead(String targetId, String clientSeq, int isRead) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            values.put("isRead", isRead);
            int c = update(getMsgTableName(targetId), values, "clientSeq=?", new String[]{clientSeq});
            return c;
        } catch (Exception e) {
            SDKLogger.e("updateMsgIsRead error, e= " + e);
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Stores the local preview path in localVideoPreviewImagePath, the column the parsers expose
     * as localFileThumbPath; the selection ignores msgStatus, so soft-deleted rows are updated as
     * well.
     */
    public int updateMsgLocalThumbFilePath(String targetId, String clientSeq, String localThumbPath) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            values.put("localVideoPreviewImagePath", localThumbPath);
            int c = update(getMsgTableName(targetId), values, "clientSeq=?", new String[]{clientSeq});
            return c;
        } catch (Exception e) {
            SDKLogger.e("updateMsgLocalThumbFilePath error, e= " + e);
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Stores the local copy's path; for type 1 rows parseMsgContent copies it into the decoded
     * image content on the next read.
     */
    public int updateMsgLocalFilePath(String targetId, String clientSeq, String path) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            values.put("localFilePath", path);
            int c = update(getMsgTableName(targetId), values, "clientSeq=?", new String[]{clientSeq});
            return c;
        } catch (Exception e) {
            SDKLogger.e("updateMsgLocalFilePath error, e= " + e);
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Unsynchronized send-status write keyed by clientSeq, returning the number of rows changed or
     * 0 when the update throws.
     */
    public int updateMsgSendStatus(String targetId, String clientSeq, int sendStatus) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            values.put("send_status", sendStatus);
            int c = update(getMsgTableName(targetId), values, "clientSeq=?", new String[]{clientSeq});
            return c;
        } catch (Exception e) {
            SDKLogger.e("updateMsgSendStatus error, e= " + e);
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Keyed by sMsgId, so every row sharing that server id gets the new status and the returned
     * count can exceed 1.
     */
    public synchronized int updateMsgSendStatusBySMsgId(String targetId, String sMsgId, int sendStatus) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            values.put("send_status", sendStatus);
            int c = update(getMsgTableName(targetId), values, "sMsgId=?", new String[]{sMsgId});
            return c;
        } catch (Exception e) {
            SDKLogger.e("updateMsgSendStatusBySMsgId error, e= " + e);
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Read-modify-write: loads the live row by sMsgId, changes status and the two counts, and
     * writes the whole bean back with saveMsg, which also refreshes the conversation. saveMsg is
     * synchronized on the same instance; Java monitors are reentrant, so the nested call does not
     * block. Returns the updated bean, or null when no live row has that sMsgId or the work
     * throws.
     */
    public synchronized MsgBean updateMsgSendStatusAndReadCount(String targetId, String sMsgId, int sendStatus, long readCount, long totalCount) {
        ensureMsgTable(targetId);

        try {
            MsgBean msg = getMsgBySmsgId(targetId, sMsgId);
            if (msg != null) {
                msg.setSendStatus(sendStatus);
                msg.setSendReadCount(readCount);
                msg.setSendTotalCount(totalCount);
                saveMsg(msg, targetId);
            }
            return msg;
        } catch (Exception e) {
            SDKLogger.e("updateMsgSendStatusBySMsgId error, e= " + e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sets msgStatus, and the content when jsonContent is non-empty, on every row with this
     * sMsgId; 0 hides the rows from the live-only reads and 1 shows them again.
     */
    public int updateMsgStatus(String chatId, String sMsgId, String jsonContent, int msgStatus) {
        ensureMsgTable(chatId);

        try {
            ContentValues values = new ContentValues();
            values.put("msgStatus", msgStatus);
            if (!TextUtils.isEmpty(jsonContent)) {
                values.put("content", jsonContent);
            }
            int c = update(getMsgTableName(chatId), values, "sMsgId=?", new String[]{sMsgId});
            return c;
        } catch (Exception e) {
            SDKLogger.e("updateMsgStatus error, e= " + e);
            e.printStackTrace();
        }

        return 0;
    }



    /**
     * Writes both content and translateStatus unconditionally, so unlike updateMsgStatus a null
     * jsonContent stores NULL in content.
     */
    public int updateMsgTranslate(String targetId, String clientSeq, String jsonContent, int tranStatus) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            values.put("content", jsonContent);
            values.put("translateStatus", tranStatus);
            int c = update(getMsgTableName(targetId), values, "clientSeq=?", new String[]{clientSeq});
            return c;
        } catch (Exception e) {
            SDKLogger.e("updateMsgTranslate error, e= " + e);
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Changes only the translate flag, leaving content untouched.
     */
    public int updateMsgTranslateStatus(String targetId, String clientSeq, int tranStatus) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            values.put("translateStatus", tranStatus);
            int c = update(getMsgTableName(targetId), values, "clientSeq=?", new String[]{clientSeq});
            return c;
        } catch (Exception e) {
            SDKLogger.e("updateMsgTranslateStatus error, e= " + e);
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Updates the row found by clientSeq with the given send time, server id and, when non-empty,
     * content. The value passed as msgStatus is stored in the send_status column; the msgStatus
     * column keeps its value. A new local_send_time moves the row within every time-ordered read.
     */
    public int updateMsgLocalSendTime(String targetId, String clientSeq, long localSendTime, String sMsgId, String jsonContent, int msgStatus) {
        ensureMsgTable(targetId);

        try {
            ContentValues values = new ContentValues();
            values.put("local_send_time", localSendTime);
            values.put("send_status", msgStatus);
            values.put("sMsgId", sMsgId);

            if (!TextUtils.isEmpty(jsonContent)) {
                values.put("content", jsonContent);
            }
            int c = update(getMsgTableName(targetId), values, "clientSeq=?", new String[]{clientSeq});
            return c;
        } catch (Exception e) {
            SDKLogger.e("updateMsgLocalSendTime error, e= " + e);
            e.printStackTrace();
        }

        return 0;
    }


    /**
     * A cached "1" answers at once; anything else runs a count over sqlite_master for this table
     * name and caches "1" or "0" from the result. A failed query returns false and caches nothing,
     * so the next call tries again.
     */
    public final boolean isMsgTableExist(String chatId) {
        String cached = tableExistCache.get(chatId);
        if (cached != null && cached.equals("1")) {

            return true;
        }
        String sql = "select count(*) from sqlite_master WHERE type='table' AND name='" + getMsgTableName(chatId) + "'";

        Cursor cursor = null;
        try {
            cursor = rawQueryWithArgs(sql, new String[]{});
            if (cursor != null && cursor.moveToFirst()) {
                String count = cursor.getString(0);
                if (count.equals("1")) {
                    tableExistCache.put(chatId, "1");

                    return true;
                } else {

                    tableExistCache.put(chatId, "0");
                    return false;
                }
            }
        } catch (Exception e) {
            SDKLogger.e("isMsgTableExist error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return false;
    }

    // 内容中带有被操作成员、需要替换为群内昵称的系统消息显示类型
    public final boolean isSystemDisplayType(int displayType) {

        // Types listed here go through the operated-user renaming in parseMemberMsgFromCursor; any
        // other display type keeps the names stored in its content.
        return
                displayType == 2111
                        || displayType == 211
                        || displayType == 200
                        || displayType == 2001
                        || displayType == 2212
                        || displayType == 2213
                        || displayType == 215
                        || displayType == 2151
                        || displayType == 2152
                        || displayType == 2153
                        || displayType == 2154
                        || displayType == 230
                        || displayType == 204
                        || displayType == 2044
                        || displayType == 206;
    }

    /**
     * Forgets every cached existence result, so the next ensureMsgTable per chat checks
     * sqlite_master again; stale "1" entries would otherwise let ensureMsgTable skip creating a
     * table that was dropped.
     */
    public void clearTableCache() {
        tableExistCache.clear();
    }

    /**
     * Lists table names from sqlite_master and splits them by prefix into message tables, returned
     * first, and group member tables, returned second. The lists are filled after being placed in
     * the Pair, so the returned Pair holds the results; on an error it holds whatever was
     * collected before it.
     */
    public final Pair<List<String>, List<String>> getAllMsgTables() {
        List<String> msgTableNames = new ArrayList<>();
        List<String> groupMemberTableNames = new ArrayList<>();

        Pair<List<String>, List<String>> msgTablePair = new Pair<>(msgTableNames, groupMemberTableNames);


        String sql = "select name from sqlite_master where type='table'";

        Cursor cursor = null;
        try {
            cursor = rawQueryWithArgs(sql, new String[]{});
            if (cursor != null && cursor.getCount() > 0) {

                // The cursor starts before the first row, so moveToNext visits every row including
                // the first.
                while (cursor.moveToNext()) {
                    collectMsgTables(cursor, msgTableNames, groupMemberTableNames);
                }
            }
        } catch (Exception e) {
            SDKLogger.e("getAllMsgTable error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return msgTablePair;
    }

    /**
     * Appends the current row's name to the message list when it starts with msg_, to the member
     * list when it starts with group_member_, and ignores every other table.
     */
    @SuppressLint("Range")
    public final void collectMsgTables(Cursor cursor, List<String> msgTableNames, List<String> groupMemberTableNames) {
        int nameIndex = cursor.getColumnIndex("name");
        if (nameIndex < 0) nameIndex = 1;

        String tableName = cursor.getString(nameIndex);
        if (tableName.startsWith("msg_")) {
            msgTableNames.add(tableName);
        } else if (tableName.startsWith("group_member_")) {
            groupMemberTableNames.add(tableName);
        }
    }

}
