/*
 * Reports every ISentryClient as valid: the check returns true whatever it is given, including
 * null.
 */
package unnamed;

import io.sentry.ISentryClient;

import org.jetbrains.annotations.ApiStatus;

public final class SentryClientChecks {
    @ApiStatus.Internal
    public static boolean isValidClient(ISentryClient iSentryClient) {
        return true;
    }
}
