/*
 * Plain row object for the friend_apply table, filled through the no-argument constructor and its
 * package-private fields; @Keep stops code shrinking from removing or renaming them.
 */
package com.obsarex.jimsdk.db.entity;

import androidx.annotation.Keep;

/**
 * 好友申请，按申请人 id 存储
 */
@Keep
public class FriendApplyEntity {

    /**
     * Table name that FriendApplyManager passes to Database.getTable.
     */
    public static final String WCDB_TABLE_NAME = "friend_apply";

    // 申请人 id
    String applyId;
    // 申请状态：0 待处理
    int applyStatus;
    // 申请时间
    String applyTime;
    // 是否已读：0 未读
    int isRead;
    // 最后更新时间（增量同步的游标）
    String latestUpdateTime;

    public FriendApplyEntity() {
    }

    /**
     * Leaves latestUpdateTime null; this class has no setter for it.
     */
    public FriendApplyEntity(String applyId, int applyStatus, String applyTime, int isRead) {
        this.applyId = applyId;
        this.applyStatus = applyStatus;
        this.applyTime = applyTime;
        this.isRead = isRead;
    }

    public String getApplyId() {
        return applyId;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getLatestUpdateTime() {
        return latestUpdateTime;
    }
}
