package com.drasano.code;

/**
 * 错误码管理器，用于统一的错误码生成和解析
 * 解析时按6位错误码处理：XXYYZZ
 * XX- 模块码(2位)，YY- 子模块码(2位)，ZZ- 错误类型码(2位)
 */
public class ErrorCodeManager {
    private static final String INVALID_ERROR_CODE = "000000"; // 无效错误码
    private static final String EXTENSION_DIGIT = "0"; // 扩展预留位
    private static volatile ErrorCodeManager instance;

    /**
     * 私有构造函数，防止外部实例化
     */
    private ErrorCodeManager() {}

    /**
     * 获取单例实例（双重检查锁定）
     */
    public static ErrorCodeManager getInstance() {
        // The volatile field and the second null check together keep two threads from each
        // creating an instance.
        if (instance == null) {
            synchronized (ErrorCodeManager.class) {
                if (instance == null) {
                    instance = new ErrorCodeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 生成标准格式的错误码
     *
     * @param moduleCode    模块码
     * @param subModuleCode 子模块码
     * @param errorCode     错误类型码
     * @return 拼接后的错误码，无效时返回INVALID_ERROR_CODE
     */
    public String generateErrorCode(String moduleCode, String subModuleCode, String errorCode) {
        if (!ErrorModules.isValidModule(moduleCode) ||
                !InitializationSubModules.isValidSubModule(subModuleCode) ||
                !InitializationErrorTypes.isValidErrorType(errorCode)) {
            // Any failed part yields the fixed code "000000" rather than a partial code.
            return INVALID_ERROR_CODE;
        }
        // The result is seven characters, e.g. "01" + "40" + "10" + "0" = "0140100": six code
        // digits and the reserved extension digit.
        return moduleCode + subModuleCode + errorCode + EXTENSION_DIGIT;
    }

    /**
     * 获取错误码的详细描述
     *
     * @param errorCode 错误码
     * @return 组合后的错误描述字符串
     */
    public String getErrorDescription(String errorCode) {
        // Invalid parts were already replaced by UNKNOWN during parsing, so their lookups print
        // the unknown descriptions.
        ErrorCodeBuilder.ErrorCodeInfo info = parseErrorCode(errorCode);
        return String.format("%s - %s - %s",
                ErrorModules.getModuleDescription(info.getModuleCode()),
                InitializationSubModules.getSubModuleDescription(info.getSubModuleCode()),
                InitializationErrorTypes.getErrorTypeDescription(info.getErrorTypeCode()));
    }

    /**
     * 判断错误码是否有效
     *
     * @param errorCode 需要验证的错误码
     * @return 错误码是否有效
     */
    public boolean isValidErrorCode(String errorCode) {
        // Six code digits, optionally followed by the extension digit; anything else is rejected
        // before substring could throw.
        if (errorCode == null || (errorCode.length() != 6 && errorCode.length() != 7)) {
            return false;
        }

        String moduleCode = errorCode.substring(0, 2);
        String subModuleCode = errorCode.substring(2, 4);
        String errorTypeCode = errorCode.substring(4, 6);

        return ErrorModules.isValidModule(moduleCode) &&
                InitializationSubModules.isValidSubModule(subModuleCode) &&
                InitializationErrorTypes.isValidErrorType(errorTypeCode);
    }

    /**
     * 解析错误码为详细信息对象
     *
     * @param errorCode 6位数错误码
     * @return ErrorCodeInfo对象，包含所有分量信息
     */
    public ErrorCodeBuilder.ErrorCodeInfo parseErrorCode(String errorCode) {
        // A null or wrong-length input yields empty parts with fullCode "000000" instead of an
        // exception. A seventh character is the extension digit.
        if (errorCode == null || (errorCode.length() != 6 && errorCode.length() != 7)) {
            return new ErrorCodeBuilder.ErrorCodeInfo(ErrorModules.UNKNOWN, InitializationSubModules.UNKNOWN, InitializationErrorTypes.UNKNOWN, INVALID_ERROR_CODE);
        }

        // 提取并验证各部分编码
        String moduleCode = errorCode.substring(0, 2);
        String subModuleCode = errorCode.substring(2, 4);
        String errorTypeCode = errorCode.substring(4, 6);

        // 验证各部分编码的有效性
        moduleCode = ErrorModules.isValidModule(moduleCode) ? moduleCode : ErrorModules.UNKNOWN;
        // This check only rejects null, and substring never returns null, so the two sub-module
        // characters are always kept.
        subModuleCode = InitializationSubModules.isValidSubModule(subModuleCode) ? subModuleCode : InitializationSubModules.UNKNOWN;
        errorTypeCode = InitializationErrorTypes.isValidErrorType(errorTypeCode) ? errorTypeCode : InitializationErrorTypes.UNKNOWN;

        // The raw input is kept as fullCode even when some parts were replaced by UNKNOWN.
        return new ErrorCodeBuilder.ErrorCodeInfo(moduleCode, subModuleCode, errorTypeCode, errorCode);
    }
}
