/*
 * Holds the group-send recipients in one shared instance so two screens can pass them without
 * arguments. The sending screen stores preselected ids with setSelectedIds, and the picker reads
 * them. The picker then stores its picks with setResult, which the sender reads through
 * getResultList. Both references are kept as given and stay until replaced, so a caller wanting a
 * clean start must overwrite them.
 */
package com.obsarex.imsdk.contact.util;

import java.util.List;
import java.util.Set;

/**
 * Hands the group-send recipients between the group-send screen and the contact picker: the ids
 * to preselect going in, the picked recipients coming back.
 */
public class GroupSendTransfer {
    private static final GroupSendTransfer INSTANCE = new GroupSendTransfer();

    private Set<String> selectedIds;
    private List<ResultModel> resultList;

    public static GroupSendTransfer getInstance() {
        return INSTANCE;
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(Set<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public List<ResultModel> getResultList() {
        return resultList;
    }

    public void setResult(List<ResultModel> resultList) {
        this.resultList = resultList;
    }

    /** A picked recipient: type 306 a contact, 305 a group. */
    public static class ResultModel {
        private final int type;
        private final String id;
        private final String name;
        private final String avatar;
        private String roleName;
        private String roleNameEn;

        public ResultModel(String id, String name, String avatar, String roleName, String roleNameEn) {
            this.type = 306;
            this.id = id;
            this.name = name;
            this.avatar = avatar;
            this.roleName = roleName;
            this.roleNameEn = roleNameEn;
        }

        /**
         * The group form leaves roleName and roleNameEn null; only the contact form fills them.
         */
        public ResultModel(String groupId, String groupName, String groupAvatar) {
            this.type = 305;
            this.id = groupId;
            this.name = groupName;
            this.avatar = groupAvatar;
        }

        public int getType() { return type; }
        public String getId() { return id; }
        public String getName() { return name; }
        public String getAvatar() { return avatar; }
        public String getRoleName() { return roleName; }
        public String getRoleNameEn() { return roleNameEn; }
    }
}
