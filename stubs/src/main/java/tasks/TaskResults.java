// Stand-in for Google Play services tasks: Tasks.forException.
package tasks;

public final class TaskResults {
    /** A task already failed with exception. */
    public static TaskResult forException(Exception exception) {
        TaskSource source = new TaskSource();
        source.setException(exception);
        return source.task;
    }
}
