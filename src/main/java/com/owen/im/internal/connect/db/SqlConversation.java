/*
 * Reads and writes the conversation table as ConversationEntity objects on top of the DBSql
 * helpers. Every read goes through queryList, which selects rowid as id plus all columns and, for
 * rows that name a last message, loads that message through core's DB manager. Writes either
 * replace a whole row through insertOrUpdate, built by toContentValues, or change single columns
 * matched on peerUid and then re-read the row. New messages reach the table through
 * updateSingleConversation and updateGroupConversation, which share updateWithMessage.
 */
package com.owen.im.internal.connect.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.tool.TimeUtils;
import com.owen.im.logger.SDKLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话表（conversation）操作类：增删查改。表结构见 assets/sql。
 */
public class SqlConversation extends DBSql {
    public static final String TABLE = "conversation";
    /**
     * Pinned rows sort first, larger pinnedTime first, and the newest dialogTime leads within the
     * same pinnedTime, so a row with pinnedTime 0 falls below every row pinned with a positive
     * time.
     */
    private static final String ORDER = "pinnedTime DESC, dialogTime DESC";

    public SqlConversation(SQLiteDatabase database, IMCore core) {
        super(database, core);
    }

    public ConversationEntity getConversation(String peerUid) {
        if (TextUtils.isEmpty(peerUid)) return null;
        // No order or limit is given, so if several rows matched, the first one the cursor yields
        // is returned; null for an empty id or no match.
        List<ConversationEntity> list = queryList("peerUid = ?", new String[]{peerUid}, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The sign-in reminder conversation (dialog type 99), shared by every sender.
     */
    public ConversationEntity getSignInReminderConversation() {
        List<ConversationEntity> list = queryList("dialogType = ?", new String[]{"99"}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Moves the conversation's time to now (server-corrected).
     */
    public ConversationEntity updateCacheTime(String peerUid) {
        ContentValues cv = new ContentValues();
        // The new time comes from TimeUtils.nextUniqueTimestamp rather than from a message, and
        // the row is re-read afterwards, so null comes back when peerUid has no row.
        cv.put("dialogTime", TimeUtils.nextUniqueTimestamp());
        update(TABLE, cv, "peerUid = ?", new String[]{peerUid});
        return getConversation(peerUid);
    }

    public List<ConversationEntity> getAll() {
        return queryList(null, null, ORDER, null);
    }

    public int getCount() {
        // count(*) always yields one row, and the null and empty checks give 0 if the query
        // returned no cursor.
        Cursor c = rawQueryWithArgs("select count(*) from " + TABLE, null);
        try {
            return c != null && c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            closeCursor(c);
        }
    }

    /**
     * One page in time order, newest first, after the row (lastId, startSeq): keyset paging on
     * dialog time and row id.
     */
    public List<ConversationEntity> getPage(long lastId, int count, long startSeq) {
        // startSeq is compared with dialogTime and lastId with rowid, and a negative lastId
        // becomes Long.MAX_VALUE so every row at that time qualifies. Example: startSeq 1000 and
        // lastId -1 return rows before 1000 plus all rows at exactly 1000. Passing the last
        // returned row's id and dialogTime next continues after it without skipping or repeating
        // rows that share a time.
        return queryList("dialogTime < ? or (dialogTime = ? and rowid < ?)",
                new String[]{String.valueOf(startSeq), String.valueOf(startSeq), String.valueOf(lastId < 0 ? Long.MAX_VALUE : lastId)},
                "dialogTime DESC, rowid DESC", String.valueOf(count));
    }

    public List<ConversationEntity> loadRecentConversations(int limit) {
        // Unlike getAll, pinnedTime is ignored and rows come purely by dialogTime.
        return queryList(null, null, "dialogTime DESC", String.valueOf(limit));
    }

    /**
     * Recent conversations that hold a message.
     */
    public List<ConversationEntity> loadRecentChatConversations(int limit) {
        // Both NULL and empty lastMsgId are excluded, so rows saved without a message never
        // appear.
        return queryList("lastMsgId is not null and lastMsgId != ''", null, "dialogTime DESC", String.valueOf(limit));
    }

    public int getAllUnReadCount() {
        // Rows with dnd set are left out of the total, and 0 is returned when the cursor gives no
        // row.
        Cursor c = rawQueryWithArgs("select sum(unReadCount) from " + TABLE + " where dnd = 0", null);
        try {
            return c != null && c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            closeCursor(c);
        }
    }

    /**
     * An entity without a peerUid is refused with -1 before anything is written. synchronized
     * serializes whole-row writes made through this instance.
     */
    public synchronized long insertOrUpdate(ConversationEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getPeerUid())) return -1;
        return insertOrReplace(TABLE, toContentValues(entity));
    }

    public int delete(String peerUid) {
        return delete(TABLE, "peerUid = ?", new String[]{peerUid});
    }

    public ConversationEntity updateReadTag(String peerUid, int readTag) {
        // A readTag of 0 also clears unReadCount first, and any other value leaves the count as it
        // is. The result is that of the readTag update, so it is null when no row has this
        // peerUid.
        if (readTag == 0) updateColumn(peerUid, "unReadCount", 0);   // read: nothing left unread
        return updateColumn(peerUid, "readTag", readTag);
    }

    public ConversationEntity updateDnd(String peerUid, boolean dnd) {
        return updateColumn(peerUid, "dnd", dnd ? 1 : 0);
    }

    public ConversationEntity updatePinnedTime(String peerUid, long pinnedTime) {
        ContentValues cv = new ContentValues();
        cv.put("pinnedTime", pinnedTime);
        update(TABLE, cv, "peerUid = ?", new String[]{peerUid});
        return getConversation(peerUid);
    }

    public ConversationEntity updateUnReadCount(String peerUid, int count) {
        return updateColumn(peerUid, "unReadCount", count);
    }

    public String getDraft(String peerUid) {
        ConversationEntity entity = getConversation(peerUid);
        // The empty string comes back only when the row is missing; a row whose draft column is
        // NULL still yields null.
        return entity == null ? "" : entity.getDraft();
    }

    public ConversationEntity updateDraft(String peerUid, String draft) {
        ContentValues cv = new ContentValues();
        cv.put("draft", draft);
        update(TABLE, cv, "peerUid = ?", new String[]{peerUid});
        return getConversation(peerUid);
    }

    /**
     * Sets the shown name and avatar; an empty value keeps the stored one.
     */
    public ConversationEntity updateConversationInfo(String peerUid, String name, String avatar) {
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(name)) cv.put("userName", name);
        if (!TextUtils.isEmpty(avatar)) cv.put("avatar", avatar);
        // With both values empty nothing is written, yet the current row is still returned.
        if (cv.size() > 0) update(TABLE, cv, "peerUid = ?", new String[]{peerUid});
        return getConversation(peerUid);
    }

    public ConversationEntity updateGroupConversation(MsgBean msgBean, String peerUid, String name, String avatar, boolean isUnread) {
        // Passes dialogType 1, which updateWithMessage applies only when it has to create the row.
        return updateWithMessage(msgBean, peerUid, 1, name, avatar, isUnread);
    }

    public ConversationEntity updateSingleConversation(MsgBean msgBean, String peerUid, String name, String avatar, boolean isUnread) {
        return updateWithMessage(msgBean, peerUid, 0, name, avatar, isUnread);
    }

    /**
     * Puts a new message on the conversation (creating the row when missing): time, last id, and
     * one more unread when it counts as unread.
     */
    private ConversationEntity updateWithMessage(MsgBean msgBean, String peerUid, int dialogType, String name, String avatar, boolean isUnread) {
        ConversationEntity entity = getConversation(peerUid);
        // A missing row is built in memory only and reaches the table through insertOrUpdate
        // below. An existing row keeps its dialogType even if the caller's type differs.
        if (entity == null) {
            entity = new ConversationEntity();
            entity.setPeerUid(peerUid);
            entity.setDialogType(dialogType);
        }
        if (!TextUtils.isEmpty(name)) entity.setUserName(name);
        if (!TextUtils.isEmpty(avatar)) entity.setAvatar(avatar);
        // Without a message the time and last id stay as they were, but an unread mark is still
        // counted.
        if (msgBean != null) {
            entity.setLastMessage(msgBean);
            entity.setLastMsgId(msgBean.getsMsgId());
            entity.setDialogTime(msgBean.getLocalSendTime());
        }
        // Example: a row with unReadCount 3 and isUnread true is saved with 4.
        if (isUnread) entity.setUnReadCount(entity.getUnReadCount() + 1);
        // The whole row is rewritten from the entity. The object returned is the in-memory one, so
        // a newly created row comes back with id 0, since the insert's result is not read back.
        insertOrUpdate(entity);
        return entity;
    }

    private ConversationEntity updateColumn(String peerUid, String column, int value) {
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        int rows = update(TABLE, cv, "peerUid = ?", new String[]{peerUid});
        // Returns null when no row matched, so callers can tell an unknown peerUid apart.
        return rows > 0 ? getConversation(peerUid) : null;
    }

    /**
     * Every column except rowid is written, so a null field in the entity stores NULL. lastMessage
     * is not written here.
     */
    private ContentValues toContentValues(ConversationEntity e) {
        ContentValues cv = new ContentValues();
        cv.put("peerUid", e.getPeerUid());
        cv.put("dialogType", e.getDialogType());
        cv.put("userName", e.getUserName());
        cv.put("avatar", e.getAvatar());
        cv.put("pinnedTime", e.getPinnedTime());
        cv.put("dnd", e.isDnd() ? 1 : 0);
        cv.put("dialogTime", e.getDialogTime());
        cv.put("unReadCount", e.getUnReadCount());
        cv.put("readTag", e.getReadTag());
        cv.put("lastMsgId", e.getLastMsgId());
        cv.put("draft", e.getDraft());
        return cv;
    }

    private List<ConversationEntity> queryList(String where, String[] args, String orderBy, String limit) {
        List<ConversationEntity> list = new ArrayList<>();
        Cursor c = null;
        try {
            // rowid is aliased to id because * does not include it, and the entity's id is read
            // from that alias.
            c = queryWithLimit(TABLE, new String[]{"rowid AS id", "*"}, where, args, null, null, orderBy, limit);
            while (c != null && c.moveToNext()) {
                ConversationEntity e = new ConversationEntity();
                e.setId(DBCursor.getLongColumn(c, "id"));
                e.setPeerUid(DBCursor.getStringColumn(c, "peerUid"));
                e.setDialogType(DBCursor.getIntColumn(c, "dialogType"));
                e.setUserName(DBCursor.getStringColumn(c, "userName"));
                e.setAvatar(DBCursor.getStringColumn(c, "avatar"));
                e.setPinnedTime(DBCursor.getLongColumn(c, "pinnedTime"));
                // Only a stored 1 reads as true; any other stored number is false.
                e.setDnd(DBCursor.getIntColumn(c, "dnd") == 1);
                e.setDialogTime(DBCursor.getLongColumn(c, "dialogTime"));
                e.setUnReadCount(DBCursor.getIntColumn(c, "unReadCount"));
                e.setReadTag(DBCursor.getIntColumn(c, "readTag"));
                e.setLastMsgId(DBCursor.getStringColumn(c, "lastMsgId"));
                e.setDraft(DBCursor.getStringColumn(c, "draft"));
                // the row's last message, kept in its own table, goes with it (the list previews it)
                if (!TextUtils.isEmpty(e.getLastMsgId())) {
                    e.setLastMessage(core.getDbManager().getSqlConversationLastMessage().getMsgBean(e.getPeerUid()));
                }
                list.add(e);
            }
        } catch (Exception ex) {
            // An exception stops the scan, and the rows built before it are still returned, so the
            // list is never null.
            SDKLogger.e("query conversation error, e= " + ex);
        } finally {
            closeCursor(c);
        }
        return list;
    }
}
