/*
 * Contract for contact storage: bulk and single saves, lookups by user, owner, subset and id list,
 * field-level updates for status, avatar, remark, name and extras, and deletions. It declares
 * signatures only, so results such as what an unknown userId returns depend on each
 * implementation.
 */
package com.obsarex.jimsdk.db.interfaces;

import com.obsarex.jimsdk.db.entity.ContactEntity;

import java.util.List;

public interface IContactManager {
    void saveContacts(List<ContactEntity> contacts);
    void updateContacts(List<ContactEntity> contacts);
    List<ContactEntity> getAllContacts();
    ContactEntity getContact(String userId);
    String getDisplayName(String userId);
    void insertContact(ContactEntity contact);
    void updateContactStatus(String userId, int status);
    void updateAvatar(String userId, String avatarUrl);
    void updateRemark(String userId, String remark);
    void deleteContact(String userId);
    void deleteContactsByOwner(String ownerId);
    void deleteContacts(List<ContactEntity> contacts);
    List<ContactEntity> getContactsByGroupId(String groupId, boolean isDefault);
    /**
     * Takes a ugUuid, the same key SubsetEntity uses for equality.
     */
    void clearSubset(String ugUuid);
    void updateContactExtra(String userId, String key, String value);

    void updateNameAndPinyin(String userId, String name, String pinyin);

    boolean isFriend(String other);

    List<ContactEntity> queryContacts(String keywords, boolean queryAll);

    List<ContactEntity> getContactsByIds(List<String> toList);
}
