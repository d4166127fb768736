/*
 * Provides static forms of Sentry IScopes operations. isEnabled reports false, and the capture
 * methods pass events, transactions, envelopes and feedback to the given scopes object, filling
 * absent hints with a new Hint or null. configureScope forwards the callback, and each capture
 * returns the SentryId the scopes object returns.
 */
package unnamed;

import io.sentry.Hint;
import io.sentry.IScopes;
import io.sentry.ScopeCallback;
import io.sentry.SentryEnvelope;
import io.sentry.SentryEvent;
import io.sentry.TraceContext;
import io.sentry.protocol.Feedback;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.SentryTransaction;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SentryScopesHelper {

    public static boolean isEnabled(IScopes sentryScope) {
        // Returns false for any scopes object, including null, without consulting it.
        return false;
    }

    @NotNull
    public static SentryId captureEvent(IScopes sentryScope, @NotNull SentryEvent sentryEvent) {
        // A new empty Hint is built for each call, so no hint data carries over between captures.
        return sentryScope.captureEvent(sentryEvent, new Hint());
    }

    @ApiStatus.Internal
    @NotNull
    public static SentryId captureTransaction(IScopes sentryScope, @NotNull SentryTransaction sentryTransaction, @Nullable TraceContext traceContext, @Nullable Hint hint) {
        // The optional trace context and hint pass through unchanged, and null fills the fourth
        // argument.
        return sentryScope.captureTransaction(sentryTransaction, traceContext, hint, null);
    }

    @NotNull
    public static SentryId captureEnvelope(IScopes sentryScope, @NotNull SentryEnvelope sentryEnvelope) {
        // Like captureEvent, this builds a fresh Hint per envelope instead of passing null.
        return sentryScope.captureEnvelope(sentryEnvelope, new Hint());
    }

    @NotNull
    public static SentryId captureFeedback(IScopes sentryScope, @NotNull Feedback feedback) {
        // This form passes a null hint, unlike captureFeedbackWithHint, which forwards the
        // caller's hint.
        return sentryScope.captureFeedback(feedback, null);
    }

    @NotNull
    public static SentryId captureFeedbackWithHint(IScopes sentryScope, @NotNull Feedback feedback, @Nullable Hint hint) {
        return sentryScope.captureFeedback(feedback, hint, null);
    }

    public static void configureScope(IScopes sentryScope, @NotNull ScopeCallback scopeCallback) {
        // Null goes in the leading argument, ahead of the callback that does the configuring.
        sentryScope.configureScope(null, scopeCallback);
    }
}
