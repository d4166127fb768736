/*
 * Maps MessageTempEntity to the message_temp table created by DbManager, with fp as the column
 * passed true and chatId beside it.
 */
package com.obsarex.jimsdk.db.entity;

import com.tencent.wcdb.orm.Field;
import com.tencent.wcdb.orm.TableBinding;

/**
 * MessageTempEntity 与表列的映射（WCDB 由实体生成）
 */
public final class DBMessageTempEntity extends TableBinding<MessageTempEntity> {
    public static final DBMessageTempEntity INSTANCE = new DBMessageTempEntity();
    public static final Field<MessageTempEntity> fp = INSTANCE.field("fp", true);
    public static final Field<MessageTempEntity> chatId = INSTANCE.field("chatId", false);

    private DBMessageTempEntity() {
        super(MessageTempEntity.class);
    }
}
