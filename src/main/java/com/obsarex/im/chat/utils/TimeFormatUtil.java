package com.obsarex.im.chat.utils;

import com.obsarex.jimsdk.jetim.model.MessageModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the chat screens.
 */
public class TimeFormatUtil {
    /** A time header is shown above a message sent this long after the one before it. */
    private static final long TIME_HEADER_GAP = 5 * 60 * 1000L;

    public static String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timestamp));
    }

    public static String formatTime(long timestamp) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * Today's messages show the time only, older ones the date and time.
     */
    public static String formatMsgTime(long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timestamp);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return formatTime(timestamp);
        }
        return formatDate(timestamp) + " " + formatTime(timestamp);
    }

    /**
     * The time header of a message row: empty when the previous message is less than five
     * minutes older.
     */
    public static String formatMessageTime(MessageModel message, MessageModel previousMessage) {
        if (message == null) {
            return "";
        }
        if (previousMessage != null && message.getMsgTime() - previousMessage.getMsgTime() < TIME_HEADER_GAP) {
            return "";
        }
        return formatMsgTime(message.getMsgTime());
    }

    /**
     * A duration in milliseconds as HH:mm:ss (mm:ss under an hour).
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String getCurrentTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
