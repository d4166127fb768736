package com.owen.im.proto.message;

/**
 * Read-only accessors for UserTranslateConfigUploadMessage. These fields have no presence checks,
 * so an unset string reads as an empty string and an unset int64 reads as 0. A caller therefore
 * cannot tell an unset translateSwitch, receiveTranslateSwitch or level from one set to 0. The
 * unprefixed settings (targetLang, channel, translateSwitch, channelName, targetLangName) and the
 * receive-prefixed ones (receiveTargetLang, receiveTranslateSwitch, receiveChannel,
 * receiveChannelName, receiveTargetLangName) are separate fields, and nothing here keeps one group
 * in step with the other. Each string field also has a Bytes getter that returns its UTF-8 form.
 * The numbers 1 to 13 in the field tags identify the fields on the wire. Changing one breaks the
 * reading of data written under the old number, while renaming a getter does not.
 */
public interface UserTranslateConfigUploadMessageOrBuilder extends
        // @@protoc_insertion_point(interface_extends:UserTranslateConfigUploadMessage)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 id = 1;</code>
     * @return The id.
     */
    long getId();

    /**
     * <pre>
     * 会话id
     * </pre>
     *
     * <code>string dialogId = 2;</code>
     * @return The dialogId.
     */
    java.lang.String getDialogId();
    /**
     * <pre>
     * 会话id
     * </pre>
     *
     * <code>string dialogId = 2;</code>
     * @return The bytes for dialogId.
     */
    com.google.protobuf.ByteString
    getDialogIdBytes();

    /**
     * <pre>
     * 翻译语言
     * </pre>
     *
     * <code>string targetLang = 3;</code>
     * @return The targetLang.
     */
    java.lang.String getTargetLang();
    /**
     * <pre>
     * 翻译语言
     * </pre>
     *
     * <code>string targetLang = 3;</code>
     * @return The bytes for targetLang.
     */
    com.google.protobuf.ByteString
    getTargetLangBytes();

    /**
     * <pre>
     * 渠道
     * </pre>
     *
     * <code>string channel = 4;</code>
     * @return The channel.
     */
    java.lang.String getChannel();
    /**
     * <pre>
     * 渠道
     * </pre>
     *
     * <code>string channel = 4;</code>
     * @return The bytes for channel.
     */
    com.google.protobuf.ByteString
    getChannelBytes();

    /**
     * <pre>
     * 翻译开关
     * </pre>
     *
     * <code>int64 translateSwitch = 5;</code>
     * @return The translateSwitch.
     */
    long getTranslateSwitch();

    /**
     * <pre>
     * 接受信息翻译配置
     * </pre>
     *
     * <code>string receiveTargetLang = 6;</code>
     * @return The receiveTargetLang.
     */
    java.lang.String getReceiveTargetLang();
    /**
     * <pre>
     * 接受信息翻译配置
     * </pre>
     *
     * <code>string receiveTargetLang = 6;</code>
     * @return The bytes for receiveTargetLang.
     */
    com.google.protobuf.ByteString
    getReceiveTargetLangBytes();

    /**
     * <pre>
     * 接受信息翻译开关
     * </pre>
     *
     * <code>int64 receiveTranslateSwitch = 7;</code>
     * @return The receiveTranslateSwitch.
     */
    long getReceiveTranslateSwitch();

    /**
     * <pre>
     * 渠道名称
     * </pre>
     *
     * <code>string channelName = 8;</code>
     * @return The channelName.
     */
    java.lang.String getChannelName();
    /**
     * <pre>
     * 渠道名称
     * </pre>
     *
     * <code>string channelName = 8;</code>
     * @return The bytes for channelName.
     */
    com.google.protobuf.ByteString
    getChannelNameBytes();

    /**
     * <pre>
     * 级别
     * </pre>
     *
     * <code>int64 level = 9;</code>
     * @return The level.
     */
    long getLevel();

    /**
     * <pre>
     * 翻译语言名称
     * </pre>
     *
     * <code>string targetLangName = 10;</code>
     * @return The targetLangName.
     */
    java.lang.String getTargetLangName();
    /**
     * <pre>
     * 翻译语言名称
     * </pre>
     *
     * <code>string targetLangName = 10;</code>
     * @return The bytes for targetLangName.
     */
    com.google.protobuf.ByteString
    getTargetLangNameBytes();

    /**
     * <pre>
     * 接受信息翻译语言名称
     * </pre>
     *
     * <code>string receiveTargetLangName = 11;</code>
     * @return The receiveTargetLangName.
     */
    java.lang.String getReceiveTargetLangName();
    /**
     * <pre>
     * 接受信息翻译语言名称
     * </pre>
     *
     * <code>string receiveTargetLangName = 11;</code>
     * @return The bytes for receiveTargetLangName.
     */
    com.google.protobuf.ByteString
    getReceiveTargetLangNameBytes();

    /**
     * <pre>
     * 接受信息渠道
     * </pre>
     *
     * <code>string receiveChannel = 12;</code>
     * @return The receiveChannel.
     */
    java.lang.String getReceiveChannel();
    /**
     * <pre>
     * 接受信息渠道
     * </pre>
     *
     * <code>string receiveChannel = 12;</code>
     * @return The bytes for receiveChannel.
     */
    com.google.protobuf.ByteString
    getReceiveChannelBytes();

    /**
     * <pre>
     * 接受信息渠道名称
     * </pre>
     *
     * <code>string receiveChannelName = 13;</code>
     * @return The receiveChannelName.
     */
    java.lang.String getReceiveChannelName();
    /**
     * <pre>
     * 接受信息渠道名称
     * </pre>
     *
     * <code>string receiveChannelName = 13;</code>
     * @return The bytes for receiveChannelName.
     */
    com.google.protobuf.ByteString
    getReceiveChannelNameBytes();
}
