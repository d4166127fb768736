/*
 * Maps GroupListEntity to its table for WCDB, with groupId as the column passed true. The pinyin
 * and word columns hold the values SortComparator reads through the entity's getters.
 */
package com.obsarex.jimsdk.db.entity;

import com.tencent.wcdb.orm.Field;
import com.tencent.wcdb.orm.TableBinding;

/**
 * GroupListEntity 与表列的映射（WCDB 由实体生成）
 */
public final class DBGroupListEntity extends TableBinding<GroupListEntity> {
    /**
     * Must stay above the Field declarations, whose static initializers call it in textual order.
     */
    public static final DBGroupListEntity INSTANCE = new DBGroupListEntity();
    public static final Field<GroupListEntity> groupId = INSTANCE.field("groupId", true);
    public static final Field<GroupListEntity> groupName = INSTANCE.field("groupName", false);
    public static final Field<GroupListEntity> groupAvatar = INSTANCE.field("groupAvatar", false);
    public static final Field<GroupListEntity> groupStatus = INSTANCE.field("groupStatus", false);
    public static final Field<GroupListEntity> leaveGroupStatus = INSTANCE.field("leaveGroupStatus", false);
    public static final Field<GroupListEntity> pinyin = INSTANCE.field("pinyin", false);
    public static final Field<GroupListEntity> word = INSTANCE.field("word", false);
    public static final Field<GroupListEntity> jianpin = INSTANCE.field("jianpin", false);
    public static final Field<GroupListEntity> msgNoPromt = INSTANCE.field("msgNoPromt", false);
    public static final Field<GroupListEntity> msgTop = INSTANCE.field("msgTop", false);

    private DBGroupListEntity() {
        super(GroupListEntity.class);
    }
}
