// Stand-in for Google Play services tasks: TaskExecutors.MAIN_THREAD.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainExecutors {
    /** Posts each runnable to the main looper. */
    public static final Executor MAIN = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
