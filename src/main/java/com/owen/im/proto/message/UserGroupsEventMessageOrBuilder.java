package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its builder, so callers can read the fields without
 * knowing which one they hold. Each text field has a String getter and a ByteString getter for the
 * same value as UTF-8 bytes.
 */
public interface UserGroupsEventMessageOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <pre>
     * 群聊的 UUID
     * </pre>
     *
     * @return The ugUuid.
     */
    String getUgUuid();

    /**
     * <pre>
     * 群聊的 UUID
     * </pre>
     *
     * @return The bytes for ugUuid.
     */
    ByteString
    getUgUuidBytes();

    /**
     * <pre>
     * 群聊的名字
     * </pre>
     *
     * @return The ugName.
     */
    String getUgName();

    /**
     * <pre>
     * 群聊的名字
     * </pre>
     *
     * @return The bytes for ugName.
     */
    ByteString
    getUgNameBytes();

    /**
     * <pre>
     * 操作
     * </pre>
     *
     * @return The operate.
     */
    int getOperate();

    /**
     * <pre>
     * 类型
     * </pre>
     *
     * @return The ugType.
     */
    int getUgType();

    /**
     * <pre>
     * 操作时间
     * </pre>
     *
     * @return The operateDateTime.
     */
    long getOperateDateTime();

    /**
     * <pre>
     * 群聊顺位
     * </pre>
     *
     * @return The ugOrder.
     */
    int getUgOrder();

    @Override
    boolean isInitialized();
}
