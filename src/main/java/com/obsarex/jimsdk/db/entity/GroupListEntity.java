/*
 * Holds one row of the group list: a group's id, name, avatar, status flags, mute and pin
 * settings, plus three search fields derived from the name. generatePy fills those search fields
 * from groupName, so it has to run after setGroupName and again after any rename, or pinyin, word
 * and jianpin keep describing the old name. Identity is the group id alone: equals and hashCode
 * ignore every other field, so a renamed copy still counts as the same entry in hash-based
 * collections.
 */
package com.obsarex.jimsdk.db.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.obsarex.jimsdk.utils.PinYinStringHelper;

import java.util.Objects;

/**
 * 群列表模型
 */
@Keep
public class GroupListEntity {

    // 群id
    String groupId;
    // 群组名称
    String groupName;
    // 群组图标
    String groupAvatar;
    // 群组状态
    int groupStatus;
    // 成员是否离开当前群
    int leaveGroupStatus;
    // 拼音
    String pinyin;
    // 首字母
    String word;
    // 简拼
    String jianpin;
    // 新消息免打扰
    int msgNoPromt;
    // 置顶
    int msgTop;

    public static final String WCDB_TABLE_NAME = "group_list";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupListEntity that = (GroupListEntity) o;
        // Only groupId decides equality, so two instances whose ids are both null are equal to
        // each other.
        return Objects.equals(groupId, that.groupId);
    }

    /**
     * 生成拼音
     */
    public void generatePy() {
        // Each field is assigned in turn, so if a helper call throws, the fields already set keep
        // their new values and only those still null or empty get the fallbacks below; e.g. if
        // getFirstLetter throws, pinyin keeps its converted text while word becomes "#" unless it
        // already held text.
        try {
            String groupName = this.groupName;
            this.pinyin = PinYinStringHelper.toPinyin(groupName);
            this.word = PinYinStringHelper.getFirstLetter(groupName);
            this.jianpin = PinYinStringHelper.toJianpin(groupName);
        } catch (Exception e) {
            if (TextUtils.isEmpty(this.pinyin)) {
                this.pinyin = "9";
            }
            if (TextUtils.isEmpty(this.word)) {
                this.word = "#";
            }
            if (TextUtils.isEmpty(this.jianpin)) {
                this.jianpin = "9";
            }
        }
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public String getJianpin() {
        return jianpin;
    }

    public int getLeaveGroupStatus() {
        return leaveGroupStatus;
    }

    public int getMsgNoPromt() {
        return msgNoPromt;
    }

    public int getMsgTop() {
        return msgTop;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getWord() {
        return word;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals by hashing groupId alone; a null id hashes to 0.
        return groupId != null ? groupId.hashCode() : 0;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setJianpin(String jianpin) {
        this.jianpin = jianpin;
    }

    public void setLeaveGroupStatus(int leaveGroupStatus) {
        this.leaveGroupStatus = leaveGroupStatus;
    }

    public void setMsgNoPromt(int msgNoPromt) {
        this.msgNoPromt = msgNoPromt;
    }

    public void setMsgTop(int msgTop) {
        this.msgTop = msgTop;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
