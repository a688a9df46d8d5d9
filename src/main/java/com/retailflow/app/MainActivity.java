package com.retailflow.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.notifications.NotificationMethodHandler;

import sound.SoundState;

/** The app's start. It keeps the handlers of its platform channels by channel name. */
public class MainActivity extends Activity {
    public static final String UPDATE_CHANNEL = "com.retailflow.app/updater";
    public static final String SOUND_CHANNEL = "com.retailflow.app/notification_sounds";

    public final Map<String, NotificationMethodHandler> channels = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channels.put(UPDATE_CHANNEL, new NotificationMethodHandler(0, this));
        channels.put(SOUND_CHANNEL, new NotificationMethodHandler(1, new SoundState(this)));
    }
}
