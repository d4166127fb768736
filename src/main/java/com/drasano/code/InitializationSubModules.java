/*
 * Holds one-character sub-module codes for DNS resolution and storage-bucket outcomes during
 * initialization. The DNS and bucket groups reuse the same digits, so a code alone does not say
 * which group it came from.
 */
package com.drasano.code;

/**
 * 初始化子模块常量类
 */
public final class InitializationSubModules {
    
    private InitializationSubModules() {
        // 私有构造函数，防止实例化
    }
    
    // DNS相关子模块
    public static final String DNS_ALL_FAILED = "0";        // 主备都失败
    public static final String DNS_MAIN = "1";              // 主（用主域名解析就成功）
    public static final String DNS_BACKUP = "2";            // 备（用备域名解析成功）
    public static final String DNS_ALL_SUCCESS = "3";       // 主备都成功（两者解析的结果相同）
    public static final String DNS_TCP_ALL_SUCCESS = "4";   // TCP主备都成功（两者解析的结果相同）
    public static final String DNS_TCP_MAIN = "5";          // TCP主（用主域名解析就成功）
    public static final String DNS_TCP_BACKUP = "6";        // TCP备（用备域名解析成功）
    public static final String DNS_NO_DNS = "7";            //私有化直接使用IP

    // Bucket相关子模块
    public static final String BUCKET_ALL_FAIL = "0";       // 主备都失败
    public static final String BUCKET_MAIN_MAIN = "1";      // 主主
    public static final String BUCKET_MAIN_BACKUP = "2";    // 主备
    public static final String BUCKET_BACKUP_MAIN = "3";    // 备主
    public static final String BUCKET_BACKUP_BACKUP = "4";  // 备备
    public static final String BUCKET_INNER_MAIN = "5";     // 内置主
    public static final String BUCKET_INNER_BACKUP = "6";   // 内置备
    public static final String BUCKET_AWS = "7";            // AWS
    public static final String BUCKET_INNER_DOMESTIC = "8"; // 内置国内
    public static final String BUCKET_INNER_OVERSEAS = "9"; // 内置国外
    public static final String BUCKET_NONE = "7";           // 私有化直接使用bucket


    /**
     * Empty, so a builder left at this default contributes no sub-module characters to the built
     * code.
     */
    public static final String UNKNOWN = "";                 // 未知子模块
    
    /**
     * 根据子模块码获取子模块描述
     */
    public static String getSubModuleDescription(String subModuleCode) {
        // Returns the same unknown label for every input, including null.
        return "未知子模块";
    }
    
    /**
     * 判断子模块码是否有效
     */
    public static boolean isValidSubModule(String subModuleCode) {
        // Any non-null string passes, including the empty string and multi-character values, so
        // ErrorCodeBuilder and ErrorCodeManager accept whatever sub-module text they are given.
        return subModuleCode != null;
    }
}
