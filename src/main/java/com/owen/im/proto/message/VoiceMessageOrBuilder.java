/*
 * Declares the read accessors shared by VoiceMessage and its Builder: name, length and ext, with
 * each string also readable as UTF-8 bytes.
 */
package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface VoiceMessageOrBuilder extends MessageLiteOrBuilder
{
    @Override
    MessageLite getDefaultInstanceForType();

    String getName();

    ByteString getNameBytes();

    int getLength();

    String getExt();

    ByteString getExtBytes();

    @Override
    boolean isInitialized();
}
