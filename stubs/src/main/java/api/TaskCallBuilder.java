// Stand-in for Google Play services common API: TaskApiCall.Builder.
package api;

import common.Checks;
import gms.ServiceApi;
import tasks.TaskSource;

/** A call for ServiceApi.execute: what the service runs, and its method key. */
public final class TaskCallBuilder {

    /** Runs on the service and completes source. */
    public interface RemoteCall {
        void run(ServiceApi client, TaskSource source);
    }

    public RemoteCall remoteCall;
    public int methodKey;

    /** The builder is the call. */
    public TaskCallBuilder build() {
        Checks.checkArgument("execute parameter required", remoteCall != null);
        return this;
    }
}
