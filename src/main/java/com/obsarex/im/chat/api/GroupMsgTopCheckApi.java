/*
 * Checks how one message is pinned in a group. groupId, userUid and smsgId are posted as JSON to
 * the getApi path, and the reply's type field lands in Response.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;

public class GroupMsgTopCheckApi implements IRequestApi, IRequestType {

    /**
     * 置顶类型,1全体置顶,2个人置顶,3全体置顶且个人置顶
     */
    public static final int TYPE_ALL = 1;
    /**
     * Code 3 combines the other two, so a check for "pinned for everyone" has to accept both 1 and
     * 3, and a check for "pinned personally" has to accept both 2 and 3.
     */
    public static final int TYPE_PERSONAL = 2;
    public static final int TYPE_ALL_AND_PERSONAL = 3;

    private String groupId;
    private String userUid;
    private String smsgId;


    public GroupMsgTopCheckApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupMsgTopCheckApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupMsgTopCheckApi setSmsgId(String smsgId) {
        this.smsgId = smsgId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/message/queryGroupMsgStatus";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Serializable, so the reply object can pass through Java serialization, for example as an
     * Intent extra.
     */
    public static class Response implements Serializable {

        /**
         * type : 1 全部置顶,2 个人置顶,3 全体置顶且个人置顶
         */

        private int type;

        public int getType() {
            return type;
        }

    }

}
