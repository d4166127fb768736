/*
 * Requests the robots of one group and defines RobotModel, the shape of each returned robot. The
 * caller sets groupId through the chained setter, and the HTTP library sends it as a form field to
 * the robots list path. RobotModel mirrors the server record, but getters exist only for the head
 * photo, name and description, so those are what callers can read.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RobotListApi implements IRequestApi, IRequestType {

    private String groupId;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/robots/list";
    }

    public RobotListApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    /**
     * Most fields have no getter, so one must be added before code outside this class can read any
     * other value.
     */
    public static class RobotModel {

        /**
         * id
         */
        private Integer id;
        /**
         * 群组ID
         */
        private String groupId;
        /**
         * 开发者uuid
         */
        private String hookUuid;
        /**
         * 机器人头像
         */
        private String headPhoto;
        /**
         * 机器人名称
         */
        private String robotName;
        /**
         * 机器人描述
         */
        private String robotDesc;
        /**
         * 机器人密钥
         */
        private String signatureKey;
        /**
         * webhook地址
         */
        private String webhook;
        /**
         * deleteEditCondition and enable are boxed Integers, so they are null rather than 0 when
         * the reply omits them.
         */
        private Integer deleteEditCondition;
        private Integer enable;
        /**
         * 机器id
         */
        private Long userUid;
        /**
         * ip白名单
         */
        private String ipWhitelist;
        /**
         * 创建用户ID
         */
        private Long createUserId;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 修改人
         */
        private Long updateUserId;
        /**
         * 更新时间
         */
        private String updateTime;
        /**
         * 机器人类型
         */
        private String robotType;

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getRobotDesc() {
            return robotDesc;
        }

        public String getRobotName() {
            return robotName;
        }
    }
}
