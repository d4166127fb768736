/*
 * Reads and writes the conversationLastMsg table, whose rows are looked up by peer uid and hold a
 * copy of a conversation's last message. toContentValues turns an entity into column values and
 * fromCursor turns a row back into an entity, so the two must agree on column names. Writes go
 * through insertOrReplace, so saving an edited entity replaces a stored row wherever the table's
 * constraints collide. The update methods load a row by peerUid and clientSeq, change fields in
 * memory and save the whole entity again through performVoidTransaction. getMsgBean converts a
 * stored row into a MsgBean, parsing its text content and handing type-specific parsing to the
 * message DAO reached through core.
 */
package com.owen.im.internal.connect.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationLastMsgEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.logger.SDKLogger;

import java.util.List;

/**
 * 最近会话最后一条消息的表 操作类：增删查改
 */
public class SqlConversationLastMessage extends DBSql {
    public SqlConversationLastMessage(SQLiteDatabase database, IMCore core) {
        super(database, core);
    }

    /**
     * Replaces rows one at a time with insertOrReplace. It returns Void and declares Exception so
     * it can be the body of the lambda that saveAllAsync hands to performVoidTransaction.
     */
    private Void insertAll(List list) throws Exception {
        for (ConversationLastMsgEntity lastMsgBean : (List<ConversationLastMsgEntity>) list) {
            insertOrReplace("conversationLastMsg", toContentValues(lastMsgBean));
        }
        return null;
    }

    /**
     * Loads the row by peerUid and client_seq, sets the new status on that entity and writes the
     * whole entity back, so every other column is rewritten with the values just read. Returns the
     * updated entity, or null when no row matches, the database is missing or the lookup throws.
     */
    public ConversationLastMsgEntity updateSendStatus(String peerUid, String client_seq, int send_status) {
        try {
            ConversationLastMsgEntity msgBean = getLastMessageByConvAndSeq(peerUid, client_seq);
            if (msgBean != null) {
                msgBean.setSendStatus(send_status);
                saveAsync(msgBean);
                return msgBean;
            }
        } catch (Exception e) {
            SDKLogger.e("updateMsgSendStatus error, e= " + e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same read-modify-write sequence as updateSendStatus but returns nothing.
     * newContent replaces the content column only when it is non-empty, so passing null or ""
     * changes just translateStatus. The new text goes into content, not contentTranslate.
     */
    public void updateTranslateStatus(String peerUid, String clientSeq, String newContent, int status) {
        try {
            ConversationLastMsgEntity msgBean = getLastMessageByConvAndSeq(peerUid, clientSeq);
            if (msgBean != null) {
                msgBean.setTranslateStatus(status);
                if (!TextUtils.isEmpty(newContent)) {
                    msgBean.setContent(newContent);
                }
                saveAsync(msgBean);
            }
        } catch (Exception e) {
            SDKLogger.e("updateMsgTranslate error, e= " + e);
            e.printStackTrace();
        }
    }

    /**
     * Booleans are stored as 1 or 0 to match fromCursor, which treats only 1 as true. The id
     * column that fromCursor reads is not put here, so the table decides a row's id on every
     * insert or replace. A new column has to be added both here and in fromCursor under the same
     * name.
     */
    public final ContentValues toContentValues(ConversationLastMsgEntity bean) {
        ContentValues cv = new ContentValues();
        cv.put("sMsgId", bean.getsMsgId());
        cv.put("peerUid", bean.getPeerUid());
        cv.put("displayType", bean.getDisplayType());
        cv.put("isMeSend", bean.isMeSend() ? 1 : 0);
        cv.put("clientSeq", bean.getClientSeq());
        cv.put("localSendTime", bean.getLocalSendTime());
        cv.put("isRead", bean.getIsRead());
        cv.put("fromNickName", bean.getFromNickName());
        cv.put("fromRealName", bean.getFromRealName());
        cv.put("fromAvatar", bean.getFromAvatar());
        cv.put("fromUid", bean.getFromUid());
        cv.put("fromRealUid", bean.getFromRealUid());
        cv.put("gId", bean.getGid());
        cv.put("gName", bean.getGName());
        cv.put("expireTime", bean.getExpireTime());
        cv.put("noticeId", bean.getNoticeID());
        cv.put("quoteId", bean.getQuoteID());
        cv.put("sendReadCount", bean.getSendReadCount());
        cv.put("sendTotalCount", bean.getSendTotalCount());
        cv.put("sendStatus", bean.getSendStatus());
        cv.put("content", bean.getContent());
        cv.put("contentTranslate", bean.getContentTranslate());
        cv.put("messageType", bean.getMessageType());
        cv.put("haveReadType", bean.getHaveReadType());
        cv.put("type", bean.getType());
        cv.put("result", bean.getResult());
        cv.put("ext", bean.getExt());
        cv.put("messageMode", bean.getMessage_mode());
        cv.put("uploadFileStatus", bean.getUploadFileStatus());
        cv.put("isUpload", bean.isUpload() ? 1 : 0);
        cv.put("msgStatus", bean.getMsgStatus());
        cv.put("filePath", bean.getFilePath());
        cv.put("localFilePath", bean.getLocalFilePath());
        cv.put("thumbPath", bean.getThumbPath());
        cv.put("localFileThumbPath", bean.getLocalFileThumbPath());
        cv.put("fileName", bean.getFileName());
        cv.put("fileThumbName", bean.getFileThumbName());
        cv.put("fromDisableStatus", bean.getFromDisableStatus());
        cv.put("translateStatus", bean.getTranslateStatus());

        return cv;
    }

    /**
     * Takes the first row matching peerUid. With no orderBy, SQLite does not fix which row comes
     * first when several match. Returns null when nothing matches, the database is missing or
     * reading fails. The finally block closes the cursor on every path, including the early
     * return.
     */
    public ConversationLastMsgEntity getLastMessageByPeerUid(String peerUid) {
        Cursor c = null;
        ConversationLastMsgEntity model = null;
        try {
            c = queryOrdered("conversationLastMsg", "peerUid = ?", new String[]{peerUid}, null);
            if (c == null) return null;
            if (c.moveToFirst()) model = fromCursor(c);
        } catch (Exception e) {
            SDKLogger.e("getLastMessageByConvId error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return model;
    }

    /**
     * Narrows the lookup to a single message of the conversation. The two update methods use it to
     * find the row to edit, so a clientSeq that differs from the stored last message yields null
     * and no change.
     */
    public ConversationLastMsgEntity getLastMessageByConvAndSeq(String peerUid, String clientSeq) {
        Cursor c = null;
        ConversationLastMsgEntity model = null;
        try {
            c = queryOrdered("conversationLastMsg",
                    "peerUid = ? AND clientSeq = ?",
                    new String[]{peerUid, clientSeq},
                    null);
            if (c == null) return null;
            if (c.moveToFirst()) model = fromCursor(c);
        } catch (Exception e) {
            SDKLogger.e("getLastMessageByConvIdAndClientSeq error, e= " + e);
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return model;
    }

    public void saveAsync(final ConversationLastMsgEntity msgBean) {
        // Returns without writing when there is no database. Otherwise the save runs through
        // performVoidTransaction from DBTransaction, so whether it finishes before this call
        // returns depends on that method.
        if (database == null) return;
        performVoidTransaction(database, () -> saveEntity(msgBean));
    }

    public void saveAllAsync(final List<ConversationLastMsgEntity> lastMsgBeans) {
        // Writes the whole list within one performVoidTransaction call, through insertAll.
        if (database == null) return;
        performVoidTransaction(database, () -> insertAll(lastMsgBeans));
    }

    /**
     * Returns Void and declares Exception so it fits the lambda that saveAsync passes to
     * performVoidTransaction.
     */
    public final Void saveEntity(ConversationLastMsgEntity entity) throws Exception {
        insertOrReplace("conversationLastMsg", toContentValues(entity));
        return null;
    }

    /**
     * Returns null unless a row exists for peerUid and its sMsgId is non-empty. The display type
     * given to the constructor comes from the row, and the remaining fields are copied one by one.
     * gId, gName, contentTranslate, haveReadType, type, result and ext are not carried over. core
     * must be non-null here, because the DAO lookup below goes through it.
     */
    public MsgBean getMsgBean(String peerUid) {
        ConversationLastMsgEntity dbBean = getLastMessageByPeerUid(peerUid);
        MsgBean param = null;
        if (dbBean != null && !TextUtils.isEmpty(dbBean.getsMsgId())) {
            param = new MsgBean(dbBean.getDisplayType());
            param.setClientSeq(dbBean.getClientSeq());
            param.setsMsgId(dbBean.getsMsgId());
            param.setMeSend(dbBean.isMeSend());
            param.setLocalSendTime(dbBean.getLocalSendTime());
            param.setSendStatus(dbBean.getSendStatus());
            param.setContent(dbBean.getContent());
            param.setMessageType(dbBean.getMessageType());
            param.setMessage_mode(dbBean.getMessage_mode());
            param.setUploadFileStatus(dbBean.getUploadFileStatus());
            param.setUpload(dbBean.isUpload());
            param.setFilePath(dbBean.getFilePath());
            param.setLocalFilePath(dbBean.getLocalFilePath());
            param.setFileName(dbBean.getFileName());
            param.setThumbPath(dbBean.getThumbPath());
            param.setLocalFileThumbPath(dbBean.getLocalFileThumbPath());
            param.setFileThumbName(dbBean.getFileThumbName());
            param.setIsRead(dbBean.getIsRead());
            param.setMsgStatus(dbBean.getMsgStatus());
            param.setFromNickName(dbBean.getFromNickName());
            param.setFromDisableStatus(dbBean.getFromDisableStatus());
            param.setFromRealName(dbBean.getFromRealName());
            param.setFromAvatar(dbBean.getFromAvatar());
            param.setFromUid(dbBean.getFromUid());
            param.setExpireTime(dbBean.getExpireTime());
            param.setQuoteID(dbBean.getQuoteID());
            param.setNoticeID(dbBean.getNoticeID());
            param.setFromRealUid(dbBean.getFromRealUid());
            param.setSendReadCount(dbBean.getSendReadCount());
            param.setSendTotalCount(dbBean.getSendTotalCount());
            param.setTranslateStatus(dbBean.getTranslateStatus());

            // targetId comes from the argument, not from the row.
            param.setTargetId(peerUid);
            // Content that TextMsgContent.from cannot parse is logged and leaves the text content
            // unset, but the bean is still returned.
            try {
                param.setTextMsgContent(TextMsgContent.from(dbBean.getContent()));
            } catch (Exception e) {
                SDKLogger.e("getConversationLastMsgBean error, e= " + e + ", content= " + dbBean.getContent());
            }
            // and the content of its type, as the message table's reader parses it (a recall's notice)
            core.getDbManager().getMessageDao().parseMsgContent(param);
        }
        return param;
    }

    /**
     * Reads the first matching row before deleting so it can return what was removed. The delete
     * then removes every row with that peerUid, and its count is ignored. Returns null when no row
     * was found or an exception was thrown.
     */
    public ConversationLastMsgEntity deleteByPeerUid(String peerUid) {
        try {
            ConversationLastMsgEntity msg = getLastMessageByPeerUid(peerUid);
            if (msg != null) {
                delete("conversationLastMsg", "peerUid = ?", new String[]{peerUid});
                return msg;
            }
        } catch (Exception e) {
            SDKLogger.e("deleteByUId error, e= " + e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the row the cursor currently points at, so the caller must position it first, as both
     * lookups do with moveToFirst. Columns are read by name through DBCursor. isMeSend and
     * isUpload become true only for the value 1; any other number, such as 0 or 2, reads as false.
     */
    public final ConversationLastMsgEntity fromCursor(Cursor c) {
        if (c == null || c.isClosed()) return null;

        ConversationLastMsgEntity result = new ConversationLastMsgEntity();
        result.setId(DBCursor.getLongColumn(c, "id"));
        result.setsMsgId(DBCursor.getStringColumn(c, "sMsgId"));
        result.setPeerUid(DBCursor.getStringColumn(c, "peerUid"));
        result.setDisplayType(DBCursor.getIntColumn(c, "displayType"));
        result.setMeSend(DBCursor.getIntColumn(c, "isMeSend") == 1);
        result.setClientSeq(DBCursor.getStringColumn(c, "clientSeq"));
        result.setLocalSendTime(DBCursor.getLongColumn(c, "localSendTime"));
        result.setIsRead(DBCursor.getIntColumn(c, "isRead"));
        result.setFromNickName(DBCursor.getStringColumn(c, "fromNickName"));
        result.setFromRealName(DBCursor.getStringColumn(c, "fromRealName"));
        result.setFromAvatar(DBCursor.getStringColumn(c, "fromAvatar"));
        result.setFromUid(DBCursor.getStringColumn(c, "fromUid"));
        result.setFromRealUid(DBCursor.getStringColumn(c, "fromRealUid"));
        result.setGid(DBCursor.getStringColumn(c, "gId"));
        result.setGName(DBCursor.getStringColumn(c, "gName"));
        result.setExpireTime(DBCursor.getLongColumn(c, "expireTime"));
        result.setNoticeID(DBCursor.getStringColumn(c, "noticeId"));
        result.setQuoteID(DBCursor.getStringColumn(c, "quoteId"));
        result.setSendReadCount(DBCursor.getLongColumn(c, "sendReadCount"));
        result.setSendTotalCount(DBCursor.getLongColumn(c, "sendTotalCount"));
        result.setSendStatus(DBCursor.getIntColumn(c, "sendStatus"));
        result.setContent(DBCursor.getStringColumn(c, "content"));
        result.setContentTranslate(DBCursor.getStringColumn(c, "contentTranslate"));
        result.setMessageType(DBCursor.getIntColumn(c, "messageType"));
        result.setHaveReadType(DBCursor.getStringColumn(c, "haveReadType"));
        result.setType(DBCursor.getIntColumn(c, "type"));
        result.setResult(DBCursor.getStringColumn(c, "result"));
        result.setExt(DBCursor.getStringColumn(c, "ext"));
        result.setMessage_mode(DBCursor.getIntColumn(c, "messageMode"));
        result.setUploadFileStatus(DBCursor.getIntColumn(c, "uploadFileStatus"));
        result.setUpload(DBCursor.getIntColumn(c, "isUpload") == 1);
        result.setMsgStatus(DBCursor.getIntColumn(c, "msgStatus"));
        result.setFilePath(DBCursor.getStringColumn(c, "filePath"));
        result.setLocalFilePath(DBCursor.getStringColumn(c, "localFilePath"));
        result.setThumbPath(DBCursor.getStringColumn(c, "thumbPath"));
        result.setLocalFileThumbPath(DBCursor.getStringColumn(c, "localFileThumbPath"));
        result.setFileName(DBCursor.getStringColumn(c, "fileName"));
        result.setFileThumbName(DBCursor.getStringColumn(c, "fileThumbName"));
        result.setFromDisableStatus(DBCursor.getIntColumn(c, "fromDisableStatus"));
        result.setTranslateStatus(DBCursor.getIntColumn(c, "translateStatus"));
        return result;
    }
}
