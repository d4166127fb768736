/*
 * Gson-mapped result of a message query: a total count plus a list of message rows. Each RowsBean
 * also implements Parcelable so a row can be passed between Android components; its parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Most string getters
 * turn a null field into an empty string, and getGameBody parses the row's body text as JSON on
 * demand.
 */
package com.owen.im.internal.connect.http.mode;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindMessageBean {

    private int total;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Labels the text Response rather than with the class name; each row prints through
        // RowsBean.toString.
        return "Response{"
                + "total=" + total
                + ", rows=" + rows
                + '}';
    }


    /**
     * One message row. Gson fills its fields by name, and the parcel carries the same fields
     * except gameBody.
     */
    public static  class RowsBean implements Parcelable {

        private int ctype;
        /**
         * Gson writes and reads the JSON key body and also accepts messageBody when reading, so
         * either key from the server fills this field.
         */
        @SerializedName(alternate = "messageBody", value = "body")
        private String body;
        private long haveReadCount;
        private String icon;
        private int id;
        private int isAck;
        private boolean isRead;
        private int isEncry;
        private String msgId;
        private int topType;
        private int mtype;
        private String nick;
        private String referenceMsgId;
        private String roleName;
        private String roleNameEn;
        private String headWearUrl;
        private String smsgId;
        private String fromUid;
        private long sendTime;
        private int snapchat;
        private String status;
        private String toUid;
        private long totalNeedReadCount;

        /**
         * Lets callers build a row with setters, and gives Gson a no-argument constructor when
         * deserializing.
         */
        public RowsBean() {

        }

        /**
         * Reads values in the exact order writeToParcel writes them. Moving, adding or removing a
         * read here without the same change there shifts every later field onto the wrong value.
         */
        public RowsBean(Parcel in) {
            id = in.readInt();
            msgId = in.readString();
            fromUid = in.readString();
            nick = in.readString();
            icon = in.readString();
            toUid = in.readString();
            isAck = in.readInt();
            isEncry = in.readInt();
            body = in.readString();
            snapchat = in.readInt();
            sendTime = in.readLong();
            status = in.readString();
            referenceMsgId = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte
            // reads back as true.
            isRead = in.readByte() != 0;
            smsgId = in.readString();
            ctype = in.readInt();
            topType = in.readInt();
            mtype = in.readInt();
            totalNeedReadCount = in.readLong();
            haveReadCount = in.readLong();
            roleName = in.readString();
            roleNameEn = in.readString();
            headWearUrl = in.readString();
        }

        /**
         * Android uses this to rebuild rows from a Parcel, one at a time or as an array.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        public int getCtype() {
            return ctype;
        }


        /**
         * Like most string getters here, maps a null field to an empty string so callers can skip
         * null checks; getHeadWearUrl, getRoleName and getRoleNameEn return the raw value, which
         * can be null.
         */
        public String getBody() {
            return body == null ? "" : body;
        }

        public String getFromUid() {
            return fromUid == null ? "" : fromUid;
        }

        /**
         * Parses body as JSON into a GameBean with a fresh Gson on every call. The result is not
         * cached and the gameBody field is left untouched. Body text that is not valid JSON for
         * GameBean makes Gson throw.
         */
        public GameBean getGameBody() {
            return new Gson().fromJson(body, GameBean.class);
        }

        public long getHaveReadCount() {
            return haveReadCount;
        }

        public String getHeadWearUrl() {
            return headWearUrl;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public int getId() {
            return id;
        }

        public int getIsAck() {
            return isAck;
        }

        public int getIsEncry() {
            return isEncry;
        }

        /**
         * Returns the same field as isRead(); the two accessors are interchangeable.
         */
        public boolean getIsRead() {
            return isRead;
        }

        public String getMsgId() {
            return msgId == null ? "" : msgId;
        }

        public int getMtype() {
            return mtype;
        }

        public String getNick() {
            return nick == null ? "" : nick;
        }

        public String getReferenceMsgId() {
            return referenceMsgId == null ? "" : referenceMsgId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRoleNameEn() {
            return roleNameEn;
        }

        public long getSendTime() {
            return sendTime;
        }

        public String getSmsgId() {
            return smsgId == null ? "" : smsgId;
        }

        public int getSnapchat() {
            return snapchat;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getToUid() {
            return toUid == null ? "" : toUid;
        }

        public int getTopType() {
            return topType;
        }

        public long getTotalNeedReadCount() {
            return totalNeedReadCount;
        }

        public boolean isRead() {
            return isRead;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setCtype(int ctype) {
            this.ctype = ctype;
        }


        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        public void setHaveReadCount(long haveReadCount) {
            this.haveReadCount = haveReadCount;
        }

        public void setHeadWearUrl(String headWearUrl) {
            this.headWearUrl = headWearUrl;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAck(int isAck) {
            this.isAck = isAck;
        }

        public void setIsEncry(int isEncry) {
            this.isEncry = isEncry;
        }

        /**
         * setIsRead and setRead both write the same field.
         */
        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public void setRead(boolean isRead) {
            this.isRead = isRead;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setMtype(int mtype) {
            this.mtype = mtype;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setReferenceMsgId(String referenceMsgId) {
            this.referenceMsgId = referenceMsgId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setRoleNameEn(String roleNameEn) {
            this.roleNameEn = roleNameEn;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public void setSmsgId( String smsgId) {
            this.smsgId = smsgId;
        }

        public void setSnapchat(int snapchat) {
            this.snapchat = snapchat;
        }

        /**
         * Unlike the other setters, stores an empty string for null, so status is not null after
         * this call. The parcel constructor assigns the field directly and can still leave it
         * null.
         */
        public void setStatus( String status) {
            this.status = status == null ? "" : status;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public void setTopType(int topType) {
            this.topType = topType;
        }

        public void setTotalNeedReadCount(long totalNeedReadCount) {
            this.totalNeedReadCount = totalNeedReadCount;
        }

        /**
         * Prints gameBody as whatever was assigned to that field, not the result of getGameBody.
         */
        @Override
        public String toString() {
            return "RowsBean{" +
                    "id=" + id +
                    ", msgId='" + msgId + '\'' +
                    ", fromUid='" + fromUid + '\'' +
                    ", nick='" + nick + '\'' +
                    ", icon='" + icon + '\'' +
                    ", toUid='" + toUid + '\'' +
                    ", isAck=" + isAck +
                    ", isEncry=" + isEncry +
                    ", body='" + body + '\'' +
                    ", snapchat=" + snapchat +
                    ", sendTime=" + sendTime +
                    ", status='" + status + '\'' +
                    ", referenceMsgId='" + referenceMsgId + '\'' +
                    ", isRead=" + isRead +
                    ", smsgId='" + smsgId + '\'' +
                    ", ctype=" + ctype +
                    ", mtype=" + mtype +
                    ", totalNeedReadCount=" + totalNeedReadCount +
                    ", haveReadCount=" + haveReadCount +
                    ", roleName='" + roleName + '\'' +
                    ", roleNameEn='" + roleNameEn + '\'' +
                    ", headWearUrl='" + headWearUrl + '\'' +
                    ", gameBody=" + gameBody +
                    '}';
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here defines the parcel layout that RowsBean(Parcel) reads back.
         * gameBody is not written, so a row rebuilt from a parcel has it null.
         */
        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeString(msgId);
            parcel.writeString(fromUid);
            parcel.writeString(nick);
            parcel.writeString(icon);
            parcel.writeString(toUid);
            parcel.writeInt(isAck);
            parcel.writeInt(isEncry);
            parcel.writeString(body);
            parcel.writeInt(snapchat);
            parcel.writeLong(sendTime);
            parcel.writeString(status);
            parcel.writeString(referenceMsgId);
            parcel.writeByte((byte) (isRead ? 1 : 0));
            parcel.writeString(smsgId);
            parcel.writeInt(ctype);
            parcel.writeInt(topType);
            parcel.writeInt(mtype);
            parcel.writeLong(totalNeedReadCount);
            parcel.writeLong(haveReadCount);
            parcel.writeString(roleName);
            parcel.writeString(roleNameEn);
            parcel.writeString(headWearUrl);

        }

        /**
         * Only toString reads this field, and no method of the class assigns it.
         */
        private RowsBean.GameBean gameBody;

        /**
         * Holder for the result, ext and type values that getGameBody parses out of a row's body.
         */
        public class GameBean {
            private String result;
            private String ext;
            private int type;

            public String getExt() {
                return ext;
            }

            public String getResult() {
                return result;
            }

            public int getType() {
                return type;
            }

            public void setExt( String ext) {
                this.ext = ext;
            }

            public void setResult( String result) {
                this.result = result;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public String toString() {
                return "GameBean{" +
                        "result='" + result + '\'' +
                        ", ext='" + ext + '\'' +
                        ", type=" + type +
                        '}';
            }
        }
    }



}
