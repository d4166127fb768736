package com.drasano;

/**
 * 统一日志工具类
 * 日志内容前会自动附带调用者信息：
 * - 类名：去掉包名前缀的简单类名
 * - 方法名：调用日志方法的方法
 * - 行号：调用处的代码行号
 */
public class Logger {

    /**
     * 仅远程日志 (不输出到 Logcat)
     * 格式: ClassName.methodName(Line:lineNumber):  message
     */
    public static void logCaller(String message) {
        // The prefix is built here, directly inside the public method, because buildCallerPrefix
        // takes stack frame [2]. Frame [2] must be the code that called this method, so any extra
        // helper between them would shift the reported caller.
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        LoganHelper.getInstance().logException("『LOGAN』", fullMessage);
    }
    /**
     * 使用默认标签记录消息
     */
    public static void logMessage(String message) {
        // logTagged has an empty body, so nothing from this method is output anywhere.
        logTagged("『LOGAN』", message);
    }

    /**
     * 自定义标签 + 消息，当前不做任何输出
     */
    public static void logTagged(String tag, String message) {
    }

    /**
     * 使用默认标签记录消息
     */
    public static void logMessageVerbose(String message) {
        // This adds a Logger frame, so the prefix built in logTaggedVerbose names
        // Logger.logMessageVerbose rather than the code that called it.
        logTaggedVerbose("『LOGAN』", message);
    }
    /**
     * 仅远程日志 (不输出到 Logcat)
     * 自定义标签 + 消息
     */
    public static void logTaggedVerbose(String tag, String message) {
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        LoganHelper.getInstance().logHttp(tag, fullMessage);
    }
    /**
     * 仅远程日志 (不输出到 Logcat)
     * 格式: ClassName.methodName(Line:lineNumber):  message
     */
    public static void logCallerWarn(String message) {
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        LoganHelper.getInstance().logNetty("『LOGAN』", fullMessage);
    }
    /**
     * 使用默认标签记录消息
     */
    public static void logMessageTrace(String message) {
        // This adds a Logger frame, so the prefix names Logger.logMessageTrace rather than the
        // code that called it.
        logTaggedTrace("『LOGAN』", message);
    }
    /**
     * 仅远程日志 (不输出到 Logcat)
     * 自定义标签 + 消息
     */
    public static void logTaggedTrace(String tag, String message) {
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        LoganHelper.getInstance().logCustom(tag, fullMessage);
    }
    /**
     * 使用默认标签记录消息
     */
    public static void logMessageDebug(String message) {
        // This adds a Logger frame, so the prefix names Logger.logMessageDebug rather than the
        // code that called it.
        logTaggedDebug("『LOGAN』", message);
    }
    /**
     * 仅远程日志 (不输出到 Logcat)
     * 自定义标签 + 消息
     */
    public static void logTaggedDebug(String tag, String message) {
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        LoganHelper.getInstance().logHttp(tag, fullMessage);
    }

    /**
     * 仅远程日志 (不输出到 Logcat)
     * 格式: ClassName.methodName(Line:lineNumber):  message
     */
    public static void logCallerVerbose(String message) {
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        LoganHelper.getInstance().logHttp("『LOGAN』", fullMessage);
    }
    /**
     * 仅远程日志 (不输出到 Logcat)
     * 格式: ClassName.methodName(Line:lineNumber):  message
     */
    public static void logCallerError(String message) {
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        LoganHelper.getInstance().logNetty("『LOGAN』", fullMessage);
    }

    /**
     * 构建调用者信息前缀
     *
     * 实现原理：
     * - Throwable().getStackTrace() - 获取当前调用栈
     * - [0] - 当前方法 (Logger.buildCallerPrefix)
     * - [1] - 调用 Logger 的方法 (如 logCaller)
     * - [2] - 调用 logCaller 的方法 (用户代码) ← 我们要这个
     *
     * @return 格式化的调用者信息，如: MyClass.myMethod(Line:45):
     */
    public static String buildCallerPrefix() {
        // 获取堆栈 - [0]=本方法, [1]=调用本方法的Logger方法, [2]=调用Logger方法的用户方法
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[2];

        // 提取简化的类名 (去掉包名前缀)
        String fullClassName = stackTraceElement.getClassName();
        // lastIndexOf returns -1 for a class with no package, so adding 1 gives 0 and the whole
        // name is kept. For example, "com.a.MyClass" becomes "MyClass", and a nested class keeps
        // its "$Inner" suffix.
        String simpleClassName = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);

        // 格式化输出: ClassName.methodName(Line:lineNumber):
        return String.format("%s.%s(Line:%d):  ",
                simpleClassName,
                stackTraceElement.getMethodName(),
                stackTraceElement.getLineNumber());
    }

    /**
     * 使用默认标签记录消息
     */
    public static void logMessageInfo(String message) {
        // This adds a Logger frame, so the prefix names Logger.logMessageInfo rather than the code
        // that called it.
        logTaggedInfo("『LOGAN』", message);
    }

    /**
     * 仅远程日志 (不输出到 Logcat)
     * 自定义标签 + 消息
     */
    public static void logTaggedInfo(String tag, String message) {
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        LoganHelper.getInstance().logCustom(tag, fullMessage);
    }




}
