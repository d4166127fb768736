// Stand-in for Logan (com.dianping.logan), which no registry serves: appends records to a daily log file and flushes them.
package com.dianping.logan;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logan {
    private static File logDir;
    private static File currentFile;
    private static BufferedWriter writer;

    /**
     * Sets the folder the daily log files go to.
     */
    public static synchronized void init(File dir) {
        closeWriter();
        logDir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Appends one record: time, type, thread and the log text, on one line.
     */
    public static synchronized void w(String log, int type) {
        if (logDir == null) {
            return;
        }
        try {
            File file = new File(logDir, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()) + ".log");
            if (writer == null || !file.equals(currentFile)) {
                closeWriter();
                currentFile = file;
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
            }
            writer.write(System.currentTimeMillis() + "\t" + type + "\t" + Thread.currentThread().getName() + "\t"
                    + String.valueOf(log).replace("\n", "\\n"));
            writer.newLine();
        } catch (IOException e) {
            closeWriter();
        }
    }

    /**
     * Writes buffered records to the file.
     */
    public static synchronized void f() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                closeWriter();
            }
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }
}
