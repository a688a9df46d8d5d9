// Stand-in for Play services' API call status: W is the status code, 0 or less meaning success.
package com.google.android.gms.common.api;

public final class Status {
    public final int W;

    public Status(int statusCode) {
        W = statusCode;
    }
}
