/*
 * Pairs a chat id with an fp string as one row and holds no other fields or logic. It does not
 * override equals, so two instances holding the same values are still distinct objects to Java
 * collections.
 */
package com.obsarex.jimsdk.db.entity;

public class MessageTempEntity {
    String chatId;
    String fp;

    public static final String WCDB_TABLE_NAME = "message_temp";

    public MessageTempEntity() {
    }

    public MessageTempEntity(String chatId, String fp) {
        this.chatId = chatId;
        this.fp = fp;
    }

    public String getChatId() {
        return chatId;
    }

    public String getFp() {
        return fp;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setFp(String fp) {
        this.fp = fp;
    }
}
