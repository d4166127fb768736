/*
 * Static factory that builds a Notification.MessagingStyle.Message, passing text, timestamp and
 * sender to the constructor in that order.
 */
package unnamed;

import android.app.Notification;

public final class MessagingStyleMessageFactory {
    public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp, CharSequence sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }
}
