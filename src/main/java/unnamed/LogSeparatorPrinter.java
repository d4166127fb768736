package unnamed;

import com.hjq.http.config.ILogStrategy;

public final class LogSeparatorPrinter {
    public static void printSeparator(ILogStrategy logger, String moduleName) {
        // Writes a fixed dashed line through the logger's print method under moduleName.
        logger.print(moduleName, "----------------------------------------");
    }
}
