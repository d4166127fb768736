/*
 * Defines the two-digit module codes and offers a text lookup and a membership test over them.
 * Only the nine listed codes pass isValidModule, and getModuleDescription returns a fixed label
 * for each of them and a generic unknown label for anything else.
 */
package com.drasano.code;

/**
 * 模块码常量类，定义所有业务模块标识
 */
public final class ErrorModules {
    
    // 初始化相关
    public static final String INITIALIZATION = "01";
    // 网络相关
    public static final String NETWORK = "02";
    // 单聊相关
    public static final String SINGLE_CHAT = "03";
    // 群聊相关
    public static final String GROUP_CHAT = "04";
    // 认证相关
    public static final String AUTHENTICATION = "05";
    // 存储相关
    public static final String STORAGE = "06";
    // 消息相关
    public static final String MESSAGE = "07";
    // 多媒体相关
    public static final String MEDIA = "08";
    // 其他
    public static final String OTHER = "99";
    // 未知模块
    public static final String UNKNOWN = "00";
    
    private ErrorModules() {
        // 私有构造函数，防止实例化
    }
    
    /**
     * 根据模块码获取模块描述
     */
    public static String getModuleDescription(String moduleCode) {
        // The guard is needed because a switch on a null String throws NullPointerException.
        if (moduleCode == null) return "未知模块";
        
        switch (moduleCode) {
            case INITIALIZATION:
                return "初始化模块";
            case NETWORK:
                return "网络通讯模块";
            case SINGLE_CHAT:
                return "单聊业务模块";
            case GROUP_CHAT:
                return "群聊业务模块";
            case AUTHENTICATION:
                return "用户认证模块";
            case STORAGE:
                return "数据存储模块";
            case MESSAGE:
                return "消息处理模块";
            case MEDIA:
                return "多媒体模块";
            case OTHER:
                return "其他模块";
            // Covers "00" as well as any unlisted code.
            default:
                return "未知模块";
        }
    }
    
    /**
     * 判断模块码是否有效
     */
    public static boolean isValidModule(String moduleCode) {
        // UNKNOWN ("00") is not in this list, so it fails validation, and
        // ErrorCodeManager.parseErrorCode maps any unlisted module, including "00", back to it.
        return moduleCode != null && (
            moduleCode.equals(INITIALIZATION) ||
            moduleCode.equals(NETWORK) ||
            moduleCode.equals(SINGLE_CHAT) ||
            moduleCode.equals(GROUP_CHAT) ||
            moduleCode.equals(AUTHENTICATION) ||
            moduleCode.equals(STORAGE) ||
            moduleCode.equals(MESSAGE) ||
            moduleCode.equals(MEDIA) ||
            moduleCode.equals(OTHER)
        );
    }
}
