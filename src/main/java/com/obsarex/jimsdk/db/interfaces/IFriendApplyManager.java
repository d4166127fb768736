/*
 * Contract for storing friend applications, reading them back as a string-keyed map, counting
 * unread ones, and setting one application's status, where the status comes before the id.
 */
package com.obsarex.jimsdk.db.interfaces;

import com.obsarex.jimsdk.db.entity.FriendApplyEntity;

import java.util.List;
import java.util.Map;

public interface IFriendApplyManager {
    void saveFriendApply(FriendApplyEntity entity);
    void saveFriendApplies(List<FriendApplyEntity> friendApplies);
    Map<String, FriendApplyEntity> getAllFriendApplies();
    int getUnreadCount();
    void updateApplyStatus(int applyStatus, String applyId);
}
