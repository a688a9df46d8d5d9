/*
 * Creates Android notification channels for a set of notification types, each with a choice of
 * sounds, and does nothing on platform levels before channels exist (below Android 8.0). Callers
 * pass a map from type key to label and a map from type key to the sound the user picked. Each
 * type gets up to three channels: the system default sound, no sound, and the selected sound.
 * Channel ids encode both the type and the sound, so switching sounds means posting to a
 * different, already created channel.
 */
package app.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import tuples.KeyValue;

import collections.Maps;
import collections.Sets;


import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import errors.Failures;

import support.SoundFiles;

import checks.Equality;

import channels.ChannelFactory;

public abstract class NotificationChannels {
    /**
     * Associates each notification type key with a fixed string; the keys use the same
     * lowercase-and-underscore form that createChannels requires of its type keys.
     */
    public static final Object channelNames = Maps.of(new KeyValue("new_order", "\u0637\u0644\u0628 \u062c\u062f\u064a\u062f"),
            new KeyValue("fulfillment_ready",
            "\u0637\u0644\u0628 \u062c\u0627\u0647\u0632 \u0644\u0644\u062a\u0633\u0644\u064a\u0645"),
            new KeyValue("price_approval_requested",
            "\u0637\u0644\u0628 \u0627\u0639\u062a\u0645\u0627\u062f \u0633\u0639\u0631"),
            new KeyValue("price_approved", "\u0627\u0639\u062a\u0645\u0627\u062f \u0627\u0644\u0633\u0639\u0631"),
            new KeyValue("discount_request", "\u0637\u0644\u0628 \u0627\u0639\u062a\u0645\u0627\u062f \u062e\u0635\u0645"),
            new KeyValue("discount_approved", "\u0627\u0639\u062a\u0645\u0627\u062f \u0627\u0644\u062e\u0635\u0645"),
            new KeyValue("low_stock", "\u0627\u0646\u062e\u0641\u0627\u0636 \u0627\u0644\u0645\u062e\u0632\u0648\u0646"),
            new KeyValue("installment_reminder",
            "\u062a\u0630\u0643\u064a\u0631 \u0628\u0627\u0644\u0623\u0642\u0633\u0627\u0637"),
            new KeyValue("installment_due_soon",
            "\u0627\u0642\u062a\u0631\u0627\u0628 \u0645\u0648\u0639\u062f \u0627\u0644\u0642\u0633\u0637"),
            new KeyValue("expense_paid", "\u0635\u0631\u0641 \u0645\u0635\u0631\u0648\u0641"),
            new KeyValue("manual_attendance", "\u0637\u0644\u0628 \u062d\u0636\u0648\u0631 \u064a\u062f\u0648\u064a"),
            new KeyValue("leave_request", "\u0637\u0644\u0628 \u0625\u062c\u0627\u0632\u0629"),
            new KeyValue("general", "\u0625\u0634\u0639\u0627\u0631\u0627\u062a \u0639\u0627\u0645\u0629"));
    /**
     * Shared by every channel this class creates, so all of them play through the notification
     * stream as short sonification sounds.
     */
    public static final AudioAttributes notificationAttributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();

    /**
     * Expects String keys and String values in both maps; a type missing from selections falls
     * back to "default". If any key or custom sound fails its check, the method stops at once, so
     * types after it get no channels and channels made earlier stay in place.
     */
    public static void createChannels(Context context, Map types, Map selections) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            for (Map.Entry entry : (Set<Map.Entry>) types.entrySet()) {
                String prefKey = (String) entry.getKey();
                String label = (String) entry.getValue();
                // Keys must be 1 to 64 characters, each a lowercase letter or underscore. For
                // example, "low_stock" passes, but "LowStock" or an empty key fails.
                Pattern pattern = Pattern.compile("[a-z_]{1,64}");
                if (!pattern.matcher(prefKey).matches()) {
                    Failures.requirementFailed("Failed requirement.");
                    // Returning here skips every remaining type, not just this one.
                    return;
                }
                // Absent selections become "default", which the set below already holds, so that
                // type gets only two channels.
                String selected = (String) selections.get(prefKey);
                if (selected == null) {
                    selected = "default";
                }
                // One channel per type and sound, since a channel's sound is fixed once created
                for (String raw : (Set<String>) Sets.of(new String[]{"default", "silent", selected})) {
                    Uri sound;
                    if (Equality.areEqual(raw, "silent")) {
                        sound = null;
                    } else if (Equality.areEqual(raw, "default")) {
                        sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    } else {
                        // A custom sound must already be installed as a file; the channel is never
                        // built for a sound that is not on disk.
                        if (!SoundFiles.soundFile(context, raw).isFile()) {
                            Failures.requirementFailed("Failed requirement.");
                            return;
                        }
                        // Points the channel at a content URI under an authority named after the
                        // app package, with the sound id as the last path segment.
                        sound = Uri.parse("content://" + context.getPackageName() + ".notification_sounds/" + raw);
                    }
                    // For example, type "low_stock" with selection "chime" yields
                    // "rf_low_stock_default", "rf_low_stock_silent" and "rf_low_stock_chime".
                    String channelId = "rf_" + prefKey + "_" + raw;
                    // Existing ids are left untouched, so repeated configure calls only add
                    // channels that are still missing.
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        NotificationChannel channel = ChannelFactory.create(channelId, label);
                        channel.setSound(sound, notificationAttributes);
                        notificationManager.createNotificationChannel(channel);
                    }
                }
            }
        }
    }
}
