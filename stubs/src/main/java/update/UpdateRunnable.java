// Stand-in for the Play Core in-app update library: its queued requests to the update service
// and their IAppUpdateServiceCallback.
package update;

import android.os.Bundle;
import android.os.Parcel;

import app.rpc.RemoteProxy;
import app.rpc.RemoteStub;
import install.UpdateException;
import provider.ServiceConnector;
import tasks.TaskSource;

import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * Mode 0 requests the update info of the package named by argument, 1 completes its update
 * (target: the AppUpdateContext); 2 runs the request in argument once target, a
 * ServiceConnector, is bound. A failure goes to source; the service's answer to resultSource.
 */
public final class UpdateRunnable implements Runnable {
    private final Object target;
    private final TaskSource source;
    private final TaskSource resultSource;
    private final Object argument;
    private final int mode;

    public UpdateRunnable(Object target, TaskSource source, TaskSource resultSource, Object argument, int mode) {
        this.target = target;
        this.source = source;
        this.resultSource = resultSource;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            if (mode == 2) {
                ((ServiceConnector) target).runConnected((Runnable) argument);
                return;
            }
            RemoteProxy service = ((AppUpdateContext) target).connector.service;
            Parcel request = service.obtainRequest();
            request.writeString((String) argument);
            request.writeStrongBinder(new Callback(resultSource));
            // Service codes 2 requestUpdateInfo and 3 completeUpdate.
            service.transactOneway(request, mode + 2);
        } catch (Exception e) {
            source.setException(e);
        }
    }

    /**
     * The service answers with a bundle: code 2 the update info, code 3 completeUpdate's error code.
     */
    static final class Callback extends RemoteStub {
        private final TaskSource result;

        Callback(TaskSource result) {
            super(null, 4);
            this.result = result;
        }

        @Override
        public boolean onOtherTransact(int what, Parcel request, Parcel reply) {
            return handleTransaction(what, request, reply);
        }

        @Override
        public boolean handleTransaction(int what, Parcel request, Parcel reply) {
            Bundle answer = request.readBundle(getClass().getClassLoader());
            int error = answer.getInt("error.code");
            if (what == 2) {
                result.setResult(new AppUpdateInfo(answer.getInt("update.availability"),
                        answer.getParcelable("nonblocking.intent"), answer.getParcelable("blocking.intent")));
            } else if (error != 0) {
                result.setException(new UpdateException(error));
            } else {
                result.setResult(null);
            }
            return true;
        }
    }
}
