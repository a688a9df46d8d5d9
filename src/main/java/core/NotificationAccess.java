/*
 * Looks up the system NotificationManager from the given context once, at construction, and
 * exposes it as a final field.
 */
package core;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationAccess {
    public final NotificationManager notificationManager;

    public NotificationAccess(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
