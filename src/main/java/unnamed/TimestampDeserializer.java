package unnamed;

import io.sentry.DateUtils;
import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utility class for deserializing timestamp strings to Date objects.
 */
public final class TimestampDeserializer {
    
    /**
     * Parses a timestamp string into a Date object.
     * Handles both standard and millisecond-precision timestamp formats.
     *
     * @param timestampStr the timestamp string to parse
     * @return the parsed Date, or null if parsing fails
     */
    @Nullable
    public static Date parseTimestamp(
        @Nullable String timestampStr,
        @NotNull ILogger logger) {
        // A null input returns null at once; nothing is parsed or logged.
        if (timestampStr == null) {
            return null;
        }
        Date timestamp = null;
        try {
            // DateUtils.getDateTime is tried first; the millis format only if it throws.
            timestamp = DateUtils.getDateTime(timestampStr);
        } catch (Exception ignored) {
            // Try millis format if standard format fails
            try {
                // The first failure is dropped on purpose; only a failure of the millis parse is logged.
                timestamp = DateUtils.getDateTimeWithMillisPrecision(timestampStr);
            } catch (Exception e) {
                logger.log(SentryLevel.ERROR, "Error when deserializing millis timestamp format.", e);
            }
        }
        // Null after both attempts fail, and also if a parse returned null without throwing.
        return timestamp;
    }
}
