// Stand-in for Google Play services tasks: Task (and its one implementation), completed by a TaskSource.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * One asynchronous result. It completes once, through its TaskSource, with a result or an
 * exception; listeners added before or after that run on their executor once it has.
 */
public final class TaskResult extends Task {

    /** Maps a completed task to the result of the task that continueWith returns. */
    public interface Continuation {
        Object then(TaskResult task) throws Exception;
    }

    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** The first completion counts; later ones are ignored. */
    void complete(Object result, Exception exception) {
        List<Runnable> ready;
        synchronized (this) {
            if (complete) return;
            complete = true;
            this.result = result;
            this.exception = exception;
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : ready) listener.run();
    }

    private void whenComplete(Executor executor, Runnable listener) {
        Runnable dispatch = () -> executor.execute(listener);
        synchronized (this) {
            if (!complete) {
                listeners.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    public TaskResult addOnSuccess(Executor executor, OnSuccessListener listener) {
        whenComplete(executor, () -> {
            if (exception == null) listener.onSuccess(result);
        });
        return this;
    }

    /** The listener runs on the main looper. */
    public TaskResult addOnComplete(OnCompleteListener listener) {
        whenComplete(MainExecutors.MAIN, () -> listener.onComplete(this));
        return this;
    }

    /** A continuation that throws fails the returned task with that exception. */
    public TaskResult continueWith(Executor executor, Continuation continuation) {
        TaskSource next = new TaskSource();
        whenComplete(executor, () -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.task;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /** A failure is thrown as it is, as Play services' getResult(ApiException.class) does. */
    @Override
    public synchronized Object getResult() throws Exception {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw exception;
        return result;
    }
}
