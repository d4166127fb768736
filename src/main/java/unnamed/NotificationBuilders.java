/*
 * Creates a platform Notification.Builder bound to a context and a channel id string.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

public final class NotificationBuilders {
    public static Notification.Builder newBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }
}
