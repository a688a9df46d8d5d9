package com.retailflow.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.compat.DownloadUpdater;
import app.notifications.NotificationMethodHandler;

import emojiregistry.EmojiRegistry;

import sound.SoundState;

/** The app's start. It keeps the handlers of its platform channels by channel name and loads the emoji registry. */
public class MainActivity extends Activity {
    public static final String UPDATE_CHANNEL = "com.retailflow.app/updater";
    public static final String SOUND_CHANNEL = "com.retailflow.app/notification_sounds";

    public final Map<String, NotificationMethodHandler> channels = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channels.put(UPDATE_CHANNEL, new NotificationMethodHandler(0, this));
        channels.put(SOUND_CHANNEL, new NotificationMethodHandler(1, new SoundState(this)));
        EmojiRegistry.Companion.get().load();
    }

    /** Starts the update that startUpdate saved while installs were not allowed, once they are. */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("retailflow_updater", MODE_PRIVATE);
        String url = prefs.getString("pending_url", null);
        if (url != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()) {
            try {
                DownloadUpdater.startUpdateDownload(this, url, prefs.getString("pending_version", "latest"),
                        prefs.getLong("pending_build", -1L));
            } catch (Exception e) {
                // As on the update channel, a download that fails to start is not retried
            }
            prefs.edit().remove("pending_url").remove("pending_version").remove("pending_build").apply();
        }
    }
}
