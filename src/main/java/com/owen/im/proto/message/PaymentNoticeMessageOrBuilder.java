package com.owen.im.proto.message;

import com.google.protobuf.MessageLite;

/**
 * Read-only view that both PaymentNoticeMessage and its Builder implement, so callers can read
 * fields from either; a getter added here must be provided by both classes.
 */
public interface PaymentNoticeMessageOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.owen.im.proto.message.PaymentNoticeMessage)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 业务流水ID
     * </pre>
     *
     * <code>string orderId = 1;</code>
     */
    java.lang.String getOrderId();
    /**
     * <pre>
     * 业务流水ID
     * </pre>
     *
     * <code>string orderId = 1;</code>
     */
    com.google.protobuf.ByteString
    getOrderIdBytes();

    /**
     * <pre>
     * 交易金额
     * </pre>
     *
     * <code>string amount = 2;</code>
     */
    java.lang.String getAmount();
    /**
     * <pre>
     * 交易金额
     * </pre>
     *
     * <code>string amount = 2;</code>
     */
    com.google.protobuf.ByteString
    getAmountBytes();

    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
     */
    int getBizTypeValue();
    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
     */
    PaymentNoticeMessage.BizType getBizType();

    /**
     * <pre>
     *交易时间
     * </pre>
     *
     * <code>int64 tradeTime = 4;</code>
     */
    long getTradeTime();

    /**
     * <pre>
     * to-角色系统账号   wallet还是bos
     * </pre>
     *
     * <code>string remarks = 5;</code>
     */
    java.lang.String getRemarks();
    /**
     * <pre>
     * to-角色系统账号   wallet还是bos
     * </pre>
     *
     * <code>string remarks = 5;</code>
     */
    com.google.protobuf.ByteString
    getRemarksBytes();

    /**
     * <pre>
     * from-交易单号userAlias(红包的发送人)
     * </pre>
     *
     * <code>string ext = 6;</code>
     */
    java.lang.String getExt();
    /**
     * <pre>
     * from-交易单号userAlias(红包的发送人)
     * </pre>
     *
     * <code>string ext = 6;</code>
     */
    com.google.protobuf.ByteString
    getExtBytes();

    /**
     * <pre>
     * 流水状态：0,正常1,退款中2
     * </pre>
     *
     * <code>int32 status = 7;</code>
     */
    int getStatus();

    /**
     * Redeclared with a MessageLite return type; for PaymentNoticeMessage the default has empty
     * strings and zero numeric fields, which is what the clear methods restore.
     */
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * PaymentNoticeMessage has no required fields and reports itself initialized as 1, so this is
     * true for any built message.
     */
    @Override
    boolean isInitialized();
}
