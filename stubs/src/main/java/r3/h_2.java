// Stand-in for Google Play services tasks: OnSuccessListener.
package r3;

public interface h_2 {
    /** Receives the task's result. */
    void d(Object result);
}
