package api;

import com.google.android.gms.common.api.Status;

public abstract class ApiErrors {
    /** The failure of an API call that ended with the given status. */
    public static Exception fromStatus(Status status) {
        return new Exception(status.statusCode + ": API call failed");
    }
}
