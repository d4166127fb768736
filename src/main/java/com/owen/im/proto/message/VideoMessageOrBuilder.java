package com.owen.im.proto.message;

/**
 * Read-only view shared by VideoMessage and its Builder. Unset length, c_height and c_width read
 * as 0, and unset name, c_img and ext read as an empty string, so a 0 thumbnail size may mean the
 * size was never set. Bytes getters re-encode the string as UTF-8 on each call.
 */
public interface VideoMessageOrBuilder extends
        // @@protoc_insertion_point(interface_extends:VideoMessage)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 length = 1;</code>
     * @return The length.
     */
    long getLength();

    /**
     * <pre>
     * 视频文件名称
     * </pre>
     *
     * <code>string name = 2;</code>
     * @return The name.
     */
    java.lang.String getName();
    /**
     * <pre>
     * 视频文件名称
     * </pre>
     *
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
    getNameBytes();

    /**
     * <pre>
     * 缩略图
     * </pre>
     *
     * <code>string c_img = 3;</code>
     * @return The cImg.
     */
    java.lang.String getCImg();
    /**
     * <pre>
     * 缩略图
     * </pre>
     *
     * <code>string c_img = 3;</code>
     * @return The bytes for cImg.
     */
    com.google.protobuf.ByteString
    getCImgBytes();

    /**
     * <pre>
     * 缩略图高
     * </pre>
     *
     * <code>int32 c_height = 4;</code>
     * @return The cHeight.
     */
    int getCHeight();

    /**
     * <pre>
     * 缩略图宽
     * </pre>
     *
     * <code>int32 c_width = 5;</code>
     * @return The cWidth.
     */
    int getCWidth();

    /**
     * <pre>
     * 额外字段
     * </pre>
     *
     * <code>string ext = 6;</code>
     * @return The ext.
     */
    java.lang.String getExt();
    /**
     * <pre>
     * 额外字段
     * </pre>
     *
     * <code>string ext = 6;</code>
     * @return The bytes for ext.
     */
    com.google.protobuf.ByteString
    getExtBytes();
}
