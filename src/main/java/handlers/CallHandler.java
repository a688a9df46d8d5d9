package handlers;

import java.io.IOException;

import invocation.PlatformCall;

import replies.CallResult;

/** Answers the platform-channel calls of one channel. */
public interface CallHandler {
    void onCall(PlatformCall call, CallResult result) throws IOException;
}
