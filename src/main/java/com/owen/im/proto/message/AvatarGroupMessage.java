package com.owen.im.proto.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AvatarGroupMessage extends GeneratedMessageLite<AvatarGroupMessage, AvatarGroupMessage.Builder> implements AvatarGroupMessageOrBuilder {
    public static final int UID_FIELD_NUMBER = 1;
    private String uid_ = "";
    public static final int NICK_FIELD_NUMBER = 2;
    private String nick_ = "";
    public static final int GID_FIELD_NUMBER = 3;
    private String gid_ = "";
    public static final int G_AVATAR_FIELD_NUMBER = 4;
    private String gAvatar_ = "";
    private static final AvatarGroupMessage DEFAULT_INSTANCE = new AvatarGroupMessage();
    private static volatile Parser<AvatarGroupMessage> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(AvatarGroupMessage.class, DEFAULT_INSTANCE);
    }

    private AvatarGroupMessage() {
    }

    @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
    public String getUid() {
        return this.uid_;
    }

    @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
    public ByteString getUidBytes() {
        return ByteString.copyFromUtf8(this.uid_);
    }

    private void setUid(String str) {
        str.getClass();
        this.uid_ = str;
    }

    private void setUidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.uid_ = byteString.toStringUtf8();
    }

    private void clearUid() {
        this.uid_ = getDefaultInstance().getUid();
    }

    @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
    public String getNick() {
        return this.nick_;
    }

    @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
    public ByteString getNickBytes() {
        return ByteString.copyFromUtf8(this.nick_);
    }

    private void setNick(String str) {
        str.getClass();
        this.nick_ = str;
    }

    private void setNickBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.nick_ = byteString.toStringUtf8();
    }

    private void clearNick() {
        this.nick_ = getDefaultInstance().getNick();
    }

    @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
    public String getGid() {
        return this.gid_;
    }

    @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
    public ByteString getGidBytes() {
        return ByteString.copyFromUtf8(this.gid_);
    }

    private void setGid(String str) {
        str.getClass();
        this.gid_ = str;
    }

    private void setGidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.gid_ = byteString.toStringUtf8();
    }

    private void clearGid() {
        this.gid_ = getDefaultInstance().getGid();
    }

    @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
    public String getGAvatar() {
        return this.gAvatar_;
    }

    @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
    public ByteString getGAvatarBytes() {
        return ByteString.copyFromUtf8(this.gAvatar_);
    }

    private void setGAvatar(String str) {
        str.getClass();
        this.gAvatar_ = str;
    }

    private void setGAvatarBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.gAvatar_ = byteString.toStringUtf8();
    }

    private void clearGAvatar() {
        this.gAvatar_ = getDefaultInstance().getGAvatar();
    }

    public static AvatarGroupMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AvatarGroupMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AvatarGroupMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AvatarGroupMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AvatarGroupMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static AvatarGroupMessage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static AvatarGroupMessage parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AvatarGroupMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AvatarGroupMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AvatarGroupMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AvatarGroupMessage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AvatarGroupMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AvatarGroupMessage avatarGroupMessage) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(avatarGroupMessage);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AvatarGroupMessage, Builder> implements AvatarGroupMessageOrBuilder {
        private Builder() {
            super(AvatarGroupMessage.DEFAULT_INSTANCE);
        }

        @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
        public String getUid() {
            return this.instance.getUid();
        }

        @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
        public ByteString getUidBytes() {
            return this.instance.getUidBytes();
        }

        public Builder setUid(String str) {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).setUid(str);
            return this;
        }

        public Builder setUidBytes(ByteString byteString) {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).setUidBytes(byteString);
            return this;
        }

        public Builder clearUid() {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).clearUid();
            return this;
        }

        @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
        public String getNick() {
            return this.instance.getNick();
        }

        @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
        public ByteString getNickBytes() {
            return this.instance.getNickBytes();
        }

        public Builder setNick(String str) {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).setNick(str);
            return this;
        }

        public Builder setNickBytes(ByteString byteString) {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).setNickBytes(byteString);
            return this;
        }

        public Builder clearNick() {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).clearNick();
            return this;
        }

        @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
        public String getGid() {
            return this.instance.getGid();
        }

        @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
        public ByteString getGidBytes() {
            return this.instance.getGidBytes();
        }

        public Builder setGid(String str) {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).setGid(str);
            return this;
        }

        public Builder setGidBytes(ByteString byteString) {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).setGidBytes(byteString);
            return this;
        }

        public Builder clearGid() {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).clearGid();
            return this;
        }

        @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
        public String getGAvatar() {
            return this.instance.getGAvatar();
        }

        @Override // com.owen.im.proto.message.AvatarGroupMessageOrBuilder
        public ByteString getGAvatarBytes() {
            return this.instance.getGAvatarBytes();
        }

        public Builder setGAvatar(String str) {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).setGAvatar(str);
            return this;
        }

        public Builder setGAvatarBytes(ByteString byteString) {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).setGAvatarBytes(byteString);
            return this;
        }

        public Builder clearGAvatar() {
            copyOnWrite();
            ((AvatarGroupMessage) this.instance).clearGAvatar();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AvatarGroupMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ", new Object[]{"uid_", "nick_", "gid_", "gAvatar_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AvatarGroupMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (AvatarGroupMessage.class) {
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

    public static AvatarGroupMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AvatarGroupMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
