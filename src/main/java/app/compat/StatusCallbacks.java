/*
 * Completes a pending task from a Play services Status: a status code of zero or less delivers the
 * given result, and a positive code delivers an exception built by ApiErrors.fromStatus.
 */
package app.compat;

import com.google.android.gms.common.api.Status;

import api.ApiErrors;
import tasks.Completer;

public abstract class StatusCallbacks {
    public static void deliverStatusResult(Status status, Object result, Completer stateSource) {
        if (status.statusCode <= 0) {
            stateSource.setResult(result);
        }
        else {
            stateSource.setException(ApiErrors.fromStatus(status));
        }
    }
    /**
     * Same rule, but success is set on the completer's source and failure goes through
     * setTaskException.
     */
    public static void deliverStatusResultTask(Status status, Object result, Completer completer) {
        if (status.statusCode <= 0) {
            completer.source.setResult(result);
        }
        else {
            completer.setTaskException(ApiErrors.fromStatus(status));
        }
    }
}
