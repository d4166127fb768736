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

public final class VoiceMessage extends GeneratedMessageLite<VoiceMessage, VoiceMessage.Builder> implements VoiceMessageOrBuilder
{
    private static final VoiceMessage DEFAULT_INSTANCE;
    public static final int EXT_FIELD_NUMBER = 3;
    public static final int LENGTH_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<VoiceMessage> PARSER;
    private int length_;
    private String name_;
    private String ext_;

    private VoiceMessage() {
        this.name_ = "";
        this.ext_ = "";
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void setName(final String value) {
        value.getClass();
        this.name_ = value;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(final ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    @Override
    public int getLength() {
        return this.length_;
    }

    private void setLength(final int value) {
        this.length_ = value;
    }

    private void clearLength() {
        this.length_ = 0;
    }

    @Override
    public String getExt() {
        return this.ext_;
    }

    @Override
    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext_);
    }

    private void setExt(final String value) {
        value.getClass();
        this.ext_ = value;
    }

    private void clearExt() {
        this.ext_ = getDefaultInstance().getExt();
    }

    private void setExtBytes(final ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ext_ = value.toStringUtf8();
    }

    public static VoiceMessage parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        return (VoiceMessage)GeneratedMessageLite.parseFrom(VoiceMessage.DEFAULT_INSTANCE, data);
    }

    public static VoiceMessage parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VoiceMessage)GeneratedMessageLite.parseFrom(VoiceMessage.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VoiceMessage parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return (VoiceMessage)GeneratedMessageLite.parseFrom(VoiceMessage.DEFAULT_INSTANCE, data);
    }

    public static VoiceMessage parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VoiceMessage)GeneratedMessageLite.parseFrom(VoiceMessage.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VoiceMessage parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return (VoiceMessage)GeneratedMessageLite.parseFrom(VoiceMessage.DEFAULT_INSTANCE, data);
    }

    public static VoiceMessage parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VoiceMessage)GeneratedMessageLite.parseFrom(VoiceMessage.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VoiceMessage parseFrom(final InputStream input) throws IOException {
        return (VoiceMessage)GeneratedMessageLite.parseFrom(VoiceMessage.DEFAULT_INSTANCE, input);
    }

    public static VoiceMessage parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (VoiceMessage)GeneratedMessageLite.parseFrom(VoiceMessage.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VoiceMessage parseDelimitedFrom(final InputStream input) throws IOException {
        return (VoiceMessage)GeneratedMessageLite.parseDelimitedFrom(VoiceMessage.DEFAULT_INSTANCE, input);
    }

    public static VoiceMessage parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (VoiceMessage)GeneratedMessageLite.parseDelimitedFrom(VoiceMessage.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VoiceMessage parseFrom(final CodedInputStream input) throws IOException {
        return (VoiceMessage)GeneratedMessageLite.parseFrom(VoiceMessage.DEFAULT_INSTANCE, input);
    }

    public static VoiceMessage parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (VoiceMessage)GeneratedMessageLite.parseFrom(VoiceMessage.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder)VoiceMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(final VoiceMessage prototype) {
        return (Builder)VoiceMessage.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static VoiceMessage getDefaultInstance() {
        return VoiceMessage.DEFAULT_INSTANCE;
    }

    public static Parser<VoiceMessage> parser() {
        return VoiceMessage.DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VoiceMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = { "length_", "name_", "ext_" };
                final String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208";
                return newMessageInfo(VoiceMessage.DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return VoiceMessage.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<VoiceMessage> parser = VoiceMessage.PARSER;
                if (parser == null) {
                    synchronized (VoiceMessage.class) {
                        parser = VoiceMessage.PARSER;
                        if (parser == null) {
                            parser = (VoiceMessage.PARSER = new DefaultInstanceBasedParser<VoiceMessage>(VoiceMessage.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(VoiceMessage.class, DEFAULT_INSTANCE = new VoiceMessage());
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VoiceMessage, Builder> implements VoiceMessageOrBuilder
    {
        private Builder() {
            super(VoiceMessage.DEFAULT_INSTANCE);
        }

        @Override
        public String getName() {
            return ((VoiceMessage)this.instance).getName();
        }

        @Override
        public ByteString getNameBytes() {
            return ((VoiceMessage)this.instance).getNameBytes();
        }

        public Builder setName(final String value) {
            this.copyOnWrite();
            ((VoiceMessage)this.instance).setName(value);
            return this;
        }

        public Builder clearName() {
            this.copyOnWrite();
            ((VoiceMessage)this.instance).clearName();
            return this;
        }

        public Builder setNameBytes(final ByteString value) {
            this.copyOnWrite();
            ((VoiceMessage)this.instance).setNameBytes(value);
            return this;
        }

        @Override
        public int getLength() {
            return ((VoiceMessage)this.instance).getLength();
        }

        public Builder setLength(final int value) {
            this.copyOnWrite();
            ((VoiceMessage)this.instance).setLength(value);
            return this;
        }

        public Builder clearLength() {
            this.copyOnWrite();
            ((VoiceMessage)this.instance).clearLength();
            return this;
        }

        @Override
        public String getExt() {
            return ((VoiceMessage)this.instance).getExt();
        }

        @Override
        public ByteString getExtBytes() {
            return ((VoiceMessage)this.instance).getExtBytes();
        }

        public Builder setExt(final String value) {
            this.copyOnWrite();
            ((VoiceMessage)this.instance).setExt(value);
            return this;
        }

        public Builder clearExt() {
            this.copyOnWrite();
            ((VoiceMessage)this.instance).clearExt();
            return this;
        }

        public Builder setExtBytes(final ByteString value) {
            this.copyOnWrite();
            ((VoiceMessage)this.instance).setExtBytes(value);
            return this;
        }
    }
}
