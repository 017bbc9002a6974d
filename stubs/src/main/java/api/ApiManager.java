// Stand-in for Google Play services common API: GoogleApiManager, which runs the clients' calls and
// keeps their listener registrations (on the main looper here).
package api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import gms.ServiceApi;
import tasks.TaskSource;

public final class ApiManager {
    public static final ApiManager INSTANCE = new ApiManager();

    /** Sign-ins of the clients; the stand-in has no sign-in, so it stays 0. */
    public final AtomicInteger signInCount = new AtomicInteger();
    /** The registrations in force, by their listener's key. */
    public final Map<ListenerKey, RegistrationPair> registrations = new HashMap<>();
    /** Message 8 carries an ApiCallMessage: a listener registration, run here. */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what != 8) return false;
        ApiCallMessage call = (ApiCallMessage) message.obj;
        call.call.run(call.client);
        return true;
    });

    /** Logs the call's method key and outcome when its task completes (the calls' telemetry). */
    public void prepareCall(TaskSource source, int methodKey, ServiceApi client) {
        source.task.addOnComplete(task -> Log.d("ApiManager", client.api + " method " + methodKey
                + (source.task.isSuccessful() ? " succeeded" : " failed")));
    }
}
