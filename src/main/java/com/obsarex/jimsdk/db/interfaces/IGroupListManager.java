/*
 * Contract for persisting GroupListEntity rows: batch and single saves, batch updates, lookups by
 * id, id list or keyword, and deletion by id or by a list of entities.
 */
package com.obsarex.jimsdk.db.interfaces;

import com.obsarex.jimsdk.db.entity.GroupListEntity;

import java.util.List;

public interface IGroupListManager {
    void saveGroups(List<GroupListEntity> groups);
    void saveGroup(GroupListEntity entity);
    void updateGroups(List<GroupListEntity> groupList);
    List<GroupListEntity> getAllGroups();
    GroupListEntity getGroup(String groupId);
    void deleteGroup(String groupId);
    void deleteGroups(List<GroupListEntity> groups);
    List<GroupListEntity> getGroupsByKeyword(String keywords);
    List<GroupListEntity> getGroupsByIds(List<String> toList);
}
