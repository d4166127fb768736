/*
 * Read-only accessors shared by AvatarGroupMessage and its Builder, so code can read the four
 * string fields from either a built message or one still being filled in.
 */
package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AvatarGroupMessageOrBuilder extends MessageLiteOrBuilder {
    String getGAvatar();

    /**
     * Each Bytes getter returns the UTF-8 encoding of its String field; AvatarGroupMessage builds
     * a new ByteString on every call.
     */
    ByteString getGAvatarBytes();

    String getGid();

    ByteString getGidBytes();

    String getNick();

    ByteString getNickBytes();

    String getUid();

    ByteString getUidBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
