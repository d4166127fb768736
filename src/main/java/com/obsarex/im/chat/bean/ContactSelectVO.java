package com.obsarex.im.chat.bean;

import android.util.Pair;

import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One selected recipient of a group send: a contact (type 306) or a group (type 305).
 */
public class ContactSelectVO {
    public int type;
    public ContactEntity contact;
    public GroupListEntity group;

    public ContactSelectVO(ContactEntity contact) {
        this.type = 306;
        this.contact = contact;
    }

    public ContactSelectVO(GroupListEntity group) {
        this.type = 305;
        this.group = group;
    }

    /**
     * Splits the recipients into user ids (first) and group ids (second).
     */
    public static Pair<List<String>, List<String>> splitIds(List<ContactSelectVO> items) {
        List<String> userIds = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();
        if (items != null) {
            for (ContactSelectVO vo : items) {
                if (vo.type == 306) {
                    userIds.add(vo.contact.getFriendUserUID());
                } else if (vo.type == 305) {
                    groupIds.add(vo.group.getGroupId());
                }
            }
        }
        return new Pair<>(userIds, groupIds);
    }
}
