/*
 * Creates a new Notification.DecoratedCustomViewStyle on each call; no instance is cached.
 */
package unnamed;

import android.app.Notification;

public final class NotificationStyles {
    public static Notification.DecoratedCustomViewStyle decoratedCustomViewStyle() {
        return new Notification.DecoratedCustomViewStyle();
    }
}
