// Stand-in for Google Play services common API: GoogleApi, whose calls the API manager runs; the
// location service behind it answers from Android's LocationManager.
package gms;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import api.ApiManager;
import api.ListenerKey;
import api.RegistrationPair;
import api.TaskCallBuilder;
import tasks.TaskResult;
import tasks.TaskSource;

/** A client of one API. */
public class ServiceApi {
    public final Context context;
    public final String api;
    public final ClientSettings settings;
    public final ApiManager apiManager = ApiManager.INSTANCE;

    public ServiceApi(Context context, Activity activity, String api, ClientOptions options, ClientSettings settings) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.settings = settings;
    }

    /** The platform service the location calls are answered from. */
    public LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Runs call on the API manager's handler (kind 0 reads, 1 writes; both run alike here). */
    public TaskResult execute(int kind, TaskCallBuilder call) {
        TaskSource source = new TaskSource();
        apiManager.prepareCall(source, call.methodKey, this);
        apiManager.handler.post(() -> call.remoteCall.run(this, source));
        return source.task;
    }

    /** Ends the registration held under key; the task tells whether there was one. */
    public TaskResult unregisterListener(ListenerKey key, int methodKey) {
        TaskSource source = new TaskSource();
        apiManager.prepareCall(source, methodKey, this);
        apiManager.handler.post(() -> {
            RegistrationPair registration = apiManager.registrations.remove(key);
            if (registration != null) registration.unregister();
            source.setResult(registration != null);
        });
        return source.task;
    }
}
