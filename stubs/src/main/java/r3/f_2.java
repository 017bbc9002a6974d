// Stand-in for Google Play services tasks: OnCompleteListener.
package r3;

public interface f_2 {
    void onComplete(l_2 task);
}
