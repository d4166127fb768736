/*
 * Binds the seven SensitiveWordEntity columns to WCDB fields through one shared binding object,
 * and id is the only column created with the flag set to true.
 */
package com.obsarex.jimsdk.db.entity;

import com.tencent.wcdb.orm.Field;
import com.tencent.wcdb.orm.TableBinding;

/**
 * SensitiveWordEntity 与表列的映射（WCDB 由实体生成）
 */
public final class DBSensitiveWordEntity extends TableBinding<SensitiveWordEntity> {
    /**
     * Must stay above the field constants: static initializers run in order, and each field is
     * created through INSTANCE, which would still be null if declared later.
     */
    public static final DBSensitiveWordEntity INSTANCE = new DBSensitiveWordEntity();
    public static final Field<SensitiveWordEntity> id = INSTANCE.field("id", true);
    public static final Field<SensitiveWordEntity> filterType = INSTANCE.field("filterType", false);
    public static final Field<SensitiveWordEntity> sceneType = INSTANCE.field("sceneType", false);
    public static final Field<SensitiveWordEntity> server = INSTANCE.field("server", false);
    public static final Field<SensitiveWordEntity> status = INSTANCE.field("status", false);
    public static final Field<SensitiveWordEntity> updateTime = INSTANCE.field("updateTime", false);
    public static final Field<SensitiveWordEntity> wordText = INSTANCE.field("wordText", false);

    private DBSensitiveWordEntity() {
        super(SensitiveWordEntity.class);
    }
}
