/*
 * Carries the state of an audio or video call shown as a chat message: who started it and who
 * acted on it, the chat, call and room ids, a token, status, type, duration, timeout, and the room
 * and affected member lists. Fields are filled through setters or rebuilt from a parcel.
 * getQuoteText and isVideoCall both branch on callType, where 2 means video and any other value is
 * treated as audio.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.imsdk.R;
import com.owen.im.internal.model.message.call.CallMemberDTO;

import java.util.List;

public class MsgBizCallContent extends MsgBaseContent {

    private String initiatorId;
    private String operatorId;
    private String chatId;
    private String callId;
    private String roomId;
    private String token;
    private int status;
    private int callType;
    private int duration;
    private int timeout;
    private int chatType;
    private List<CallMemberDTO> roomUsers;
    private List<CallMemberDTO> operatedUsers;

    public MsgBizCallContent() {
    }

    // The element type is not part of this parcel layout
    public MsgBizCallContent(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them: six strings, five ints,
        // then two member lists. A change to one side must be mirrored on the other, or every
        // later field shifts.
        initiatorId = in.readString();
        operatorId = in.readString();
        chatId = in.readString();
        callId = in.readString();
        roomId = in.readString();
        token = in.readString();
        status = in.readInt();
        callType = in.readInt();
        duration = in.readInt();
        timeout = in.readInt();
        chatType = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so a call without
        // room users comes back with a null list rather than an empty one.
        roomUsers = in.createTypedArrayList(CallMemberDTO.CREATOR);
        operatedUsers = in.createTypedArrayList(CallMemberDTO.CREATOR);
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public void setOperatedUsers(List<CallMemberDTO> operatedUsers) {
        this.operatedUsers = operatedUsers;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomUsers(List<CallMemberDTO> roomUsers) {
        this.roomUsers = roomUsers;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A call record has no file, so all three path accessors return null.
     */
    @Override
    public String getOriginPath() {
        return null;
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public String getPreviewPath() {
        return null;
    }

    @Override
    public String getQuoteText() {
        // Example: callType 2 gives the video call quote string; 1, 0 or any other value falls
        // through to the audio call string.
        if (callType == 2) {
            return StringUtils.getString(R.string.chat_quote_content_video_call);
        }
        return StringUtils.getString(R.string.chat_quote_content_audio_call);
    }

    public String getCallId() {
        return callId;
    }

    public int getCallType() {
        return callType;
    }

    public String getChatId() {
        return chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public int getDuration() {
        return duration;
    }

    public String getInitiatorId() {
        return initiatorId;
    }

    public List<CallMemberDTO> getOperatedUsers() {
        return operatedUsers;
    }

    public String getRoomId() {
        return roomId;
    }

    public List<CallMemberDTO> getRoomUsers() {
        return roomUsers;
    }

    public int getStatus() {
        return status;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // The operator id is labelled inviterId and the operated list operationUsers in this
        // output, so search logs by those labels.
        return "BizCallEvent{" +
                "initiatorId='" + initiatorId + '\'' +
                ", inviterId='" + operatorId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", callId='" + callId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", token='" + token + '\'' +
                ", status=" + status +
                ", callType=" + callType +
                ", duration=" + duration +
                ", timeout=" + timeout +
                ", chatType=" + chatType +
                ", roomUsers=" + roomUsers +
                ", operationUsers=" + operatedUsers +
                '}';
    }

    public boolean isVideoCall() {
        // True only for callType 2, the same test getQuoteText uses to pick the video string.
        return callType == 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Starts with initiatorId rather than calling super.writeToParcel, which pairs with the
        // parcel constructor not calling super(in); the two must stay matched.
        dest.writeString(this.initiatorId);
        dest.writeString(this.operatorId);
        dest.writeString(this.chatId);
        dest.writeString(this.callId);
        dest.writeString(this.roomId);
        dest.writeString(this.token);
        dest.writeInt(this.status);
        dest.writeInt(this.callType);
        dest.writeInt(this.duration);
        dest.writeInt(this.timeout);
        dest.writeInt(this.chatType);
        // writeTypedList writes the list size, or -1 for a null list, and then each CallMemberDTO
        // through its own writeToParcel.
        dest.writeTypedList(this.roomUsers);
        dest.writeTypedList(this.operatedUsers);
    }

    /**
     * Android uses this CREATOR to rebuild the class from a parcel; it delegates to the parcel
     * constructor.
     */
    public static final Parcelable.Creator<MsgBizCallContent> CREATOR = new Parcelable.Creator<MsgBizCallContent>() {
        @Override
        public MsgBizCallContent createFromParcel(Parcel source) {
            return new MsgBizCallContent(source);
        }

        @Override
        public MsgBizCallContent[] newArray(int size) {
            return new MsgBizCallContent[size];
        }
    };
}
