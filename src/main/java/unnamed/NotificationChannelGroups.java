/*
 * Creates a platform NotificationChannelGroup from a group id and a display name.
 */
package unnamed;

import android.app.NotificationChannelGroup;

public final class NotificationChannelGroups {
    public static NotificationChannelGroup newChannelGroup(String str, CharSequence charSequence) {
        return new NotificationChannelGroup(str, charSequence);
    }
}
