/*
 * Requests a user's role authority list by userUid with a JSON body. It also defines
 * UserRoleAuthorityBean, which groups 17 named permission entries, each its own small Serializable
 * class. Every entry class keeps configData, configValue and authorityKey as strings, and
 * ShowTeamBean adds role details. Callers read a permission by fetching the entry from the bean,
 * then calling getConfigValue, or getConfigData on the two upload entries. The entry classes share
 * no base type, so each getter returns its own concrete class even though most have the same three
 * fields.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;

/**
 * Request for the authority configuration of a user's role.
 */
public class UserRoleAuthorityApi implements IRequestApi, IRequestType {

    /**
     * userUid is the only value this request carries, and it stays null until setUserUid is
     * called. The setter returns this so it can be chained into the request call.
     */
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/user/getUserRoleAuthorityList";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public UserRoleAuthorityApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /**
     * Because this class is Serializable, every non-null field it holds must be Serializable too,
     * or Java serialization throws NotSerializableException; each nested entry class meets that
     * rule. Any entry field is null until set, so the getters below may return null. Callers must
     * check for null before calling getConfigValue on the result.
     */
    public static class UserRoleAuthorityBean implements Serializable{
        private AllowAddFriendBean allowAddFriend;
        private CreateGroupBean createGroup;
        private DeleteMessageBean deleteMessage;
        private GroupHairAssistantBean groupHairAssistant;
        private GroupSecurityBean groupSecurity;
        /**
         * The field is named isShowFileAssistant while its accessors use showFileAssistant. A
         * parser that binds JSON keys to field names fills it from isShowFileAssistant, so
         * renaming the field changes which key it reads.
         */
        private ShowFileAssistantBean isShowFileAssistant;
        private RemoteDeleteMessageBean remoteDeleteMessage;
        private ShowGroupPersonNumBean showGroupPersonNum;
        private ShowHeadLogoBean showHeadLogo;
        private ShowRoleNameBean showRoleName;
        private ShowTeamBean showTeam;
        private ShowUserReadBean showUserRead;
        /**
         * The field keeps the underscore name translation_switch while its accessors are named
         * translateSwitch. Under field-name binding, the incoming key must be translation_switch.
         */
        private TranslateSwitchBean translation_switch;
        private UpFileBean upFile;
        private UpImageVideoFileBean upImageVideoFile;
        private GroupPinningSwitchBean group_msg_pinning;
        private SinglePinningSwitchBean user_dialog_msg_pinning;

        /**
         * Like most entries here, only configValue has a getter. configData and authorityKey are
         * stored but cannot be read through this class.
         */
        public static class RemoteDeleteMessageBean implements Serializable {

            private String configData;
            /**
             * configValue is a string, so a caller that treats it as a switch or a number must
             * compare or parse it and handle null itself.
             */
            private String configValue;
            private String authorityKey;
            public String getConfigValue() {
                return configValue;
            }
        }

        public static class ShowHeadLogoBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;
            public String getConfigValue() {
                return configValue;
            }
        }

        public static class ShowGroupPersonNumBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;
            public String getConfigValue() {
                return configValue;
            }
        }

        public static class ShowFileAssistantBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey ;

            public String getConfigValue() {
                return configValue;
            }
        }

        /**
         * This is one of only two entries, with UpFileBean, that also exposes configData. Callers
         * can read that second string alongside configValue.
         */
        public static class UpImageVideoFileBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;
            public String getConfigData() {
                return configData;
            }

            public String getConfigValue() {
                return configValue;
            }
        }

        /**
         * Beyond the shared three fields, this entry carries roleId, roleName and enName, but none
         * of them has a getter, so only configValue is readable. roleId is an Integer and can
         * therefore be null, unlike the int roleId in UserInfo, which reads 0 when absent.
         */
        public static class ShowTeamBean implements Serializable {

            private String configData;
            private String configValue;
            private Integer roleId;
            private String roleName;
            private String enName;
            private String authorityKey;

            public String getConfigValue() {
                return configValue;
            }
        }

        /**
         * Same shape as UpImageVideoFileBean: both configData and configValue are readable.
         */
        public static class UpFileBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;
            public String getConfigData() {
                return configData;
            }

            public String getConfigValue() {
                return configValue;
            }
        }

        public static class CreateGroupBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;

            public String getConfigValue() {
                return configValue;
            }
        }

        public static class AllowAddFriendBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;

            public String getConfigValue() {
                return configValue;
            }
        }

        public static class ShowUserReadBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey ;

            public String getConfigValue() {
                return configValue;
            }
        }

        public static class ShowRoleNameBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey  ;

            public String getConfigValue() {
                return configValue;
            }
        }

        public static class DeleteMessageBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;

            public String getConfigValue() {
                return configValue;
            }
        }

        public static class GroupSecurityBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;

            public String getConfigValue() {
                return configValue;
            }
        }

        public static class GroupHairAssistantBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;

            public String getConfigValue() {
                return configValue;
            }
        }

        public static class TranslateSwitchBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;

            public String getConfigValue() {
                return configValue;
            }
        }

        public static class GroupPinningSwitchBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;

            public String getConfigValue() {
                return configValue;
            }
        }
        public static class SinglePinningSwitchBean implements Serializable {

            private String configData;
            private String configValue;
            private String authorityKey;

            public String getConfigValue() {
                return configValue;
            }
        }

        /**
         * Getters return the stored entry reference itself. Changing an entry obtained here
         * changes this bean's state.
         */
        public AllowAddFriendBean getAllowAddFriend() {
            return allowAddFriend;
        }

        public CreateGroupBean getCreateGroup() {
            return createGroup;
        }

        public DeleteMessageBean getDeleteMessage() {
            return deleteMessage;
        }

        public GroupHairAssistantBean getGroupHairAssistant() {
            return groupHairAssistant;
        }

        public GroupSecurityBean getGroupSecurity() {
            return groupSecurity;
        }
        public ShowFileAssistantBean getShowFileAssistant() {
            return isShowFileAssistant;
        }

        /**
         * The getter and setter pair use the name remoteDeleteMessageBean while the field is
         * remoteDeleteMessage. Code that finds the property through its accessor names must use
         * the longer form.
         */
        public RemoteDeleteMessageBean getRemoteDeleteMessageBean() {
            return remoteDeleteMessage;
        }

        public ShowGroupPersonNumBean getShowGroupPersonNum() {
            return showGroupPersonNum;
        }

        public ShowHeadLogoBean getShowHeadLogo() {
            return showHeadLogo;
        }

        public ShowRoleNameBean getShowRoleName() {
            return showRoleName;
        }

        public ShowTeamBean getShowTeam() {
            return showTeam;
        }

        public ShowUserReadBean getShowUserRead() {
            return showUserRead;
        }

        public TranslateSwitchBean getTranslateSwitch() {
            return translation_switch;
        }

        public UpFileBean getUpFile() {
            return upFile;
        }

        public UpImageVideoFileBean getUpImageVideoFile() {
            return upImageVideoFile;
        }

        /**
         * These two accessors keep the underscore field names group_msg_pinning and
         * user_dialog_msg_pinning, so call sites must use exactly these names.
         */
        public GroupPinningSwitchBean getGroup_msg_pinning() {
            return group_msg_pinning;
        }

        public SinglePinningSwitchBean getUser_dialog_msg_pinning() {
            return user_dialog_msg_pinning;
        }

        /**
         * Setters replace the whole entry and accept null. After a null is set, the matching
         * getter returns null again.
         */
        public void setAllowAddFriend(AllowAddFriendBean allowAddFriend) {
            this.allowAddFriend = allowAddFriend;
        }

        public void setCreateGroup(CreateGroupBean createGroup) {
            this.createGroup = createGroup;
        }

        public void setDeleteMessage(DeleteMessageBean deleteMessage) {
            this.deleteMessage = deleteMessage;
        }

        public void setGroupHairAssistant(GroupHairAssistantBean groupHairAssistant) {
            this.groupHairAssistant = groupHairAssistant;
        }

        public void setGroupSecurity(GroupSecurityBean groupSecurity) {
            this.groupSecurity = groupSecurity;
        }
        /**
         * Writes the isShowFileAssistant field, which getShowFileAssistant reads back.
         */
        public void setShowFileAssistant(ShowFileAssistantBean showFileAssistant) {
            isShowFileAssistant = showFileAssistant;
        }
        public void setRemoteDeleteMessageBean(RemoteDeleteMessageBean remoteDeleteMessage) {
            this.remoteDeleteMessage = remoteDeleteMessage;
        }

        public void setShowGroupPersonNum(ShowGroupPersonNumBean showGroupPersonNum) {
            this.showGroupPersonNum = showGroupPersonNum;
        }

        public void setShowHeadLogo(ShowHeadLogoBean showHeadLogo) {
            this.showHeadLogo = showHeadLogo;
        }

        public void setShowRoleName(ShowRoleNameBean showRoleName) {
            this.showRoleName = showRoleName;
        }

        public void setShowTeam(ShowTeamBean showTeam) {
            this.showTeam = showTeam;
        }

        public void setShowUserRead(ShowUserReadBean showUserRead) {
            this.showUserRead = showUserRead;
        }

        /**
         * Writes the translation_switch field, so getTranslateSwitch reads back this same entry.
         */
        public void setTranslateSwitch(TranslateSwitchBean translation_switch) {
            this.translation_switch = translation_switch;
        }

        public void setUpFile(UpFileBean upFile) {
            this.upFile = upFile;
        }

        public void setUpImageVideoFile(UpImageVideoFileBean upImageVideoFile) {
            this.upImageVideoFile = upImageVideoFile;
        }

        public void setGroup_msg_pinning(GroupPinningSwitchBean group_msg_pinning) {
            this.group_msg_pinning = group_msg_pinning;
        }

        public void setUser_dialog_msg_pinning(SinglePinningSwitchBean user_dialog_msg_pinning) {
            this.user_dialog_msg_pinning = user_dialog_msg_pinning;
        }
    }

}
