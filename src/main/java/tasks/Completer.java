package tasks;

/** Sets the outcome of its task. */
public final class Completer {
    public final TaskState source = new TaskState();

    public void setResult(Object result) {
        source.setResult(result);
    }

    public void setException(Exception exception) {
        source.setException(exception);
    }

    /** Fails the task unless it is already complete. */
    public boolean setTaskException(Exception exception) {
        return source.completeExceptionally(exception);
    }
}
