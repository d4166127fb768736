package com.owen.im.proto.message;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both ImageMessage and its Builder, so read-only code can accept either; the
 * Builder's getters read its current instance. String getters never return null: the setters
 * reject null through value.getClass(), and the defaults are empty strings.
 */
public interface ImageMessageOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * For ImageMessage this is the instance made in its static block, with numeric fields zero and
     * strings empty.
     */
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <pre>
     * 图片高度
     * </pre>
     *
     * <code>int32 height = 1;</code>
     */
    int getHeight();

    /**
     * <pre>
     * 图片宽度
     * </pre>
     *
     * <code>int32 width = 2;</code>
     */
    int getWidth();

    /**
     * <pre>
     * 图片大小
     * </pre>
     *
     * <code>int64 size = 3;</code>
     */
    long getSize();

    /**
     * <pre>
     * 图片名称
     * </pre>
     *
     * <code>string name = 4;</code>
     */
    String getName();
    /**
     * <pre>
     * 图片名称
     * </pre>
     *
     * <code>string name = 4;</code>
     */
    com.google.protobuf.ByteString
    getNameBytes();

    /**
     * <pre>
     * 图片key
     * </pre>
     *
     * <code>string i_img = 5;</code>
     */
    String getIImg();
    /**
     * <pre>
     * 图片key
     * </pre>
     *
     * <code>string i_img = 5;</code>
     */
    com.google.protobuf.ByteString
    getIImgBytes();

    /**
     * <pre>
     * 图片扩展
     * </pre>
     *
     * <code>string ext = 6;</code>
     */
    String getExt();
    /**
     * <pre>
     * 图片扩展
     * </pre>
     *
     * <code>string ext = 6;</code>
     */
    com.google.protobuf.ByteString
    getExtBytes();

    /**
     * Always true for ImageMessage, whose dynamicMethod reports a fixed initialized flag of 1.
     */
    @Override
    boolean isInitialized();
}
