package com.retailflow.app;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import invocation.PlatformCall;
import replies.CallResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsAndAnswersUpdateStatus() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[] reply = new Object[1];
        activity.channels.get(MainActivity.UPDATE_CHANNEL).onCall(new PlatformCall("getUpdateStatus", null),
                new CallResult() {
                    public void success(Object value) { reply[0] = value; }
                    public void error(String code, String message, Object details) { reply[0] = code; }
                    public void notImplemented() { reply[0] = "not implemented"; }
                });
        Map status = (Map) reply[0];
        assertEquals("not_started", status.get("state"));
        assertEquals(-1, status.get("progress"));
    }
}
