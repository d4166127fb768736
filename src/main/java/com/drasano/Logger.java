/*
 * Static logging front end that puts the calling site's simple class name, method and line in
 * front of a message, then hands the result to one of four LoganHelper singleton calls:
 * logException, logHttp, logNetty or logCustom. The short forms (debug, info, warn, error and the
 * logMessage variants) either pass the default tag 『LOGAN』 or delegate to a tagged form.
 * buildCallerPrefix walks past every Logger frame, so the prefix names user code however deep the
 * delegation chain runs. logMessage goes through logTagged, so it emits nothing.
 */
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
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        LoganHelper.getInstance().logException("『LOGAN』", fullMessage);
    }
    /**
     * 使用默认标签记录消息
     */
    public static void logMessage(String message) {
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
        logTaggedVerbose("『LOGAN』", message);
    }
    /**
     * 仅远程日志 (不输出到 Logcat)
     * 自定义标签 + 消息
     */
    public static void logTaggedVerbose(String tag, String message) {
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        // logTaggedVerbose, logTaggedDebug and logCallerVerbose all end in logHttp, so LoganHelper
        // receives them on the same channel.
        LoganHelper.getInstance().logHttp(tag, fullMessage);
    }
    /**
     * 仅远程日志 (不输出到 Logcat)
     * 格式: ClassName.methodName(Line:lineNumber):  message
     */
    public static void logCallerWarn(String message) {
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        // logCallerWarn, logCallerError and warn all end in logNetty.
        LoganHelper.getInstance().logNetty("『LOGAN』", fullMessage);
    }
    /**
     * 使用默认标签记录消息
     */
    public static void logMessageTrace(String message) {
        logTaggedTrace("『LOGAN』", message);
    }
    /**
     * 仅远程日志 (不输出到 Logcat)
     * 自定义标签 + 消息
     */
    public static void logTaggedTrace(String tag, String message) {
        String callerInfo = buildCallerPrefix();
        String fullMessage = callerInfo + message;
        // logTaggedTrace and logTaggedInfo both end in logCustom; RecordHelper reports its own
        // failures through logTaggedTrace.
        LoganHelper.getInstance().logCustom(tag, fullMessage);
    }
    /**
     * 使用默认标签记录消息
     */
    public static void logMessageDebug(String message) {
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
     * Logger 方法互相调用时，跳过 Logger 自身的栈帧，取第一个用户方法
     *
     * @return 格式化的调用者信息，如: MyClass.myMethod(Line:45):
     */
    public static String buildCallerPrefix() {
        // 获取堆栈 - [0]=本方法, [1]=调用本方法的Logger方法, [2..]=Logger方法或用户方法
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Start at 2 because frame 0 is this method and, when called from inside Logger, frame 1
        // is the Logger method that called it. Trace for Logger.debug("m") from user code: [0]
        // buildCallerPrefix, [1] logTaggedDebug, [2] logMessageDebug, [3] debug, [4] user method,
        // so the loop below ends with index 4.
        int index = 2;
        // The bound stack.length - 1 keeps index on a real frame: if every remaining frame belongs
        // to Logger, the last frame is used instead of running past the array. Only frames whose
        // class name equals Logger's exact name are skipped.
        while (index < stack.length - 1 && Logger.class.getName().equals(stack[index].getClassName())) {
            index++;
        }
        // getLineNumber on this frame is negative when no line information exists, and that value
        // appears in the prefix as-is.
        StackTraceElement stackTraceElement = stack[index];

        // 提取简化的类名 (去掉包名前缀)
        String fullClassName = stackTraceElement.getClassName();
        // lastIndexOf returns -1 when there is no dot, so +1 gives 0 and the whole name is kept;
        // "com.drasano.ui.MainActivity" becomes "MainActivity", while a nested class keeps its
        // "Outer$Inner" form.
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

    /**
     * 调试日志：自定义标签 + 消息
     */
    public static void debug(String tag, String message) {
        logTaggedDebug(tag, message);
    }

    /**
     * 调试日志：默认标签
     */
    public static void debug(String message) {
        logMessageDebug(message);
    }

    /**
     * 信息日志：自定义标签 + 消息
     */
    public static void info(String tag, String message) {
        logTaggedInfo(tag, message);
    }

    /**
     * 警告日志：自定义标签 + 消息
     */
    public static void warn(String tag, String message) {
        // Here the prefix is built inline, so frame 1 is warn itself and the user frame sits at
        // index 2 with no skipping needed; error below works the same way.
        LoganHelper.getInstance().logNetty(tag, buildCallerPrefix() + message);
    }

    /**
     * 错误日志：自定义标签 + 消息
     */
    public static void error(String tag, String message) {
        LoganHelper.getInstance().logException(tag, buildCallerPrefix() + message);
    }

    /**
     * 错误日志：默认标签
     */
    public static void error(String message) {
        // This overload reaches logNetty through logCallerError, whereas the tagged error overload
        // above goes to logException.
        logCallerError(message);
    }
}
