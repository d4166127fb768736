/*
 * System message content stored as JSON through Gson: whether to display it, the users it involves
 * and a free-form extra string. fromJson and toJson convert whole objects, answering empty input
 * with null and a null object with an empty string. The single-call, group-call and group-notice
 * fields are transient, so Gson skips them in both directions; they exist only in memory through
 * their setters and are null after every fromJson.
 */
package com.owen.im.internal.model.message;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.model.message.call.GroupCallNotifyEvent;
import com.owen.im.internal.model.message.call.SingleCallEvent;

import io.netty.util.internal.StringUtil;

import java.util.List;

/**
 * 系统消息
 */
@Keep
public class SystemMsgContent {
    /**
     * The default true survives fromJson when the JSON has no needDisplay key, because Gson
     * creates the object through the implicit no-argument constructor, which runs this
     * initializer.
     */
    private boolean needDisplay = true;//接收到的事件 是需要在页面进行显示 还是只是本地的逻辑处理 默认都进行显示
    private List<UserInfo> operatedUsers;//系统消息 涉及的用户

    private String extra;//附加内容

    private transient SingleCallEvent extraSingleCall;
    private transient GroupCallNotifyEvent extraGroupCall;
    private transient GroupEntity.GroupNoticeDTO extraGroupNotice;

    public static SystemMsgContent fromJson(String str) {
        // Null or empty input returns null rather than an empty object, so callers must check the
        // result.
        if (StringUtil.isNullOrEmpty(str))
            return null;
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw JsonSyntaxException, which this method does not catch.
        return gson.fromJson(str, SystemMsgContent.class);
    }

    public static String toJson(SystemMsgContent systemMsgContent) {
        // A null object gives an empty string, so the result is never null.
        if (systemMsgContent == null)
            return "";
        Gson gson = new Gson();
        // Keys in the output are the field names, so each entry of operatedUsers is written with
        // uid, name and isInquire keys.
        return gson.toJson(systemMsgContent);
    }

    public String getExtra() {
        return extra;
    }

    public GroupCallNotifyEvent getExtraGroupCall() {
        return extraGroupCall;
    }

    public GroupEntity.GroupNoticeDTO getExtraGroupNotice() {
        return extraGroupNotice;
    }

    public SingleCallEvent getExtraSingleCall() {
        return extraSingleCall;
    }

    public List<UserInfo> getOperatedUsers() {
        return operatedUsers;
    }

    public boolean isNeedDisplay() {
        return needDisplay;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraGroupCall(GroupCallNotifyEvent extraGroupCall) {
        this.extraGroupCall = extraGroupCall;
    }

    public void setExtraGroupNotice(GroupEntity.GroupNoticeDTO extraGroupNotice) {
        this.extraGroupNotice = extraGroupNotice;
    }

    public void setExtraSingleCall(SingleCallEvent extraSingleCall) {
        this.extraSingleCall = extraSingleCall;
    }

    public void setNeedDisplay(boolean needDisplay) {
        this.needDisplay = needDisplay;
    }

    public void setOperatedUsers(List<UserInfo> operatedUsers) {
        this.operatedUsers = operatedUsers;
    }

    @Override
    public String toString() {
        return "SystemMsgContent{" +
                "operatedUsers=" + operatedUsers +
                ", extra='" + extra + '\'' +
                ", extraSingleCall=" + extraSingleCall +
                ", extraGroupCall=" + extraGroupCall +
                ", extraGroupNotice=" + extraGroupNotice +
                ", needDisplay=" + needDisplay +
                '}';
    }

    /**
     * One user named in a system message; the no-argument constructor lets Gson create it when
     * reading operatedUsers.
     */
    public static class UserInfo {
        private String uid;
        private String name;

        //是否已查询
        private boolean isInquire;

        public UserInfo() {
        }

        public UserInfo(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        /**
         * isInquire is not transient, so Gson writes and reads it with uid and name, although
         * toString leaves it out.
         */
        public boolean isInquire() {
            return isInquire;
        }

        public void setInquire(boolean inquire) {
            isInquire = inquire;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "uid='" + uid + '\'' +
                    ", name='" + name +
                    '\'' +
                    '}';
        }
    }
}
