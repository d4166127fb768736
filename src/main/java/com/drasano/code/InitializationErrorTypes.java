/*
 * Lists the two-digit initialization error-type codes, grouped by tens digit: 0x for OSS, 1x for
 * HTTP and 2x for TCP failures. The class also provides a text lookup, a membership test and a
 * numeric ordering test. ErrorCodeBuilder uses the ordering test so that a later, higher code
 * replaces an earlier one but a lower one does not.
 */
package com.drasano.code;

/**
 * 初始化错误类型常量类
 */
public final class InitializationErrorTypes {
    
    private InitializationErrorTypes() {
        // 私有构造函数，防止实例化
    }
    
    // OSS 相关错误
    public static final String OSS_FAILURE = "00";                 // OSS 竞速失败
    public static final String OSS_NONEXISTENT_FAILURE = "01";     // 企业号不存在
    public static final String OSS_VOID_FAILURE = "02";            // OSS值解析失败
    public static final String OSS_DECODE_FAILURE = "03";          // OSS解密失败

    // Http 相关错误
    public static final String HTTP_FAILURE = "10";                 // 短链接竞速失败
    public static final String HTTP_DECODE_FAILURE = "11";          // 短链接解析失败

    // Tcp 相关错误
    public static final String TCP_FAILURE = "20";                 // 长链接竞速失败
    public static final String TCP_GET_SYSTEM_CONFIG_FAILURE_BY_CONNECT = "21"; // 长链接获取系统配置接口失败
    public static final String TCP_GET_SYSTEM_CONFIG_FAILURE_BY_API = "22";     // 长链接获取系统配置接口失败


    /**
     * The empty string marks no error type yet; it fails isValidErrorType and adds no characters
     * when joined into a code.
     */
    public static final String UNKNOWN = "";                        // 未知错误类型
    
    /**
     * 根据错误类型码获取错误描述
     */
    public static String getErrorTypeDescription(String errorTypeCode) {
        if (errorTypeCode == null) return "未知错误类型";
        
        switch (errorTypeCode) {
            case OSS_FAILURE:
                return "OSS竞速失败";
            case OSS_NONEXISTENT_FAILURE:
                return "企业号不存在";
            // Several codes share one label, so the description alone cannot tell "02" from "03".
            case OSS_VOID_FAILURE:
            case OSS_DECODE_FAILURE:
                return "OSS返回值解析失败";
            case HTTP_FAILURE:
            case HTTP_DECODE_FAILURE:
                return "短链接竞速失败";
            case TCP_FAILURE:
                return "长链接竞速失败";
            case TCP_GET_SYSTEM_CONFIG_FAILURE_BY_CONNECT:
            case TCP_GET_SYSTEM_CONFIG_FAILURE_BY_API:
                return "长链接获取系统配置接口失败";
            default:
                return "未知错误类型";
        }
    }
    
    /**
     * 判断错误类型码是否有效
     */
    public static boolean isValidErrorType(String errorTypeCode) {
        // UNKNOWN is not accepted, so the empty type cannot be set through the validated setter.
        return errorTypeCode != null && (
            errorTypeCode.equals(OSS_FAILURE) ||
            errorTypeCode.equals(OSS_NONEXISTENT_FAILURE) ||
            errorTypeCode.equals(OSS_VOID_FAILURE) ||
            errorTypeCode.equals(OSS_DECODE_FAILURE) ||
            errorTypeCode.equals(HTTP_FAILURE) ||
            errorTypeCode.equals(HTTP_DECODE_FAILURE) ||
            errorTypeCode.equals(TCP_FAILURE) ||
            errorTypeCode.equals(TCP_GET_SYSTEM_CONFIG_FAILURE_BY_CONNECT)||
            errorTypeCode.equals(TCP_GET_SYSTEM_CONFIG_FAILURE_BY_API)
        );
    }


    /**
     * 判断传入的错误码的值是否比当前错误码的值大
     * 如果当前错误码为空字符串，则传入的错误码一定比它大
     * @param errorTypeCode 要判断的错误码
     * @param currentErrorTypeCode 当前的错误码
     * @return true-传入的错误码比当前错误码大，false-传入的错误码不大于当前错误码或比较失败
     */
    public static boolean isErrorCodeGreater(String errorTypeCode, String currentErrorTypeCode) {
        // 如果当前错误码为空字符串，直接返回true
        if ("".equals(currentErrorTypeCode)) {
            return true;
        }
        
        // A null current code is not caught by the empty check and reaches this block, where
        // parseInt throws and the method returns false.
        try {
            // 将字符串转换为数值进行比较
            int currentCode = Integer.parseInt(currentErrorTypeCode);
            int newCode = Integer.parseInt(errorTypeCode);
            // Leading zeros vanish in parsing: "11" against "03" compares 11 > 3 and returns true,
            // while equal codes return false.
            return newCode > currentCode;
        } catch (Exception e) {
            // 解析失败时返回false
            return false;
        }
    }
}
