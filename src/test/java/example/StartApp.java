/*
 * Starts MainActivity under Robolectric and sends getUpdateStatus on the update channel and
 * hasSound for "chime" on the sound channel, printing each reply instead of asserting. Being a
 * plain test, it fails only if a call throws.
 */
package example;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.retailflow.app.MainActivity;

import invocation.PlatformCall;
import replies.CallResult;

/** The README's example: starts MainActivity under Robolectric and sends one call on each channel. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The call carries null arguments, so the test depends on the update handler accepting a
        // call with no argument map.
        send(activity, MainActivity.UPDATE_CHANNEL, new PlatformCall("getUpdateStatus", null));
        send(activity, MainActivity.SOUND_CHANNEL, new PlatformCall("hasSound", Map.of("id", "chime")));
    }

    /**
     * Prints one line per reply; if the handler never replies, nothing is printed.
     */
    static void send(MainActivity activity, String channel, PlatformCall call) throws Exception {
        activity.channels.get(channel).onCall(call, new CallResult() {
            public void success(Object value) { System.out.println(channel + " " + call.method + " -> " + value); }
            public void error(String code, String message, Object details) {
                System.out.println(channel + " " + call.method + " -> error " + code + ": " + message);
            }
            public void notImplemented() { System.out.println(channel + " " + call.method + " -> not implemented"); }
        });
    }
}
