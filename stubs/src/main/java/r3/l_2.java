// Stand-in for Google Play services tasks: Task as its completion listeners see it (tasks.TaskResult is the one task).
package r3;

public abstract class l_2 {
    /** The result, or the task's failure thrown as it is. */
    public abstract Object f() throws Exception;
}
