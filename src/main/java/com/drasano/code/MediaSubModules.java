/*
 * Defines two-digit media sub-module codes: tens digit 1 for uploads and 2 for previews, units
 * digit 1 to 4 for image, video, file and voice. Validation here is strict, unlike the
 * initialization sub-modules, and descriptions only tell upload apart from preview.
 */
package com.drasano.code;

/**
 * 媒体子模块常量类（扩展示例）
 */
public final class MediaSubModules {
    
    private MediaSubModules() {
        // 私有构造函数，防止实例化
    }
    
    // 上传相关子模块
    public static final String UPLOAD_IMAGE = "11";
    public static final String UPLOAD_VIDEO = "12";
    public static final String UPLOAD_FILE = "13";
    public static final String UPLOAD_VOICE = "14";

    // 预览相关子模块
    public static final String PREVIEW_IMAGE = "21";
    public static final String PREVIEW_VIDEO = "22";
    public static final String PREVIEW_FILE = "23";
    public static final String PREVIEW_VOICE = "24";

    /**
     * The empty default fails isValidSubModule, so ErrorCodeBuilder.withMediaSubModule ignores it
     * and keeps any sub-module set earlier.
     */
    public static final String UNKNOWN = "";                      // 未知子模块
    
    /**
     * 根据子模块码获取子模块描述
     */
    public static String getSubModuleDescription(String subModuleCode) {
        if (subModuleCode == null) return "未知子模块";
        
        // All four media kinds share one label per group, so the description does not show whether
        // an image or a file was involved.
        switch (subModuleCode) {
            case UPLOAD_IMAGE:
            case UPLOAD_VIDEO:
            case UPLOAD_FILE:
            case UPLOAD_VOICE:
                return "上传子模块";
            case PREVIEW_IMAGE:
            case PREVIEW_VIDEO:
            case PREVIEW_FILE:
            case PREVIEW_VOICE:
                return "预览子模块";
            default:
                return "未知子模块";
        }
    }
    
    /**
     * 判断子模块码是否有效
     */
    public static boolean isValidSubModule(String subModuleCode) {
        return subModuleCode != null && (
            subModuleCode.equals(UPLOAD_IMAGE) ||
            subModuleCode.equals(UPLOAD_VIDEO) ||
            subModuleCode.equals(UPLOAD_FILE) ||
            subModuleCode.equals(UPLOAD_VOICE) ||
            subModuleCode.equals(PREVIEW_IMAGE) ||
            subModuleCode.equals(PREVIEW_VIDEO) ||
            subModuleCode.equals(PREVIEW_FILE) ||
            subModuleCode.equals(PREVIEW_VOICE)
        );
    }
}
