/*
 * Owns one user's SQLite database and the table helpers built on it. open closes any previous
 * database and places the file under the app's files directory in a folder named after the uid. It
 * then runs DBHelper.upgrade with the uid as the pointer key and creates every table helper over
 * the same connection; closeDb clears helper caches and releases the connection. Message reads and
 * status writes delegate to SqlMessage, adding the group-member table name for a conversation tag.
 * Several writes run inside performTransaction or performVoidTransaction from DBTransaction.
 * Conversation refreshes pick a last message and pass it through updateConversation to
 * saveConversation.
 */
package com.owen.im.internal.connect.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hjq.gson.factory.GsonFactory;
import com.drasano.Logger;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.core.model.MessageType;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.ConversationLastMsgEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.db.transaction.DBTransaction;
import com.owen.im.logger.SDKLogger;

import java.io.File;
import java.util.List;
import java.util.Set;

public class DBManager extends DBTransaction {
    public IMCore imCore;
    public DBHelper dbHelper;
    /**
     * Null whenever no database is open; isOpen reports exactly this.
     */
    public SQLiteDatabase database;
    public SqlConversation sqlConversation;
    public SqlConversationLastMessage sqlConversationLastMessage;
    public SqlGroup sqlGroup;
    public SqlGroupMember sqlGroupMember;
    public SqlMessage sqlMessage;
    public SqlRoleConfig sqlRoleConfig;


    public DBManager(IMCore imCore) {
        this.imCore = imCore;
    }

    public synchronized boolean open(Context context, String uid) {
        String path = createDbPath(context, uid);
        // Closing first releases any database opened for a previous uid before the helpers are
        // replaced.
        closeDb();
        if (!TextUtils.isEmpty(path)) {
            dbHelper = new DBHelper(context, path);
            // getWritableDatabase creates the file at the path if it does not exist yet.
            // DBHelper's version is fixed at 1, so the schema comes only from the upgrade below.
            database = dbHelper.getWritableDatabase();
            // Runs on each open, so scripts added since the last run for this uid apply before any
            // helper touches the tables.
            dbHelper.upgrade(context, database, uid);
            sqlMessage = new SqlMessage(database, imCore);
            sqlConversation = new SqlConversation(database, imCore);
            sqlConversationLastMessage = new SqlConversationLastMessage(database, imCore);
            sqlGroup = new SqlGroup(database, imCore);
            sqlGroupMember = new SqlGroupMember(database, imCore);
            sqlRoleConfig = new SqlRoleConfig(database, imCore);
        }
        SDKLogger.i("open db, path is " + path + ", result is " + isOpen());

        // Returns true whatever happened; the actual state is given by isOpen, which the log line
        // also records.
        return true;
    }

    /**
     * 刷新会话
     * 关联msgBean，设置dialogTime、lastMessage，持久化
     */
    public synchronized void refreshConversation(final ConversationEntity conversationEntity) {
        if (conversationEntity == null || TextUtils.isEmpty(conversationEntity.getPeerUid())) {
            return;
        }
        // Takes the last message from the stored last-message table, whereas
        // refreshConversationLastMsg recomputes it from the message table via getLastMessage.
        MsgBean lastMessage = getSqlConversationLastMessage().getMsgBean(conversationEntity.getPeerUid());
        updateConversation(conversationEntity, lastMessage);
    }

    /**
     * 刷新会话最后消息
     */
    public void refreshConversationLastMsg(ConversationEntity conversationEntity) {
        if (conversationEntity == null || TextUtils.isEmpty(conversationEntity.getPeerUid())) {
            return;
        }
        MsgBean sessionLastMessage = getLastMessage(conversationEntity.getPeerUid());
        updateConversation(conversationEntity, sessionLastMessage);
    }

    /**
     * Clears cached state in the message, group-member and role-config helpers; closeDb calls it
     * before the connection goes away.
     */
    public synchronized void resetSqlTables() {
        sqlMessage.clearTableCache();
        sqlGroupMember.clearCache();
        sqlRoleConfig.clearCache();
    }

    public int markTranslateStatus(final String targetId, final String clientSeq) {
        // The transaction's outcome is discarded and 0 is always returned.
        performVoidTransaction(database, () -> markTranslateFailed(targetId, clientSeq));
        return 0;
    }

    public int updateMsgStatusTx(final String targetId, final String clientSeq, final int status) {
        return performTransaction(database, () -> updateMsgStatus(targetId, clientSeq, status));
    }

    public int updateMsgExtraTx(final String targetId, final String clientSeq, final long time, final String opType, final String msgBody, final int status) {
        // The lambda passes status before time to match updateMsgExtra's parameter order, which
        // differs from this method's.
        return performTransaction(database, () -> updateMsgExtra(targetId, clientSeq, status, time, opType, msgBody));
    }

    /**
     * 获取同步的消息
     */
    public synchronized List<MsgBean> loadNewestMessages(long longFrom, long longTo, String msgEvent, int count) {
        List<MsgBean> newestMsgBeens;
        // A zero or negative count is passed on as 0; a positive count is passed unchanged.
        if (count > 0) {
            newestMsgBeens = sqlMessage.getSingleChatByTimeRange(longFrom, longTo, msgEvent, count);
        } else {
            newestMsgBeens = sqlMessage.getSingleChatByTimeRange(longFrom, longTo, msgEvent, 0);
        }
        return newestMsgBeens;
    }

    public synchronized List<MsgBean> loadMessagesBefore(long to, String conversationTag) {
        // The three history loaders run their query inside performTransaction and resolve the
        // member table name for the tag first.
        return performTransaction(database, () -> loadMessagesByTime(conversationTag,to));
    }

    public synchronized List<MsgBean> loadMessagesRange(long start, long end, String conversationTag, int lastMsg) {
        return performTransaction(database, () -> loadMessagesPage(conversationTag, lastMsg,start, end));
    }

    public synchronized List<MsgBean> loadMessagesFromTime(boolean isBefore, long time, String conversationTag) {
        return performTransaction(database, () -> loadMessagesFrom(conversationTag, isBefore, time));
    }

    public synchronized MsgBean getLastMessage(String conversationTag) {
        // Each single-message read passes the tag along with whether a member table exists for it
        // and that table's name.
        return sqlMessage.getLatestMsg(conversationTag, sqlGroupMember.isTableExist(conversationTag), sqlGroupMember.getTableName(conversationTag));
    }

    public synchronized MsgBean getMessage(String conversationTag, String clientSeq) {
        return sqlMessage.getMsgByClientSeqWithMemberInfo(conversationTag, clientSeq, sqlGroupMember.isTableExist(conversationTag), sqlGroupMember.getTableName(conversationTag));
    }

    public synchronized MsgBean getMessageBySeq(String conversationTag, String seq) {
        return sqlMessage.getMsgBySmsgIdWithHide(conversationTag, seq, sqlGroupMember.isTableExist(conversationTag), sqlGroupMember.getTableName(conversationTag));
    }

    public synchronized List<MsgBean> queryMessages(String conversationTag, String keyWord, int i, int count, Set<String> msgType) {
        // queryMessages routes to searchChatFiles and queryMessagesDesc to searchChatTexts,
        // passing i and count through.
        return sqlMessage.searchChatFiles(sqlGroupMember.isTableExist(conversationTag), conversationTag, keyWord, sqlGroupMember.getTableName(conversationTag), i, count, msgType);
    }

    public synchronized List<MsgBean> queryMessagesDesc(String conversationTag, String keyWord, int i, int count, Set<String> msgType) {
        return sqlMessage.searchChatTexts(sqlGroupMember.isTableExist(conversationTag), conversationTag, keyWord, sqlGroupMember.getTableName(conversationTag), i, count, msgType);
    }


    public SqlConversation getConversationDao() {
        return sqlConversation;
    }

    public synchronized void closeDb() {
        if (dbHelper != null) {
            resetSqlTables();
            // database is cleared before closing, so isOpen already reports false even if
            // dbHelper.close throws. The finally block drops the helper in every case.
            database = null;
            try {
                dbHelper.close();
            } catch (Exception e) {
                Logger.logMessageTrace("关闭数据库时发生异常：" + e);
            } finally {
                dbHelper = null;
            }
        }
        SDKLogger.i("closeDB, result is " + isOpen());
    }

    public boolean isOpen() {
        return database != null;
    }

    public void updateConversation(ConversationEntity conversationEntity, MsgBean msgBean) {
        if (conversationEntity == null || TextUtils.isEmpty(conversationEntity.getPeerUid())) {
            return;
        }
        // With no message, the conversation's last-message fields are cleared and saveConversation
        // deletes its last-message row.
        if (msgBean == null) {
            conversationEntity.setLastMsgId(null);
            conversationEntity.setLastMessage(null);
            saveConversation(conversationEntity, null);
            return;
        }
        conversationEntity.setLastMessage(msgBean);
        conversationEntity.setLastMsgId(msgBean.getsMsgId());
        conversationEntity.setDialogTime(msgBean.getLocalSendTime());
        // Copies the message by serializing it to JSON and reading it back as
        // ConversationLastMsgEntity, so fields carry over where JSON names match.
        ConversationLastMsgEntity conversationLastMessage = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(msgBean), ConversationLastMsgEntity.class);
        saveConversation(conversationEntity, conversationLastMessage);
    }

    /**
     * Writes the translated content and status to both the message table and the conversation's
     * last-message copy so the two agree. updateMsgTranslateStatus does the same with status only,
     * passing null content.
     */
    public void updateMsgTranslate(MsgBean msgBean) {
        sqlMessage.updateMsgTranslate(msgBean.getTargetId(), msgBean.getClientSeq(), msgBean.getContent(), msgBean.getTranslateStatus());
        sqlConversationLastMessage.updateTranslateStatus(msgBean.getTargetId(), msgBean.getClientSeq(), msgBean.getContent(), msgBean.getTranslateStatus());

    }

    public void updateMsgTranslateStatus(MsgBean msgBean) {
        sqlMessage.updateMsgTranslateStatus(msgBean.getTargetId(), msgBean.getClientSeq(), msgBean.getTranslateStatus());
        sqlConversationLastMessage.updateTranslateStatus(msgBean.getTargetId(), msgBean.getClientSeq(), null, msgBean.getTranslateStatus());
    }

    public synchronized SqlGroup getGroupDao() {
        return sqlGroup;
    }

    public synchronized SqlGroupMember getGroupMemberDao() {
        return sqlGroupMember;
    }

    public SqlConversationLastMessage getSqlConversationLastMessage() {
        return sqlConversationLastMessage;
    }

    public synchronized SqlMessage getMessageDao() {
        return sqlMessage;
    }

    public SqlRoleConfig getRoleConfigDao() {
        return sqlRoleConfig;
    }

    /**
     * 保存会话
     */
    public final synchronized void saveConversation(ConversationEntity conversationEntity, ConversationLastMsgEntity conversationLastMsgEntity) {
        if (conversationEntity == null || TextUtils.isEmpty(conversationEntity.getPeerUid())) {
            return;
        }
        getConversationDao().insertOrUpdate(conversationEntity);
        if (conversationLastMsgEntity == null) {
            // With no last message, the stored row for this peer is deleted inside a transaction.
            // Otherwise the entity gets this conversation's peer uid and is saved through
            // saveAsync.
            performVoidTransaction(database, () -> deleteConversationLastMsg(conversationEntity));
        } else {
            conversationLastMsgEntity.setPeerUid(conversationEntity.getPeerUid());
            getSqlConversationLastMessage().saveAsync(conversationLastMsgEntity);
        }
    }

    public final Void markTranslateFailed(String targetId, String msgLsrID) throws Exception {
        MsgBean msg = sqlMessage.getMsgByClientSeq(targetId, msgLsrID);
        // Only own messages of text or at type qualify; other messages and a missing message are
        // left untouched, and the method returns null.
        if (msg != null && msg.isMeSend()) {
            boolean valid = msg.getMessageType() == MessageType.TYPE_TEXT || msg.getMessageType() == MessageType.TYPE_AT;
            // 翻译中的消息标记为翻译失败
            if (valid && msg.getTranslateStatus() == 1) {
                sqlMessage.updateMsgTranslateStatus(targetId, msgLsrID, 3);
            }
        }
        return null;
    }

    public final Void deleteConversationLastMsg(ConversationEntity conversationEntity) throws Exception {
        getSqlConversationLastMessage().deleteByPeerUid(conversationEntity.getPeerUid());
        return null;
    }

    public final List loadMessagesByTime(String chatId, long time) throws Exception {
        // The chat id serves both as the message-table key and, through getTableName, to find the
        // member table.
        String tableName = sqlGroupMember.getTableName(chatId);
        return sqlMessage.getGroupChatHistoryAfter(time,chatId, tableName);
    }

    public final List loadMessagesPage(String memberTableName, int lastMsg, long start, long end) throws Exception {
        String tableName = sqlGroupMember.getTableName(memberTableName);
        List<MsgBean> msgBeens;
        // As in loadNewestMessages, a non-positive lastMsg is passed as 0.
        if (lastMsg > 0) {
            msgBeens = sqlMessage.getGroupChatHistory(start, end, memberTableName, tableName, lastMsg);
        } else {
            msgBeens = sqlMessage.getGroupChatHistory(start, end, memberTableName, tableName, 0);
        }
        return msgBeens;
    }

    public final List loadMessagesFrom(String memberTableName, boolean isBefore, long baseTime) throws Exception {
        String tableName = sqlGroupMember.getTableName(memberTableName);
        return sqlMessage.getGroupChatHistoryBefore(isBefore, baseTime, memberTableName, tableName);
    }

    public final Integer updateMsgExtra(final String targetId, final String clientSeq, final int newStatus, final long time, final String opType, final String msgBody) throws Exception {
        // Changes the conversation's last-message copy before the message row so both show the new
        // status. Here and in updateMsgStatus, only the message-table result is returned.
        sqlConversationLastMessage.updateSendStatus(targetId, clientSeq, newStatus);
        return sqlMessage.updateMsgLocalSendTime(targetId, clientSeq, time, opType, msgBody, newStatus);
    }

    public final Integer updateMsgStatus(final String targetId, final String clientSeq, final int newStatus) throws Exception {
        sqlConversationLastMessage.updateSendStatus(targetId, clientSeq, newStatus);
        return sqlMessage.updateMsgSendStatus(targetId, clientSeq, newStatus);
    }

    public final synchronized String createDbPath(Context context, String uid) {
        // Example: uid u1 gives the folder <files dir>/owen_im/u1 and the database file <files
        // dir>/owen_im/u1/imdb.
        String dbPath = String.format("%s/%s/%s", context.getFilesDir().getAbsolutePath(), "owen_im", uid);
        File file = new File(dbPath);
        // A failed mkdirs is only logged, and the path is returned regardless.
        if (!file.exists() && !file.mkdirs()) {
            SDKLogger.e("create db path fail");
        }
        return String.format("%s/%s", dbPath, "imdb");
    }

}
