// Stand-in for Play services' API call status: its status code, 0 or less meaning success.
package com.google.android.gms.common.api;

public final class Status {
    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
