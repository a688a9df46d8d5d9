/*
 * Wraps CompletableFuture's complete and completeExceptionally so that a second attempt to set a
 * result or an exception throws IllegalStateException instead of being ignored.
 */
package tasks;

import java.util.concurrent.CompletableFuture;

/** The outcome of a task, set once. */
public final class TaskState extends CompletableFuture<Object> {
    public void setResult(Object result) {
        if (!complete(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception exception) {
        if (!completeExceptionally(exception)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
