package com.owen.im.proto.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class BackDelMessage extends GeneratedMessageLite<BackDelMessage, BackDelMessage.Builder> implements BackDelMessageOrBuilder {
    public static final int EXT_FIELD_NUMBER = 2;
    public static final int INFORM_SWITCH_FIELD_NUMBER = 3;
    public static final int INFORM_UID_FIELD_NUMBER = 4;
    private static volatile Parser<BackDelMessage> PARSER;
    public static final int S_MSG_ID_FIELD_NUMBER = 1;
    private static final BackDelMessage DEFAULT_INSTANCE = new BackDelMessage();
    private String ext_ = "";
    private int informSwitch_;
    private Internal.ProtobufList<String> informUid_ = GeneratedMessageLite.emptyProtobufList();
    private String sMsgId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(BackDelMessage.class, DEFAULT_INSTANCE);
    }

    private BackDelMessage() {
    }

    @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
    public String getSMsgId() {
        return this.sMsgId_;
    }

    @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
    public ByteString getSMsgIdBytes() {
        return ByteString.copyFromUtf8(this.sMsgId_);
    }

    private void setSMsgId(String str) {
        str.getClass();
        this.sMsgId_ = str;
    }

    private void setSMsgIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sMsgId_ = byteString.toStringUtf8();
    }

    private void clearSMsgId() {
        this.sMsgId_ = getDefaultInstance().getSMsgId();
    }

    @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
    public String getExt() {
        return this.ext_;
    }

    @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext_);
    }

    private void setExt(String str) {
        str.getClass();
        this.ext_ = str;
    }

    private void setExtBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.ext_ = byteString.toStringUtf8();
    }

    private void clearExt() {
        this.ext_ = getDefaultInstance().getExt();
    }

    @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
    public int getInformSwitch() {
        return this.informSwitch_;
    }

    private void setInformSwitch(int i) {
        this.informSwitch_ = i;
    }

    private void clearInformSwitch() {
        this.informSwitch_ = 0;
    }

    @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
    public List<String> getInformUidList() {
        return this.informUid_;
    }

    @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
    public int getInformUidCount() {
        return this.informUid_.size();
    }

    @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
    public String getInformUid(int i) {
        return this.informUid_.get(i);
    }

    @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
    public ByteString getInformUidBytes(int i) {
        return ByteString.copyFromUtf8(this.informUid_.get(i));
    }

    private void ensureInformUidIsMutable() {
        Internal.ProtobufList<String> protobufList = this.informUid_;
        if (!protobufList.isModifiable()) {
            this.informUid_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setInformUid(int i, String str) {
        str.getClass();
        ensureInformUidIsMutable();
        this.informUid_.set(i, str);
    }

    private void addInformUid(String str) {
        str.getClass();
        ensureInformUidIsMutable();
        this.informUid_.add(str);
    }

    private void addAllInformUid(Iterable<String> iterable) {
        ensureInformUidIsMutable();
        AbstractMessageLite.addAll(iterable, this.informUid_);
    }

    private void clearInformUid() {
        this.informUid_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addInformUidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureInformUidIsMutable();
        this.informUid_.add(byteString.toStringUtf8());
    }

    public static BackDelMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BackDelMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BackDelMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BackDelMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BackDelMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static BackDelMessage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static BackDelMessage parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BackDelMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BackDelMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BackDelMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BackDelMessage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BackDelMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BackDelMessage backDelMessage) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(backDelMessage);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BackDelMessage, Builder> implements BackDelMessageOrBuilder {
        private Builder() {
            super(BackDelMessage.DEFAULT_INSTANCE);
        }

        @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
        public String getSMsgId() {
            return this.instance.getSMsgId();
        }

        @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
        public ByteString getSMsgIdBytes() {
            return this.instance.getSMsgIdBytes();
        }

        public Builder setSMsgId(String str) {
            copyOnWrite();
            ((BackDelMessage) this.instance).setSMsgId(str);
            return this;
        }

        public Builder setSMsgIdBytes(ByteString byteString) {
            copyOnWrite();
            ((BackDelMessage) this.instance).setSMsgIdBytes(byteString);
            return this;
        }

        public Builder clearSMsgId() {
            copyOnWrite();
            ((BackDelMessage) this.instance).clearSMsgId();
            return this;
        }

        @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
        public String getExt() {
            return this.instance.getExt();
        }

        @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
        public ByteString getExtBytes() {
            return this.instance.getExtBytes();
        }

        public Builder setExt(String str) {
            copyOnWrite();
            ((BackDelMessage) this.instance).setExt(str);
            return this;
        }

        public Builder setExtBytes(ByteString byteString) {
            copyOnWrite();
            ((BackDelMessage) this.instance).setExtBytes(byteString);
            return this;
        }

        public Builder clearExt() {
            copyOnWrite();
            ((BackDelMessage) this.instance).clearExt();
            return this;
        }

        @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
        public int getInformSwitch() {
            return this.instance.getInformSwitch();
        }

        public Builder setInformSwitch(int i) {
            copyOnWrite();
            ((BackDelMessage) this.instance).setInformSwitch(i);
            return this;
        }

        public Builder clearInformSwitch() {
            copyOnWrite();
            ((BackDelMessage) this.instance).clearInformSwitch();
            return this;
        }

        @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
        public List<String> getInformUidList() {
            return Collections.unmodifiableList(((BackDelMessage) this.instance).getInformUidList());
        }

        @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
        public int getInformUidCount() {
            return this.instance.getInformUidCount();
        }

        @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
        public String getInformUid(int i) {
            return this.instance.getInformUid(i);
        }

        @Override // com.owen.im.proto.message.BackDelMessageOrBuilder
        public ByteString getInformUidBytes(int i) {
            return this.instance.getInformUidBytes(i);
        }

        public Builder setInformUid(int i, String str) {
            copyOnWrite();
            ((BackDelMessage) this.instance).setInformUid(i, str);
            return this;
        }

        public Builder addInformUid(String str) {
            copyOnWrite();
            ((BackDelMessage) this.instance).addInformUid(str);
            return this;
        }

        public Builder addAllInformUid(Iterable<String> iterable) {
            copyOnWrite();
            ((BackDelMessage) this.instance).addAllInformUid(iterable);
            return this;
        }

        public Builder clearInformUid() {
            copyOnWrite();
            ((BackDelMessage) this.instance).clearInformUid();
            return this;
        }

        public Builder addInformUidBytes(ByteString byteString) {
            copyOnWrite();
            ((BackDelMessage) this.instance).addInformUidBytes(byteString);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BackDelMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003\u0004\u0004Ț", new Object[]{"sMsgId_", "ext_", "informSwitch_", "informUid_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BackDelMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (BackDelMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static BackDelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BackDelMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
