package com.owen.im.proto.message;

/**
 * <pre>
 *钱包业务-流水通知（内部）
 * </pre>
 *
 * Protobuf type {@code com.owen.im.proto.message.PaymentNoticeMessage}
 */
public  final class PaymentNoticeMessage extends
        com.google.protobuf.GeneratedMessageLite<
                PaymentNoticeMessage, PaymentNoticeMessage.Builder> implements
        // @@protoc_insertion_point(message_implements:com.owen.im.proto.message.PaymentNoticeMessage)
        PaymentNoticeMessageOrBuilder {
    private PaymentNoticeMessage() {
        orderId_ = "";
        amount_ = "";
        remarks_ = "";
        ext_ = "";
    }
    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * Protobuf enum {@code com.owen.im.proto.message.PaymentNoticeMessage.BizType}
     */
    public enum BizType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         *默认额度
         * </pre>
         *
         * <code>DEFAULT = 0;</code>
         */
        DEFAULT(0),
        /**
         * <pre>
         *系统充值
         * </pre>
         *
         * <code>SYS_RECHARGE = 1;</code>
         */
        SYS_RECHARGE(1),
        /**
         * <pre>
         *系统扣款
         * </pre>
         *
         * <code>SYS_DEDUCTION = 2;</code>
         */
        SYS_DEDUCTION(2),
        /**
         * <pre>
         * 要跟父红包中的字段一致
         * 红包扣款发送
         * </pre>
         *
         * <code>RED_PACKET_SEND = 5;</code>
         */
        RED_PACKET_SEND(5),
        /**
         * <pre>
         * 要跟父红包中的字段一致
         * 红包领取
         * </pre>
         *
         * <code>RED_PACKET_RECEIVE = 6;</code>
         */
        RED_PACKET_RECEIVE(6),
        /**
         * <pre>
         * 要跟父红包中的字段一致
         * 红包退款
         * </pre>
         *
         * <code>RED_PACKET_REFUND_IN = 8;</code>
         */
        RED_PACKET_REFUND_IN(8),
        /**
         * <pre>
         * 要跟父红包中的字段一致
         * app签到领取红包
         * </pre>
         *
         * <code>SIGN_IN = 9;</code>
         */
        SIGN_IN(9),
        /**
         * <pre>
         * 签到扣款
         * </pre>
         *
         * <code>SIGN_DEDUCTION = 18;</code>
         */
        SIGN_DEDUCTION(18),
        /**
         * <pre>
         * 清空金额
         * </pre>
         *
         * <code>SIGN_CLEAR = 19;</code>
         */
        SIGN_CLEAR(19),
        /**
         * <pre>
         * app兑换扣虚拟币
         * </pre>
         *
         * <code>POINT_EXCHANGE_OUT = 21;</code>
         */
        POINT_EXCHANGE_OUT(21),
        /**
         * <pre>
         * app兑换增加里程
         * </pre>
         *
         * <code>POINT_EXCHANGE_IN = 22;</code>
         */
        POINT_EXCHANGE_IN(22),
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         *默认额度
         * </pre>
         *
         * <code>DEFAULT = 0;</code>
         */
        public static final int DEFAULT_VALUE = 0;
        /**
         * <pre>
         *系统充值
         * </pre>
         *
         * <code>SYS_RECHARGE = 1;</code>
         */
        public static final int SYS_RECHARGE_VALUE = 1;
        /**
         * <pre>
         *系统扣款
         * </pre>
         *
         * <code>SYS_DEDUCTION = 2;</code>
         */
        public static final int SYS_DEDUCTION_VALUE = 2;
        /**
         * <pre>
         * 要跟父红包中的字段一致
         * 红包扣款发送
         * </pre>
         *
         * <code>RED_PACKET_SEND = 5;</code>
         */
        public static final int RED_PACKET_SEND_VALUE = 5;
        /**
         * <pre>
         * 要跟父红包中的字段一致
         * 红包领取
         * </pre>
         *
         * <code>RED_PACKET_RECEIVE = 6;</code>
         */
        public static final int RED_PACKET_RECEIVE_VALUE = 6;
        /**
         * <pre>
         * 要跟父红包中的字段一致
         * 红包退款
         * </pre>
         *
         * <code>RED_PACKET_REFUND_IN = 8;</code>
         */
        public static final int RED_PACKET_REFUND_IN_VALUE = 8;
        /**
         * <pre>
         * 要跟父红包中的字段一致
         * app签到领取红包
         * </pre>
         *
         * <code>SIGN_IN = 9;</code>
         */
        public static final int SIGN_IN_VALUE = 9;
        /**
         * <pre>
         * 签到扣款
         * </pre>
         *
         * <code>SIGN_DEDUCTION = 18;</code>
         */
        public static final int SIGN_DEDUCTION_VALUE = 18;
        /**
         * <pre>
         * 清空金额
         * </pre>
         *
         * <code>SIGN_CLEAR = 19;</code>
         */
        public static final int SIGN_CLEAR_VALUE = 19;
        /**
         * <pre>
         * app兑换扣虚拟币
         * </pre>
         *
         * <code>POINT_EXCHANGE_OUT = 21;</code>
         */
        public static final int POINT_EXCHANGE_OUT_VALUE = 21;
        /**
         * <pre>
         * app兑换增加里程
         * </pre>
         *
         * <code>POINT_EXCHANGE_IN = 22;</code>
         */
        public static final int POINT_EXCHANGE_IN_VALUE = 22;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static BizType valueOf(int value) {
            return forNumber(value);
        }

        public static BizType forNumber(int value) {
            switch (value) {
                case 0: return DEFAULT;
                case 1: return SYS_RECHARGE;
                case 2: return SYS_DEDUCTION;
                case 5: return RED_PACKET_SEND;
                case 6: return RED_PACKET_RECEIVE;
                case 8: return RED_PACKET_REFUND_IN;
                case 9: return SIGN_IN;
                case 18: return SIGN_DEDUCTION;
                case 19: return SIGN_CLEAR;
                case 21: return POINT_EXCHANGE_OUT;
                case 22: return POINT_EXCHANGE_IN;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<BizType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                BizType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<BizType>() {
                    public BizType findValueByNumber(int number) {
                        return BizType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return BizTypeVerifier.INSTANCE;
        }

        public static final class BizTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new BizTypeVerifier();
            private BizTypeVerifier() {
            }
            public boolean isInRange(int number) {
                return BizType.forNumber(number) != null;
            }
        };

        private final int value;

        private BizType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:com.owen.im.proto.message.PaymentNoticeMessage.BizType)
    }

    public static final int ORDER_ID_FIELD_NUMBER = 1;
    private java.lang.String orderId_;
    /**
     * <pre>
     * 业务流水ID
     * </pre>
     *
     * <code>string orderId = 1;</code>
     */

    public java.lang.String getOrderId() {
        return orderId_;
    }
    /**
     * <pre>
     * 业务流水ID
     * </pre>
     *
     * <code>string orderId = 1;</code>
     */

    public com.google.protobuf.ByteString
    getOrderIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    /**
     * <pre>
     * 业务流水ID
     * </pre>
     *
     * <code>string orderId = 1;</code>
     */
    private void setOrderId(
            java.lang.String value) {
        value.getClass();

        orderId_ = value;
    }
    /**
     * <pre>
     * 业务流水ID
     * </pre>
     *
     * <code>string orderId = 1;</code>
     */
    private void clearOrderId() {

        orderId_ = getDefaultInstance().getOrderId();
    }
    /**
     * <pre>
     * 业务流水ID
     * </pre>
     *
     * <code>string orderId = 1;</code>
     */
    private void setOrderIdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        orderId_ = value.toStringUtf8();
    }

    public static final int AMOUNT_FIELD_NUMBER = 2;
    private java.lang.String amount_;
    /**
     * <pre>
     * 交易金额
     * </pre>
     *
     * <code>string amount = 2;</code>
     */

    public java.lang.String getAmount() {
        return amount_;
    }
    /**
     * <pre>
     * 交易金额
     * </pre>
     *
     * <code>string amount = 2;</code>
     */

    public com.google.protobuf.ByteString
    getAmountBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(amount_);
    }
    /**
     * <pre>
     * 交易金额
     * </pre>
     *
     * <code>string amount = 2;</code>
     */
    private void setAmount(
            java.lang.String value) {
        value.getClass();

        amount_ = value;
    }
    /**
     * <pre>
     * 交易金额
     * </pre>
     *
     * <code>string amount = 2;</code>
     */
    private void clearAmount() {

        amount_ = getDefaultInstance().getAmount();
    }
    /**
     * <pre>
     * 交易金额
     * </pre>
     *
     * <code>string amount = 2;</code>
     */
    private void setAmountBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        amount_ = value.toStringUtf8();
    }

    public static final int BIZTYPE_FIELD_NUMBER = 3;
    private int bizType_;
    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
     */
    public int getBizTypeValue() {
        return bizType_;
    }
    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
     */
    public BizType getBizType() {
        BizType result = BizType.forNumber(bizType_);
        return result == null ? BizType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
     */
    private void setBizTypeValue(int value) {
        bizType_ = value;
    }
    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
     */
    private void setBizType(BizType value) {
        bizType_ = value.getNumber();

    }
    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
     */
    private void clearBizType() {

        bizType_ = 0;
    }

    public static final int TRADETIME_FIELD_NUMBER = 4;
    private long tradeTime_;
    /**
     * <pre>
     *交易时间
     * </pre>
     *
     * <code>int64 tradeTime = 4;</code>
     */
    public long getTradeTime() {
        return tradeTime_;
    }
    /**
     * <pre>
     *交易时间
     * </pre>
     *
     * <code>int64 tradeTime = 4;</code>
     */
    private void setTradeTime(long value) {

        tradeTime_ = value;
    }
    /**
     * <pre>
     *交易时间
     * </pre>
     *
     * <code>int64 tradeTime = 4;</code>
     */
    private void clearTradeTime() {

        tradeTime_ = 0L;
    }

    public static final int REMARKS_FIELD_NUMBER = 5;
    private java.lang.String remarks_;
    /**
     * <pre>
     * to-角色系统账号   wallet还是bos
     * </pre>
     *
     * <code>string remarks = 5;</code>
     */

    public java.lang.String getRemarks() {
        return remarks_;
    }
    /**
     * <pre>
     * to-角色系统账号   wallet还是bos
     * </pre>
     *
     * <code>string remarks = 5;</code>
     */

    public com.google.protobuf.ByteString
    getRemarksBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(remarks_);
    }
    /**
     * <pre>
     * to-角色系统账号   wallet还是bos
     * </pre>
     *
     * <code>string remarks = 5;</code>
     */
    private void setRemarks(
            java.lang.String value) {
        value.getClass();

        remarks_ = value;
    }
    /**
     * <pre>
     * to-角色系统账号   wallet还是bos
     * </pre>
     *
     * <code>string remarks = 5;</code>
     */
    private void clearRemarks() {

        remarks_ = getDefaultInstance().getRemarks();
    }
    /**
     * <pre>
     * to-角色系统账号   wallet还是bos
     * </pre>
     *
     * <code>string remarks = 5;</code>
     */
    private void setRemarksBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        remarks_ = value.toStringUtf8();
    }

    public static final int EXT_FIELD_NUMBER = 6;
    private java.lang.String ext_;
    /**
     * <pre>
     * from-交易单号userAlias(红包的发送人)
     * </pre>
     *
     * <code>string ext = 6;</code>
     */

    public java.lang.String getExt() {
        return ext_;
    }
    /**
     * <pre>
     * from-交易单号userAlias(红包的发送人)
     * </pre>
     *
     * <code>string ext = 6;</code>
     */

    public com.google.protobuf.ByteString
    getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }
    /**
     * <pre>
     * from-交易单号userAlias(红包的发送人)
     * </pre>
     *
     * <code>string ext = 6;</code>
     */
    private void setExt(
            java.lang.String value) {
        value.getClass();

        ext_ = value;
    }
    /**
     * <pre>
     * from-交易单号userAlias(红包的发送人)
     * </pre>
     *
     * <code>string ext = 6;</code>
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <pre>
     * from-交易单号userAlias(红包的发送人)
     * </pre>
     *
     * <code>string ext = 6;</code>
     */
    private void setExtBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ext_ = value.toStringUtf8();
    }

    public static final int STATUS_FIELD_NUMBER = 7;
    private int status_;
    /**
     * <pre>
     * 流水状态：0,正常1,退款中2
     * </pre>
     *
     * <code>int32 status = 7;</code>
     */
    public int getStatus() {
        return status_;
    }
    /**
     * <pre>
     * 流水状态：0,正常1,退款中2
     * </pre>
     *
     * <code>int32 status = 7;</code>
     */
    private void setStatus(int value) {

        status_ = value;
    }
    /**
     * <pre>
     * 流水状态：0,正常1,退款中2
     * </pre>
     *
     * <code>int32 status = 7;</code>
     */
    private void clearStatus() {

        status_ = 0;
    }

    public static PaymentNoticeMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PaymentNoticeMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PaymentNoticeMessage parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PaymentNoticeMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PaymentNoticeMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PaymentNoticeMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PaymentNoticeMessage parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PaymentNoticeMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PaymentNoticeMessage parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PaymentNoticeMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PaymentNoticeMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PaymentNoticeMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PaymentNoticeMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *钱包业务-流水通知（内部）
     * </pre>
     *
     * Protobuf type {@code com.owen.im.proto.message.PaymentNoticeMessage}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    PaymentNoticeMessage, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.owen.im.proto.message.PaymentNoticeMessage)
            PaymentNoticeMessageOrBuilder {
        // Construct using com.owen.im.proto.message.PaymentNoticeMessage.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * 业务流水ID
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        public java.lang.String getOrderId() {
            return instance.getOrderId();
        }
        /**
         * <pre>
         * 业务流水ID
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        public com.google.protobuf.ByteString
        getOrderIdBytes() {
            return instance.getOrderIdBytes();
        }
        /**
         * <pre>
         * 业务流水ID
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        public Builder setOrderId(
                java.lang.String value) {
            copyOnWrite();
            instance.setOrderId(value);
            return this;
        }
        /**
         * <pre>
         * 业务流水ID
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        public Builder clearOrderId() {
            copyOnWrite();
            instance.clearOrderId();
            return this;
        }
        /**
         * <pre>
         * 业务流水ID
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        public Builder setOrderIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setOrderIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * 交易金额
         * </pre>
         *
         * <code>string amount = 2;</code>
         */
        public java.lang.String getAmount() {
            return instance.getAmount();
        }
        /**
         * <pre>
         * 交易金额
         * </pre>
         *
         * <code>string amount = 2;</code>
         */
        public com.google.protobuf.ByteString
        getAmountBytes() {
            return instance.getAmountBytes();
        }
        /**
         * <pre>
         * 交易金额
         * </pre>
         *
         * <code>string amount = 2;</code>
         */
        public Builder setAmount(
                java.lang.String value) {
            copyOnWrite();
            instance.setAmount(value);
            return this;
        }
        /**
         * <pre>
         * 交易金额
         * </pre>
         *
         * <code>string amount = 2;</code>
         */
        public Builder clearAmount() {
            copyOnWrite();
            instance.clearAmount();
            return this;
        }
        /**
         * <pre>
         * 交易金额
         * </pre>
         *
         * <code>string amount = 2;</code>
         */
        public Builder setAmountBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAmountBytes(value);
            return this;
        }

        /**
         * <pre>
         *业务类型
         * </pre>
         *
         * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
         */
        public int getBizTypeValue() {
            return instance.getBizTypeValue();
        }
        /**
         * <pre>
         *业务类型
         * </pre>
         *
         * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
         */
        public Builder setBizTypeValue(int value) {
            copyOnWrite();
            instance.setBizTypeValue(value);
            return this;
        }
        /**
         * <pre>
         *业务类型
         * </pre>
         *
         * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
         */
        public BizType getBizType() {
            return instance.getBizType();
        }
        /**
         * <pre>
         *业务类型
         * </pre>
         *
         * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
         */
        public Builder setBizType(BizType value) {
            copyOnWrite();
            instance.setBizType(value);
            return this;
        }
        /**
         * <pre>
         *业务类型
         * </pre>
         *
         * <code>.com.owen.im.proto.message.PaymentNoticeMessage.BizType bizType = 3;</code>
         */
        public Builder clearBizType() {
            copyOnWrite();
            instance.clearBizType();
            return this;
        }

        /**
         * <pre>
         *交易时间
         * </pre>
         *
         * <code>int64 tradeTime = 4;</code>
         */
        public long getTradeTime() {
            return instance.getTradeTime();
        }
        /**
         * <pre>
         *交易时间
         * </pre>
         *
         * <code>int64 tradeTime = 4;</code>
         */
        public Builder setTradeTime(long value) {
            copyOnWrite();
            instance.setTradeTime(value);
            return this;
        }
        /**
         * <pre>
         *交易时间
         * </pre>
         *
         * <code>int64 tradeTime = 4;</code>
         */
        public Builder clearTradeTime() {
            copyOnWrite();
            instance.clearTradeTime();
            return this;
        }

        /**
         * <pre>
         * to-角色系统账号   wallet还是bos
         * </pre>
         *
         * <code>string remarks = 5;</code>
         */
        public java.lang.String getRemarks() {
            return instance.getRemarks();
        }
        /**
         * <pre>
         * to-角色系统账号   wallet还是bos
         * </pre>
         *
         * <code>string remarks = 5;</code>
         */
        public com.google.protobuf.ByteString
        getRemarksBytes() {
            return instance.getRemarksBytes();
        }
        /**
         * <pre>
         * to-角色系统账号   wallet还是bos
         * </pre>
         *
         * <code>string remarks = 5;</code>
         */
        public Builder setRemarks(
                java.lang.String value) {
            copyOnWrite();
            instance.setRemarks(value);
            return this;
        }
        /**
         * <pre>
         * to-角色系统账号   wallet还是bos
         * </pre>
         *
         * <code>string remarks = 5;</code>
         */
        public Builder clearRemarks() {
            copyOnWrite();
            instance.clearRemarks();
            return this;
        }
        /**
         * <pre>
         * to-角色系统账号   wallet还是bos
         * </pre>
         *
         * <code>string remarks = 5;</code>
         */
        public Builder setRemarksBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRemarksBytes(value);
            return this;
        }

        /**
         * <pre>
         * from-交易单号userAlias(红包的发送人)
         * </pre>
         *
         * <code>string ext = 6;</code>
         */
        public java.lang.String getExt() {
            return instance.getExt();
        }
        /**
         * <pre>
         * from-交易单号userAlias(红包的发送人)
         * </pre>
         *
         * <code>string ext = 6;</code>
         */
        public com.google.protobuf.ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
        /**
         * <pre>
         * from-交易单号userAlias(红包的发送人)
         * </pre>
         *
         * <code>string ext = 6;</code>
         */
        public Builder setExt(
                java.lang.String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }
        /**
         * <pre>
         * from-交易单号userAlias(红包的发送人)
         * </pre>
         *
         * <code>string ext = 6;</code>
         */
        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }
        /**
         * <pre>
         * from-交易单号userAlias(红包的发送人)
         * </pre>
         *
         * <code>string ext = 6;</code>
         */
        public Builder setExtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }

        /**
         * <pre>
         * 流水状态：0,正常1,退款中2
         * </pre>
         *
         * <code>int32 status = 7;</code>
         */
        public int getStatus() {
            return instance.getStatus();
        }
        /**
         * <pre>
         * 流水状态：0,正常1,退款中2
         * </pre>
         *
         * <code>int32 status = 7;</code>
         */
        public Builder setStatus(int value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }
        /**
         * <pre>
         * 流水状态：0,正常1,退款中2
         * </pre>
         *
         * <code>int32 status = 7;</code>
         */
        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:com.owen.im.proto.message.PaymentNoticeMessage)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PaymentNoticeMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "orderId_",
                        "amount_",
                        "bizType_",
                        "tradeTime_",
                        "remarks_",
                        "ext_",
                        "status_",
                };
                String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208" +
                                "\u0002\u0208\u0003\f\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PaymentNoticeMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (PaymentNoticeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PaymentNoticeMessage>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:com.owen.im.proto.message.PaymentNoticeMessage)
    private static final PaymentNoticeMessage DEFAULT_INSTANCE;
    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new PaymentNoticeMessage();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                PaymentNoticeMessage.class, DEFAULT_INSTANCE);
    }

    public static PaymentNoticeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PaymentNoticeMessage> PARSER;

    public static com.google.protobuf.Parser<PaymentNoticeMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
