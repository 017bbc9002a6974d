// Stand-in for Google Play services tasks: Task as its completion listeners see it (tasks.TaskResult is the one task).
package com.google.android.gms.tasks;

public abstract class Task {
    /** The result, or the task's failure thrown as it is. */
    public abstract Object getResult() throws Exception;
}
