/*
 * Holds the five text fields of one notice, each set through a setter. Every getter returns an
 * empty string in place of null, while toString prints the raw fields and shows null for unset
 * ones.
 */
package com.owen.im.internal.model.message;

public class ShockMsgContent {//群闪
    /**
     * These fields have package access, so code in the same package can read them directly and get
     * null, bypassing the getters' empty-string default.
     */
    String bubble_message;//气泡消息
    String top_message;//头部消息
    String group_name;//群名称
    String owner_name;//跳转消息发起人 昵称
    String group_id;//跳转群id

    /**
     * Leaves every field null until a setter or a reflective reader fills it.
     */
    public ShockMsgContent() {
    }

    public String getBubble_message() {
        return bubble_message == null ? "" : bubble_message;
    }

    public String getGroup_id() {
        return group_id == null ? "" : group_id;
    }

    public String getGroup_name() {
        return group_name == null ? "" : group_name;
    }

    public String getOwner_name() {
        return owner_name == null ? "" : owner_name;
    }

    public String getTop_message() {
        return top_message == null ? "" : top_message;
    }

    public void setBubble_message(String bubble_message) {
        this.bubble_message = bubble_message;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public void setTop_message(String top_message) {
        this.top_message = top_message;
    }

    @Override
    public String toString() {
        return "ShockMsgContent{" +
                "bubble_message='" + bubble_message + '\'' +
                ", top_message='" + top_message + '\'' +
                ", group_name='" + group_name + '\'' +
                ", owner_name='" + owner_name + '\'' +
                ", group_id='" + group_id + '\'' +
                '}';
    }
}
