/*
 * Accumulates the parts of an error code through chained setters and joins them into one string.
 * Each with... setter checks its argument against the matching constants class. When the check
 * fails, the setter keeps the previous value, so a bad argument never throws. The initialization
 * error-type setter only moves to a numerically greater code, while the media one simply
 * overwrites. build() joins module, sub-module, error type and extension in that order, and
 * buildInfo() captures the current parts in an ErrorCodeInfo that can describe and validate them.
 */
package com.drasano.code;

import android.text.TextUtils;

/**
 * 错误码构建器，用于组合构建错误码
 * 错误码由模块码、子模块码、错误类型码和扩展预留位依次拼接而成
 */
public class ErrorCodeBuilder {
    // 默认扩展预留
    private static final String DEFAULT_EXTENSION = "";
    
    // 模块码，默认为00（未知）
    private String moduleCode = ErrorModules.UNKNOWN;
    
    // 子模块码，使用空字符串作为默认值
    private String subModuleCode = InitializationSubModules.UNKNOWN;
    
    // 错误类型码，使用空字符串作为默认值
    private String errorTypeCode = InitializationErrorTypes.UNKNOWN;
    
    // 扩展预留，默认为空字符串
    private String extension = DEFAULT_EXTENSION;


    /**
     * 私有构造函数，实现Builder模式
     */
    private ErrorCodeBuilder() {}

    /**
     * 创建新的错误码构建器
     */
    public static ErrorCodeBuilder create() {
        return new ErrorCodeBuilder();
    }

    /**
     * 设置模块码（带验证）
     */
    public synchronized ErrorCodeBuilder withModule(String moduleCode) {
        // Null, unlisted codes and "00" are all rejected, so once a real module is set it can only
        // be replaced by another listed module, never reset to unknown.
        if (!ErrorModules.isValidModule(moduleCode)) {
            
            return this;
        }
        this.moduleCode = moduleCode;
        return this;
    }

    /**
     * 设置初始化子模块码（带验证）
     */
    public synchronized ErrorCodeBuilder withInitializationSubModule(String subModuleCode) {
        if (!InitializationSubModules.isValidSubModule(subModuleCode)) {
            return this;
        }
        this.subModuleCode = subModuleCode;
        return this;
    }

    /**
     * 设置媒体子模块码（带验证）
     */
    public synchronized ErrorCodeBuilder withMediaSubModule(String subModuleCode) {
        if (!MediaSubModules.isValidSubModule(subModuleCode)) {
            return this;
        }
        this.subModuleCode = subModuleCode;
        return this;
    }

    /**
     * 设置初始化错误类型码（带验证）
     * 如果传入的错误码不大于当前错误码，则不做处理
     */
    public synchronized ErrorCodeBuilder withInitializationErrorType(String errorTypeCode) {
        if (!InitializationErrorTypes.isValidErrorType(errorTypeCode)) {
            return this;
        }
        // Keeps the highest code seen: with "10" stored, passing "03" is ignored because 3 is not
        // greater than 10, while "11" replaces it; an empty stored code accepts any valid input.
        if (!InitializationErrorTypes.isErrorCodeGreater(errorTypeCode, this.errorTypeCode)) {
            return this;
        }
        this.errorTypeCode = errorTypeCode;
        return this;
    }

    /**
     * 设置媒体错误类型码（带验证）
     */
    public synchronized ErrorCodeBuilder withMediaErrorType(String errorTypeCode) {
        // Unlike the initialization setter there is no ordering check, so a later valid code
        // always replaces an earlier one.
        if (!MediaErrorTypes.isValidErrorType(errorTypeCode)) {
            return this;
        }
        this.errorTypeCode = errorTypeCode;
        return this;
    }

    /**
     * 设置扩展预留码（带验证）
     */
    public synchronized ErrorCodeBuilder withExtension(String extension) {
        // Only a single character is accepted; null, empty or longer strings leave the current
        // extension unchanged.
        if (extension != null && extension.length() == 1) {
            this.extension = extension;
        }
        return this;
    }

    /**
     * 构建完整的错误码
     * @return 拼接后的错误码
     */
    public String build() {
        // There are no separators or padding: with module "01", initialization sub-module "1" and
        // error type "10" the result is "01110", and with extension "0" it becomes "011100"; unset
        // parts add nothing, so the defaults give just "00".
        return moduleCode + subModuleCode + errorTypeCode + extension;
    }

    /**
     * 构造详细的错误码信息对象
     */
    public ErrorCodeInfo buildInfo() {
        String fullCode = build();
        return new ErrorCodeInfo(moduleCode, subModuleCode, errorTypeCode, fullCode);
    }

    /**
     * 获取错误类型码
     */
    public String getErrorTypeCode() {
        return errorTypeCode;
    }

    /**
     * 获取模块码
     */
    public String getModuleCode() {
        return moduleCode;
    }

    /**
     * 获取子模块码
     */
    public String getSubModuleCode() {
        return subModuleCode;
    }

    /**
     * Resets to the empty code, so the next withInitializationErrorType call accepts any valid
     * code whatever its value.
     */
    public synchronized ErrorCodeBuilder clearInitializationErrorType() {
        errorTypeCode = InitializationErrorTypes.UNKNOWN;
        return this;
    }

    public synchronized ErrorCodeBuilder clearMediaErrorType() {
        errorTypeCode = MediaErrorTypes.UNKNOWN;
        return this;
    }

    /**
     * 错误码信息类，包含错误码的所有相关信息
     */
    public static class ErrorCodeInfo {
        private final String moduleCode;
        private final String subModuleCode;
        private final String errorTypeCode;
        private final String fullCode;

        public ErrorCodeInfo(String moduleCode, String subModuleCode, String errorTypeCode, String fullCode) {
            this.moduleCode = moduleCode;
            this.subModuleCode = subModuleCode;
            this.errorTypeCode = errorTypeCode;
            this.fullCode = fullCode;
        }

        /**
         * 获取错误码的详细描述
         */
        public String getDescription() {
            // Looks up all three parts in the module and initialization tables, whichever setter
            // stored them.
            return String.format("%s - %s - %s",
                    ErrorModules.getModuleDescription(moduleCode),
                    InitializationSubModules.getSubModuleDescription(subModuleCode),
                    InitializationErrorTypes.getErrorTypeDescription(errorTypeCode));
        }

        /**
         * 获取错误码的简单描述
         */
        public String getSimpleDescription(String description) {
            // A null or empty argument falls back to the initialization error-type text, and the
            // full code is appended after a comma.
            if(TextUtils.isEmpty(description)) {
                description = InitializationErrorTypes.getErrorTypeDescription(errorTypeCode);
            }
            return String.format("%s, %s",
                     description,getFullCode());
        }

        public String getErrorTypeCode() {
            return errorTypeCode;
        }

        public String getFullCode() {
            return fullCode;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public String getSubModuleCode() {
            return subModuleCode;
        }

        /**
         * 验证错误码是否合法
         */
        public boolean isValid() {
            // An info built from the defaults fails here because "00" is not a listed module; the
            // sub-module part passes whenever it is non-null.
            return ErrorModules.isValidModule(moduleCode) &&
                    InitializationSubModules.isValidSubModule(subModuleCode) &&
                    InitializationErrorTypes.isValidErrorType(errorTypeCode);
        }
    }
}
