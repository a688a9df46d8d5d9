package core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/** Registers a receiver that is exported, as the plain call below API 33 makes it. */
public abstract class ReceiverCompat {
    public static Intent registerApi33(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler handler) {
        return context.registerReceiver(receiver, filter, null, handler, Context.RECEIVER_EXPORTED);
    }

    public static Intent registerApi26(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler handler) {
        return context.registerReceiver(receiver, filter, null, handler, 0);
    }
}
