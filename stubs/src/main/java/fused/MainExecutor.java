// Stand-in for Google Play services location: the executor its client runs its own continuations on.
package fused;

import java.util.concurrent.Executor;

/** Runs each runnable at once, on the thread that completes the task (the main one here). */
public final class MainExecutor implements Executor {
    public static final MainExecutor INSTANCE = new MainExecutor();

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
