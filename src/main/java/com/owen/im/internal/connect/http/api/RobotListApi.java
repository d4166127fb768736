/*
 * Builds the request for the robot-list endpoint and defines the bean each robot entry is read
 * into. The constructor fixes the path and JSON type, and setGroupId adds the single parameter and
 * returns this for chaining. RobotModel holds only fields with plain accessors. Its numeric fields
 * use boxed Integer and Long, so each stays null until set, and its times are held as strings.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

public class RobotListApi extends RequestParams {

    /**
     * Path and JSON type are fixed here, so an instance is ready once setGroupId has added the
     * group.
     */
    public RobotListApi() {
        setPath("/biz/robots/list");
        setParaType(ParamType.JSON);
    }

    public RobotListApi setGroupId(String groupId) {
        addParam("groupId", groupId);
        return this;
    }

    /**
     * Describes one robot entry; no wrapper for the whole reply is declared in this file.
     */
    public static class RobotModel {

        /**
         * createUserId, updateUserId and userUid are Long objects, and id, deleteEditCondition and
         * enable are Integer objects. Unboxing any of them into an int or long without a null
         * check throws NullPointerException when the value was never set. userUid is a Long here,
         * while the request setters in this package take userUid as a String.
         */
        private Long createUserId;
        /**
         * createTime and updateTime are kept as strings, so no date parsing happens in this class.
         */
        private String createTime;
        private String robotName;
        private String groupId;
        private Integer id;
        private String hookUuid;
        private String ipWhitelist;
        private String robotDesc;
        private String headPhoto;
        private String robotType;
        private Integer deleteEditCondition;
        private Long updateUserId;
        /**
         * signatureKey and webhook are stored and returned unchanged; this class does nothing else
         * with them.
         */
        private String signatureKey;
        private Long userUid;
        private Integer enable;
        private String webhook;
        private String updateTime;

        /**
         * Explicit no-argument constructor that does nothing beyond the default and leaves every
         * field null.
         */
        public RobotModel() {
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public Long getCreateUserId() {
            return this.createUserId;
        }

        public Integer getDeleteEditCondition() {
            return this.deleteEditCondition;
        }

        public Integer getEnable() {
            return this.enable;
        }

        public String getGroupId() {
            return this.groupId;
        }

        public String getHeadPhoto() {
            return this.headPhoto;
        }

        public String getHookUuid() {
            return this.hookUuid;
        }

        public Integer getId() {
            return this.id;
        }

        public String getIpWhitelist() {
            return this.ipWhitelist;
        }

        public String getRobotDesc() {
            return this.robotDesc;
        }

        public String getRobotName() {
            return this.robotName;
        }

        public String getRobotType() {
            return this.robotType;
        }

        public String getSignatureKey() {
            return this.signatureKey;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        public Long getUpdateUserId() {
            return this.updateUserId;
        }

        public Long getUserUid() {
            return this.userUid;
        }

        public String getWebhook() {
            return this.webhook;
        }

        /**
         * The setters follow the getters in the same alphabetical order of field names, and each
         * one only assigns.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(Long createUserId) {
            this.createUserId = createUserId;
        }

        public void setDeleteEditCondition(Integer deleteEditCondition) {
            this.deleteEditCondition = deleteEditCondition;
        }

        public void setEnable(Integer enable) {
            this.enable = enable;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setHeadPhoto(String headPhoto) {
            this.headPhoto = headPhoto;
        }

        public void setHookUuid(String hookUuid) {
            this.hookUuid = hookUuid;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIpWhitelist(String ipWhitelist) {
            this.ipWhitelist = ipWhitelist;
        }

        public void setRobotDesc(String robotDesc) {
            this.robotDesc = robotDesc;
        }

        public void setRobotName(String robotName) {
            this.robotName = robotName;
        }

        public void setRobotType(String robotType) {
            this.robotType = robotType;
        }

        public void setSignatureKey(String signatureKey) {
            this.signatureKey = signatureKey;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(Long updateUserId) {
            this.updateUserId = updateUserId;
        }

        public void setUserUid(Long userUid) {
            this.userUid = userUid;
        }

        public void setWebhook(String webhook) {
            this.webhook = webhook;
        }
    }
}
