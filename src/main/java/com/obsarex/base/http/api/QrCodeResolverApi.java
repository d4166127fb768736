/*
 * Sends a scanned code's text and the user's uid to Api.resolverQrCode and reads back a Result
 * whose data is a string. The nested FriendData, GroupData and PcLoginData are shapes a caller can
 * parse that string into, chosen by Result's code. This class does none of that parsing itself.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;
import java.util.List;

/**
 * Resolves the text of a scanned QR code. The result's code says what it is (1 friend, 2 group,
 * 3 PC login, 100 text, 101 web link) and its data holds the details as JSON (or the text).
 */
public class QrCodeResolverApi implements IRequestApi, IRequestType {
    private String content;
    private String userUid;

    public QrCodeResolverApi setContent(String content) {
        this.content = content;
        return this;
    }

    public QrCodeResolverApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.resolverQrCode;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * The response shape; code picks which of the nested data classes, if any, applies to data.
     */
    public static class Result {
        private int code;
        /**
         * Kept as a raw String so that one field can hold either plain text or a JSON object to be
         * parsed in a second step.
         */
        private String data;

        public int getCode() {
            return code;
        }

        public String getData() {
            return data;
        }
    }

    /**
     * Only the user's uid is mapped; any other fields in the JSON are dropped when it is parsed.
     */
    public static class FriendData {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public static class UserInfo {
            private String uid;

            public String getUid() {
                return uid;
            }
        }
    }

    /**
     * Serializable together with GroupInfo and GroupMemberListBean, because Java serialization of
     * this object also writes its nested group info and member list.
     */
    public static class GroupData implements Serializable {
        private GroupInfo groupInfo;
        /**
         * A primitive boolean, so it reads false when the JSON leaves it out.
         */
        private boolean onGroup;
        private String shareUserUid;
        private String showGroupCountOfAdm;
        /**
         * Null, not empty, when the JSON has no member list.
         */
        private List<GroupMemberListBean> groupMemberList;

        public GroupInfo getGroupInfo() {
            return groupInfo;
        }

        public boolean isOnGroup() {
            return onGroup;
        }

        public String getShareUserUid() {
            return shareUserUid;
        }

        public String getShowGroupCountOfAdm() {
            return showGroupCountOfAdm;
        }

        public List<GroupMemberListBean> getGroupMemberList() {
            return groupMemberList;
        }

        public static class GroupInfo implements Serializable {
            private String gid;
            private String gName;
            private String avatar;
            private int groupStatus;
            private int groupMemberCount;
            /**
             * An int flag, not a boolean; this class gives its values no meaning.
             */
            private int isNeedVerify;

            public String getGid() {
                return gid;
            }

            public String getgName() {
                return gName;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getGroupStatus() {
                return groupStatus;
            }

            public int getGroupMemberCount() {
                return groupMemberCount;
            }

            public int getIsNeedVerify() {
                return isNeedVerify;
            }
        }

        public static class GroupMemberListBean implements Serializable {
            private String userUid;
            private String userAvatarFileName;
            private String nickName;

            public String getUserUid() {
                return userUid;
            }

            public String getUserAvatarFileName() {
                return userAvatarFileName;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }

    /**
     * Both fields stay strings; loginInfo is not parsed any further here.
     */
    public static class PcLoginData {
        private String loginKey;
        private String loginInfo;

        public String getLoginKey() {
            return loginKey;
        }

        public String getLoginInfo() {
            return loginInfo;
        }
    }
}
