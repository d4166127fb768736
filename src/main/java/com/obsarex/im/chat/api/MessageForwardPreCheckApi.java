/*
 * Asks the server to check a forward's targets before anything is sent. The caller fills one Body
 * per target with its peer uid, dialog type, nickname and avatar, then sets forwardType and
 * userUid. Response pairs a DialogInfoDTO describing a target with an ExceptionInfoDTO giving a
 * code, message and description. The nested classes have both getters and setters, so the same
 * types serve for building and for parsing.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import java.util.List;

/**
 * Checks a forward before it is sent: which targets can take it.
 */
public class MessageForwardPreCheckApi implements IRequestApi, IRequestType {

    private String userUid;
    /**
     * forwardType is an int code that nothing here checks; if left unset it is 0.
     */
    private int forwardType;
    /**
     * The list is stored as passed, so each Body must be fully filled before the request is
     * serialized.
     */
    private List<Body> forwardList;

    public MessageForwardPreCheckApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public MessageForwardPreCheckApi setForwardType(int forwardType) {
        this.forwardType = forwardType;
        return this;
    }

    public MessageForwardPreCheckApi setForwardList(List<Body> forwardList) {
        this.forwardList = forwardList;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/message/forwardPreCheck";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Each Body becomes one JSON object in forwardList. Its keys peerUid, dialogType, nickname and
     * avatar are taken from the field names.
     */
    public static class Body {
        private String peerUid;
        /**
         * peerUid and dialogType also appear in DialogInfoDTO, so a reply can be matched back to
         * its Body by both values.
         */
        private int dialogType;
        private String nickname;
        private String avatar;


        public String getPeerUid() {
            return peerUid;
        }

        public void setPeerUid(String peerUid) {
            this.peerUid = peerUid;
        }

        public int getDialogType() {
            return dialogType;
        }

        public void setDialogType(int dialogType) {
            this.dialogType = dialogType;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class Response {
        private DialogInfoDTO dialogInfo;
        private ExceptionInfoDTO exceptionInfo;

        /**
         * Carries groupName where Body carries nickname. These are separate keys, and neither is
         * copied into the other.
         */
        public static class DialogInfoDTO {
            private String peerUid;
            private int dialogType;
            private String groupName;
            private String avatar;


            public String getPeerUid() {
                return peerUid;
            }

            public void setPeerUid(String peerUid) {
                this.peerUid = peerUid;
            }

            public int getDialogType() {
                return dialogType;
            }

            public void setDialogType(int dialogType) {
                this.dialogType = dialogType;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Gson leaves exceptionInfo null when the reply has no such object, and code is a
         * primitive int that reads 0 when the key is missing. Check getExceptionInfo() for null
         * before reading getCode().
         */
        public static class ExceptionInfoDTO {
            private int code;
            private String message;
            private String description;


            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        public DialogInfoDTO getDialogInfo() {
            return dialogInfo;
        }

        public void setDialogInfo(DialogInfoDTO dialogInfo) {
            this.dialogInfo = dialogInfo;
        }

        public ExceptionInfoDTO getExceptionInfo() {
            return exceptionInfo;
        }

        public void setExceptionInfo(ExceptionInfoDTO exceptionInfo) {
            this.exceptionInfo = exceptionInfo;
        }

    }
}
