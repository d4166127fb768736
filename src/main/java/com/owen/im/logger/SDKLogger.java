/*
 * Builds log lines prefixed with the calling class's simple name, method and line number. e, ePush
 * and i hand each line to LoganHelper with the current user id and the connection state, or -1
 * when OIM has no connection manager.
 */
package com.owen.im.logger;

import com.drasano.LoganHelper;
import com.owen.im.OIM;

/**
 * Desc   : 自定义Log
 */
public class SDKLogger {
    private static final String TAG = "『IM-SDK』";

    private SDKLogger() {
    }

    /**
     * debug信息
     *
     * @param msg message
     */
    public static void d(String msg) {
        String log = generateTag();
        log += msg;
    }

    /**
     * 报错信息
     *
     * @param msg message
     */
    public static void e(String msg) {
        String log = generateTag();
        log += msg;
        writeLog(TAG, log);
    }

    /**
     * 推送相关日志
     *
     * @param msg message
     */
    public static void ePush(String msg) {
        String log = generateTag();
        log += msg;
        writeLog(TAG, log);
    }

    private static void writeLog(String tag, String log) {
        LoganHelper.getInstance().write(TAG, OIM.getInstance().getUserId(), OIM.getInstance().getConnectionManager() == null ? -1 : OIM.getInstance().getConnectionManager().getState(), log);
    }

    /**
     * Create a tag for convenience
     * such as this:
     * HomeActivity.onCreate(Line:11):  
     *
     * @return TAG
     */
    private static String generateTag() {
        // Frame 0 is generateTag and frame 1 is the public logging method, so frame 2 is its
        // caller; calling generateTag through another helper would tag the wrong frame.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String callerClazzName = caller.getClassName();

        // For com.owen.im.Foo this keeps Foo; a name with no dot gives lastIndexOf -1, so the
        // whole name is kept.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);

        return String.format("%s.%s(Line:%d):  ", callerClazzName, caller.getMethodName(), caller.getLineNumber());
    }

    /**
     * 信息
     *
     * @param msg message
     */
    public static void i(String msg) {
        String log = generateTag();
        log += msg;
        writeLog(TAG, log);
    }

    public static void logCustomOnlyTest(String customValue, String msg) {
    }

}
