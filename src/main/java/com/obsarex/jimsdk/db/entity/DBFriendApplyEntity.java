/*
 * Maps FriendApplyEntity to its table for WCDB. applyId is the one column passed true, with four
 * more columns beside it.
 */
package com.obsarex.jimsdk.db.entity;

import com.tencent.wcdb.orm.Field;
import com.tencent.wcdb.orm.TableBinding;

/**
 * FriendApplyEntity 与表列的映射（WCDB 由实体生成）
 */
public final class DBFriendApplyEntity extends TableBinding<FriendApplyEntity> {
    /**
     * Declared before the fields, because their initializers call INSTANCE.field in textual order.
     */
    public static final DBFriendApplyEntity INSTANCE = new DBFriendApplyEntity();
    public static final Field<FriendApplyEntity> applyId = INSTANCE.field("applyId", true);
    public static final Field<FriendApplyEntity> applyStatus = INSTANCE.field("applyStatus", false);
    public static final Field<FriendApplyEntity> applyTime = INSTANCE.field("applyTime", false);
    public static final Field<FriendApplyEntity> isRead = INSTANCE.field("isRead", false);
    public static final Field<FriendApplyEntity> latestUpdateTime = INSTANCE.field("latestUpdateTime", false);

    private DBFriendApplyEntity() {
        super(FriendApplyEntity.class);
    }
}
