package sound;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.notifications.NotificationChannels;

/** The notification-sound channel's state: its context and the player now sounding, if any. */
public final class SoundState {
    public final Context context;
    public final AudioAttributes audioAttributes = NotificationChannels.notificationAttributes;
    public MediaPlayer player;

    public SoundState(Context context) {
        this.context = context;
    }

    /**
     * Whether notifications are enabled, and for each type key whether the channel of its selected
     * sound exists and is not blocked.
     */
    public final Map checkSettings(Map types, Map selections) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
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
