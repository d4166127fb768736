package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by UserOperationStatus and its Builder, whose getters read the message being built.
 * Unset strings read as "" and an unset status reads as 0, so a status of zero can't be told apart
 * from no status.
 */
public interface UserOperationStatusOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>string userId = 1;</code>
     * @return The userId.
     */
    String getUserId();

    /**
     * <code>string userId = 1;</code>
     * @return The bytes for userId.
     */
    ByteString
    getUserIdBytes();

    /**
     * <pre>
     *  操作类型
     * </pre>
     *
     * <code>string operationType = 2;</code>
     * @return The operationType.
     */
    String getOperationType();

    /**
     * <pre>
     *  操作类型
     * </pre>
     *
     * <code>string operationType = 2;</code>
     * @return The bytes for operationType.
     */
    ByteString
    getOperationTypeBytes();

    /**
     * <pre>
     * 操作状态
     * </pre>
     *
     * <code>int32 status = 3;</code>
     * @return The status.
     */
    int getStatus();

    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>string ext = 4;</code>
     * @return The ext.
     */
    String getExt();

    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>string ext = 4;</code>
     * @return The bytes for ext.
     */
    ByteString
    getExtBytes();

    /**
     * Always true for UserOperationStatus, which has no required fields.
     */
    @Override
    boolean isInitialized();
}
