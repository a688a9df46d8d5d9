package sound;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.notifications.NotificationChannels;

/** The notification-sound channel's state: its context and the player now sounding, if any. */
public final class SoundState {
    public final Object context;
    public final Object audioAttributes = NotificationChannels.notificationAttributes;
    public Object player;

    public SoundState(Context context) {
        this.context = context;
    }

    /**
     * Whether notifications are enabled, and for each type key whether the channel of its selected
     * sound exists and is not blocked.
     */
    public final Map checkSettings(Map types, Map selections) {
        NotificationManager manager = (NotificationManager) ((Context) context).getSystemService("notification");
        boolean enabled = manager.areNotificationsEnabled();
        Map channels = new HashMap();
        for (Object type : types.keySet()) {
            boolean usable = enabled;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Object selected = selections.get(type);
                NotificationChannel channel = manager.getNotificationChannel(
                        "rf_" + type + "_" + (selected == null ? "default" : selected));
                usable = channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
            channels.put(type, usable);
        }
        Map settings = new HashMap();
        settings.put("enabled", enabled);
        settings.put("channels", channels);
        return settings;
    }
}
