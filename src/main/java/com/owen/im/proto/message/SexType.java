/*
 * Maps protobuf wire numbers to Java constants and back. forNumber turns 0, 1 and 2 into the three
 * named constants and any other number into null, while getNumber returns a constant's stored
 * number. The value map and the verifier both go through forNumber, so lookups and range checks by
 * protobuf code agree.
 */
package com.owen.im.proto.message;

/**
 * Protobuf enum {@code SexType}
 */
public enum SexType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>Secrecy = 0;</code>
     */
    Secrecy(0),
    /**
     * <code>Man = 1;</code>
     */
    Man(1),
    /**
     * <code>Women = 2;</code>
     */
    Women(2),
    /**
     * Stands for a number with no named constant; its -1 is never handed out, because getNumber
     * throws for this constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>Secrecy = 0;</code>
     */
    public static final int Secrecy_VALUE = 0;
    /**
     * <code>Man = 1;</code>
     */
    public static final int Man_VALUE = 1;
    /**
     * <code>Women = 2;</code>
     */
    public static final int Women_VALUE = 2;


    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static SexType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Any number outside 0 to 2, for example 5 or -1, falls to default and yields null, not
     * UNRECOGNIZED, so callers must supply their own fallback.
     */
    public static SexType forNumber(int value) {
        switch (value) {
            case 0:
                return Secrecy;
            case 1:
                return Man;
            case 2:
                return Women;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<SexType>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            SexType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<SexType>() {
                @Override
                public SexType findValueByNumber(int number) {
                    return SexType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return SexTypeVerifier.INSTANCE;
    }

    public static final class SexTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new SexTypeVerifier();

        private SexTypeVerifier() {}

        @Override
        public boolean isInRange(int number) {
            // A number is in range exactly when forNumber finds a named constant, so 2 passes and
            // 3 fails.
            return SexType.forNumber(number) != null;
        }
    }

    private final int value;

    private SexType(int value) {
        this.value = value;
    }
}
