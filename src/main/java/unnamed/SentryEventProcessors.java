/*
 * Static forms of EventProcessor callbacks for transactions and replay events. Each one returns
 * the event it was given unchanged and ignores the processor and the hint, so no event is dropped
 * here even though the return type is @Nullable.
 */
package unnamed;

import io.sentry.EventProcessor;
import io.sentry.Hint;
import io.sentry.SentryReplayEvent;
import io.sentry.protocol.SentryTransaction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SentryEventProcessors {
    @Nullable
    public static SentryTransaction processTransaction(EventProcessor eventProcessor, @NotNull SentryTransaction sentryTransaction, @NotNull Hint hint) {
        return sentryTransaction;
    }

    @Nullable
    public static SentryReplayEvent processReplayEvent(EventProcessor eventProcessor, @NotNull SentryReplayEvent sentryReplayEvent, @NotNull Hint hint) {
        return sentryReplayEvent;
    }
}
