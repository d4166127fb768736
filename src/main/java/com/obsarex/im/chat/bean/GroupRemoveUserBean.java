package com.obsarex.im.chat.bean;

import java.util.List;

/**
 * Content of the system message that removes members from a group.
 */
public class GroupRemoveUserBean {
    private List<String> userIds;

    public List<String> getUserIds() {
        return userIds;
    }
}
