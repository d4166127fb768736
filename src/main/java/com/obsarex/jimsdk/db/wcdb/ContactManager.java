/*
 * Wraps the contact table with save, lookup, update and search calls keyed by friendUserUID. Every
 * write goes through insertOrReplace, so a row that collides on the table key is replaced rather
 * than duplicated, and updateContacts is just saveContacts. The list, group and keyword methods
 * all start from getAllContacts, so they see only rows with status 1, while getContact and
 * isFriend read any stored row. The single-column updates run a conditional update and change
 * nothing when no row matches the id.
 */
package com.obsarex.jimsdk.db.wcdb;

import android.text.TextUtils;

import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.DBContactEntity;
import com.obsarex.jimsdk.db.interfaces.IContactManager;
import com.tencent.wcdb.core.Database;
import com.tencent.wcdb.core.Table;
import com.tencent.wcdb.orm.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人表，按 friendUserUID 存取；ownerId 指联系人所在分组 ugUuid
 */
public class ContactManager implements IContactManager {

    public final Table<ContactEntity> table;

    public ContactManager(Database database) {
        table = database.getTable(ContactEntity.WCDB_TABLE_NAME, DBContactEntity.INSTANCE);
    }

    @Override
    public void saveContacts(List<ContactEntity> contacts) {
        // A null or empty list returns before touching the table, so no empty batch is written.
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        table.insertOrReplaceObjects(contacts);
    }

    @Override
    public void updateContacts(List<ContactEntity> contacts) {
        saveContacts(contacts);
    }

    /**
     * 好友（status 1）；聊过的非好友也存在表中，不在其列
     */
    @Override
    public List<ContactEntity> getAllContacts() {
        return table.getAllObjects(DBContactEntity.status.eq(1));
    }

    @Override
    public ContactEntity getContact(String userId) {
        // An empty or null id returns null without a query; getDisplayName, isFriend and
        // getContactsByIds treat that as not found.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // Returns one matching row, or null when no row has this id.
        return table.getFirstObject(DBContactEntity.friendUserUID.eq(userId));
    }

    /**
     * 备注或昵称，不是联系人时为空串
     */
    @Override
    public String getDisplayName(String userId) {
        ContactEntity contact = getContact(userId);
        return contact == null ? "" : contact.getNickNameOrRemark();
    }

    @Override
    public void insertContact(ContactEntity contact) {
        if (contact != null) {
            table.insertOrReplaceObject(contact);
        }
    }

    @Override
    public void updateContactStatus(String userId, int status) {
        // Writes the onlineStatus column, not status, so friendship as seen by isFriend and
        // getAllContacts does not change.
        table.updateValue(status, DBContactEntity.onlineStatus, DBContactEntity.friendUserUID.eq(userId));
    }

    @Override
    public void updateAvatar(String userId, String avatarUrl) {
        table.updateValue(avatarUrl, DBContactEntity.avatar, DBContactEntity.friendUserUID.eq(userId));
    }

    /**
     * 更新备注，并按新的显示名重新生成拼音
     */
    @Override
    public void updateRemark(String userId, String remark) {
        // Reads, edits and writes back the whole row because generatePy must run on the new
        // remark; a single-column update would leave the pinyin from the old name. If the user has
        // no row, nothing is written.
        ContactEntity contact = getContact(userId);
        if (contact == null) {
            return;
        }
        contact.setRemarks(remark);
        contact.generatePy();
        table.insertOrReplaceObject(contact);
    }

    @Override
    public void deleteContact(String userId) {
        // Removes every row with this id; an unknown id deletes nothing.
        table.deleteObjects(DBContactEntity.friendUserUID.eq(userId));
    }

    @Override
    public void deleteContactsByOwner(String ownerId) {
        // Removes all contacts in that group, friends and non-friends alike.
        table.deleteObjects(DBContactEntity.ugUuid.eq(ownerId));
    }

    @Override
    public void deleteContacts(List<ContactEntity> contacts) {
        // A null list is ignored; otherwise one delete runs per entry, so a null element throws
        // after the earlier deletes are already done.
        if (contacts == null) {
            return;
        }
        for (ContactEntity contact : contacts) {
            deleteContact(contact.getFriendUserUID());
        }
    }

    /**
     * 分组内的联系人；默认分组还包含未分组的联系人
     */
    @Override
    public List<ContactEntity> getContactsByGroupId(String groupId, boolean isDefault) {
        // Filters all friends in memory. Example: groupId "g1" with isDefault true returns
        // contacts whose ugUuid is "g1", null or empty; with isDefault false only the "g1" ones.
        List<ContactEntity> result = new ArrayList<>();
        for (ContactEntity contact : getAllContacts()) {
            String ugUuid = contact.getUgUuid();
            if ((ugUuid != null && ugUuid.equals(groupId)) || (isDefault && TextUtils.isEmpty(ugUuid))) {
                result.add(contact);
            }
        }
        return result;
    }

    /**
     * 分组删除后，其中的联系人回到未分组
     */
    @Override
    public void clearSubset(String ugUuid) {
        // The cleared value counts as ungrouped in getContactsByGroupId, which checks it with
        // TextUtils.isEmpty.
        table.updateValue("", DBContactEntity.ugUuid, DBContactEntity.ugUuid.eq(ugUuid));
    }

    /**
     * 按列名更新一个字段
     */
    @Override
    public void updateContactExtra(String userId, String key, String value) {
        // Finds the column by its binding name; a key that names no field writes nothing, and the
        // value is always bound as a String.
        for (Field<ContactEntity> field : DBContactEntity.INSTANCE.allBindingFields()) {
            if (field.getName().equals(key)) {
                table.updateValue(value, field, DBContactEntity.friendUserUID.eq(userId));
                return;
            }
        }
    }

    @Override
    public void updateNameAndPinyin(String userId, String name, String pinyin) {
        // Two statements on the same row; the caller supplies the pinyin, which is not computed
        // here as it is in updateRemark.
        table.updateValue(name, DBContactEntity.nickname, DBContactEntity.friendUserUID.eq(userId));
        table.updateValue(pinyin, DBContactEntity.pinyin, DBContactEntity.friendUserUID.eq(userId));
    }

    @Override
    public boolean isFriend(String other) {
        ContactEntity contact = getContact(other);
        // Only status 1 counts; a stored non-friend row gives false.
        return contact != null && contact.getStatus() == 1;
    }

    /**
     * 按昵称、备注、用户名、拼音或简拼包含关键字查找；queryAll 为 false 时不含已停用账号
     */
    @Override
    public List<ContactEntity> queryContacts(String keywords, boolean queryAll) {
        List<ContactEntity> result = new ArrayList<>();
        if (TextUtils.isEmpty(keywords)) {
            return result;
        }
        // The key and every field are lowercased, so matching ignores case: key "Ab" becomes "ab"
        // and matches nickname "cAB" as "cab".
        String key = keywords.toLowerCase();
        for (ContactEntity contact : getAllContacts()) {
            if (!queryAll && contact.isStatusDisabled()) {
                continue;
            }
            if (contains(contact.getNickname(), key) || contains(contact.getRemarks(), key)
                    || contains(contact.getUserName(), key) || contains(contact.getPinyin(), key)
                    || contains(contact.getJianpin(), key)) {
                result.add(contact);
            }
        }
        return result;
    }

    @Override
    public List<ContactEntity> getContactsByIds(List<String> toList) {
        // Keeps the input order, drops ids that are empty or have no row, and repeats an entry for
        // a repeated id.
        List<ContactEntity> result = new ArrayList<>();
        if (toList == null) {
            return result;
        }
        for (String id : toList) {
            ContactEntity contact = getContact(id);
            if (contact != null) {
                result.add(contact);
            }
        }
        return result;
    }

    /**
     * A null field never matches.
     */
    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase().contains(key);
    }
}
