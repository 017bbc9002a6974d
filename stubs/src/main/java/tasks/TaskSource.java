// Stand-in for Google Play services tasks: TaskCompletionSource.
package tasks;

/** Completes its task; the first completion counts. */
public final class TaskSource {
    public final TaskResult task = new TaskResult();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
