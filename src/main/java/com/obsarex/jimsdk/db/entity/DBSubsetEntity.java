/*
 * Binds the six SubsetEntity columns to WCDB fields through one privately constructed binding
 * object, and ugUuid is the only column created with the flag set to true.
 */
package com.obsarex.jimsdk.db.entity;

import com.tencent.wcdb.orm.Field;
import com.tencent.wcdb.orm.TableBinding;

/**
 * SubsetEntity 与表列的映射（WCDB 由实体生成）
 */
public final class DBSubsetEntity extends TableBinding<SubsetEntity> {
    /**
     * Declared first because every field below is created through INSTANCE while the class
     * initializes, so it must already exist.
     */
    public static final DBSubsetEntity INSTANCE = new DBSubsetEntity();
    public static final Field<SubsetEntity> ugUuid = INSTANCE.field("ugUuid", true);
    public static final Field<SubsetEntity> ugName = INSTANCE.field("ugName", false);
    public static final Field<SubsetEntity> ugOrder = INSTANCE.field("ugOrder", false);
    public static final Field<SubsetEntity> ugType = INSTANCE.field("ugType", false);
    public static final Field<SubsetEntity> ugUpdateDateTime = INSTANCE.field("ugUpdateDateTime", false);
    public static final Field<SubsetEntity> delFlag = INSTANCE.field("delFlag", false);

    private DBSubsetEntity() {
        super(SubsetEntity.class);
    }
}
