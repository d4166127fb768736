/*
 * Defines two-digit media error-type codes. The tens digit picks the storage provider or the
 * preview path, and the units digit picks the step: 0 for fetching STS credentials and 1 for the
 * upload itself, with 60 and 61 for preview network and decryption failures. A text lookup, a
 * strict membership test and a numeric ordering test work over these constants.
 * ErrorCodeBuilder.withMediaErrorType calls only the membership test, so that setter applies no
 * ordering.
 */
package com.drasano.code;

/**
 * 媒体错误类型常量类（扩展示例）
 */
public final class MediaErrorTypes {
    
    private MediaErrorTypes() {
        // 私有构造函数，防止实例化
    }
    
    // 上传相关错误


    // STS 获取错误
    public static final String UPLOAD_MINIO_STS = "10";           // minio获取STS失败

    // 文件上传相关
    public static final String UPLOAD_MINIO_UPLOAD = "11";           // minio上传失败

    // s3 上传相关错误
    public static final String UPLOAD_MINIO_S3_STS = "20";           // minioS3 获取STS失败

    public static final String UPLOAD_MINIO_S3_UPLOAD = "21";           // minioS3 上传失败


    // ALI（阿里云） 上传相关错误
    public static final String UPLOAD_ALI_STS = "30";           // 阿里云 获取STS失败

    public static final String UPLOAD_ALI_UPLOAD = "31";           // 阿里云 上传失败

    // QCLOUD（腾讯云） 上传相关错误
    public static final String UPLOAD_QCLOUD_STS = "40";           // 腾讯云 获取STS失败

    public static final String UPLOAD_QCLOUD_UPLOAD = "41";           // 腾讯云 上传失败

    // HUAWEI（华为云） 上传相关错误
    public static final String UPLOAD_HUAWEI_STS = "50";           // 华为云 获取STS失败

    public static final String UPLOAD_HUAWEI_UPLOAD = "51";           // 华为云 上传失败

    // 预览相关错误
    public static final String PREVIEW_NETWORK_FAIL = "60";  //预览网络加载失败
    public static final String PREVIEW_DECRYPT_FAIL = "61";  //预览解密失败


    /**
     * Empty marks no media error type; it fails isValidErrorType, and clearMediaErrorType in
     * ErrorCodeBuilder resets to it.
     */
    public static final String UNKNOWN = "";                     // 未知错误类型
    
    /**
     * 根据错误类型码获取错误描述
     */
    public static String getErrorTypeDescription(String errorTypeCode) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException.
        if (errorTypeCode == null) return "未知错误类型";
        
        switch (errorTypeCode) {
            case UPLOAD_MINIO_STS:
                return "minio获取STS失败";
            case UPLOAD_MINIO_UPLOAD:
                return "minio上传失败";
            case UPLOAD_MINIO_S3_STS:
                return "minioS3获取STS失败";
            case UPLOAD_MINIO_S3_UPLOAD:
                return "minioS3上传失败";
            case UPLOAD_ALI_STS:
                return "阿里云获取STS失败";
            case UPLOAD_ALI_UPLOAD:
                return "阿里云上传失败";
            case UPLOAD_QCLOUD_STS:
                return "腾讯云获取STS失败";
            case UPLOAD_QCLOUD_UPLOAD:
                return "腾讯云上传失败";
            case UPLOAD_HUAWEI_STS:
                return "华为云获取STS失败";
            case UPLOAD_HUAWEI_UPLOAD:
                return "华为云上传失败";
            case PREVIEW_NETWORK_FAIL:
                 return "预览网络加载失败";
            case PREVIEW_DECRYPT_FAIL:
                return "预览解密失败";
            // Also reached for UNKNOWN and for any two-digit code outside this table, such as "00"
            // or "22".
            default:
                return "未知错误类型";
        }
    }
    
    /**
     * 判断错误类型码是否有效
     */
    public static boolean isValidErrorType(String errorTypeCode) {
        // Codes 10, 11, 20 and 21 also exist in InitializationErrorTypes, so passing this test
        // does not show which table a code came from.
        return errorTypeCode != null && (
            errorTypeCode.equals(UPLOAD_MINIO_STS) ||
            errorTypeCode.equals(UPLOAD_MINIO_UPLOAD) ||
            errorTypeCode.equals(UPLOAD_MINIO_S3_STS) ||
            errorTypeCode.equals(UPLOAD_MINIO_S3_UPLOAD) ||
            errorTypeCode.equals(UPLOAD_ALI_STS) ||
            errorTypeCode.equals(UPLOAD_ALI_UPLOAD) ||
            errorTypeCode.equals(UPLOAD_QCLOUD_STS) ||
            errorTypeCode.equals(UPLOAD_QCLOUD_UPLOAD) ||
            errorTypeCode.equals(UPLOAD_HUAWEI_STS) ||
            errorTypeCode.equals(UPLOAD_HUAWEI_UPLOAD) ||
            errorTypeCode.equals(PREVIEW_NETWORK_FAIL) ||
            errorTypeCode.equals(PREVIEW_DECRYPT_FAIL)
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
        
        // Non-numeric input or a null current code makes parseInt throw, which is reported as
        // false.
        try {
            // 将字符串转换为数值进行比较
            int currentCode = Integer.parseInt(currentErrorTypeCode);
            int newCode = Integer.parseInt(errorTypeCode);
            // For example, "31" against "30" gives 31 > 30 and true, while "21" against "30" gives
            // false.
            return newCode > currentCode;
        } catch (Exception e) {
            // 解析失败时返回false
            return false;
        }
    }
}
