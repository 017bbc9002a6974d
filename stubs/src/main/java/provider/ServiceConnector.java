// Stand-in for the Play Core in-app update library: its connection to the Play Store's update
// service, here bound in-process to service.AppUpdateService.
package provider;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import app.rpc.RemoteProxy;
import service.AppUpdateService;

/**
 * Requests are posted on the handler of the connection's own thread and run there in order;
 * service is the bound update service, null until the first request binds it.
 */
public final class ServiceConnector {
    private final Context context;
    private Handler handler;
    public RemoteProxy service;

    public ServiceConnector(Context context) {
        this.context = context;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("AppUpdateService", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /**
     * Binds the update service when not yet bound, then runs the request on it.
     */
    public void runConnected(Runnable request) {
        if (service == null) {
            service = new RemoteProxy(AppUpdateService.bind(context), AppUpdateService.DESCRIPTOR, 0) {
            };
        }
        request.run();
    }
}
