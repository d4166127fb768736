/*
 * Read-only getters that GroupCloseSearchUserMessage and its Builder both implement, with the
 * builder forwarding each call to its wrapped instance: the g_id string, also as a UTF-8
 * ByteString, and the int32 close_search_user.
 */
package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GroupCloseSearchUserMessageOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>int32 close_search_user = 2;</code>
     */
    int getCloseSearchUser();

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>string g_id = 1;</code>
     */
    String getGId();

    /**
     * <code>string g_id = 1;</code>
     */
    ByteString
    getGIdBytes();

    @Override
    boolean isInitialized();
}
