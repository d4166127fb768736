/*
 * Maps ContactEntity's fields to contact table columns for WCDB, one static Field per column.
 * friendUserUID is the only column passed true.
 */
package com.obsarex.jimsdk.db.entity;

import com.tencent.wcdb.orm.Field;
import com.tencent.wcdb.orm.TableBinding;

/**
 * ContactEntity 与表列的映射（WCDB 由实体生成）
 */
public final class DBContactEntity extends TableBinding<ContactEntity> {
    /**
     * INSTANCE must be declared first. The static Field initializers run in textual order and call
     * INSTANCE.field, so moving INSTANCE below them would make them run on null.
     */
    public static final DBContactEntity INSTANCE = new DBContactEntity();
    /**
     * This is the same id that ContactEntity's equals relies on.
     */
    public static final Field<ContactEntity> friendUserUID = INSTANCE.field("friendUserUID", true);
    /**
     * The strings repeat the entity's field names exactly, including the spelling msgNoPromt, so
     * renaming a field in ContactEntity means editing its string here.
     */
    public static final Field<ContactEntity> userName = INSTANCE.field("userName", false);
    public static final Field<ContactEntity> nickname = INSTANCE.field("nickname", false);
    public static final Field<ContactEntity> remarks = INSTANCE.field("remarks", false);
    public static final Field<ContactEntity> descRemark = INSTANCE.field("descRemark", false);
    public static final Field<ContactEntity> avatar = INSTANCE.field("avatar", false);
    public static final Field<ContactEntity> headWearUrl = INSTANCE.field("headWearUrl", false);
    public static final Field<ContactEntity> pinyin = INSTANCE.field("pinyin", false);
    public static final Field<ContactEntity> jianpin = INSTANCE.field("jianpin", false);
    public static final Field<ContactEntity> word = INSTANCE.field("word", false);
    public static final Field<ContactEntity> ugUuid = INSTANCE.field("ugUuid", false);
    public static final Field<ContactEntity> roleId = INSTANCE.field("roleId", false);
    public static final Field<ContactEntity> roleName = INSTANCE.field("roleName", false);
    public static final Field<ContactEntity> roleNameEn = INSTANCE.field("roleNameEn", false);
    public static final Field<ContactEntity> userType = INSTANCE.field("userType", false);
    public static final Field<ContactEntity> msgNoPromt = INSTANCE.field("msgNoPromt", false);
    public static final Field<ContactEntity> msgTop = INSTANCE.field("msgTop", false);
    public static final Field<ContactEntity> pinnedTime = INSTANCE.field("pinnedTime", false);
    public static final Field<ContactEntity> onlineStatus = INSTANCE.field("onlineStatus", false);
    public static final Field<ContactEntity> status = INSTANCE.field("status", false);
    public static final Field<ContactEntity> disableStatus = INSTANCE.field("disableStatus", false);
    public static final Field<ContactEntity> userSessionStatus = INSTANCE.field("userSessionStatus", false);
    public static final Field<ContactEntity> canMsgTime = INSTANCE.field("canMsgTime", false);

    /**
     * Private, so INSTANCE is the only binding.
     */
    private DBContactEntity() {
        super(ContactEntity.class);
    }
}
