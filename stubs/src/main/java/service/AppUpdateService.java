// Stand-in for the Play Store's in-app update service (IAppUpdateService), run in-process: it
// answers through the caller's IAppUpdateServiceCallback binder and broadcasts install states.
package service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.rpc.RemoteProxy;
import app.rpc.RemoteStub;

/**
 * Code 2 requestUpdateInfo answers "no update" (availability 1), or, when an update is available,
 * availability 2 with the intents of the update flow (the app's Play Store page). Code 3
 * completeUpdate broadcasts the install states 3 (installing) and 4 (installed), or answers error
 * -7 when there is no update. An update is available only after a test's own call to
 * setAvailableVersionCode with a version above the installed one.
 */
public final class AppUpdateService extends RemoteStub {
    public static final String DESCRIPTOR = "com.google.android.play.core.appupdate.protocol.IAppUpdateService";
    public static final String ACTION_INSTALL_STATUS = "com.google.android.play.core.install.ACTION_INSTALL_STATUS";
    private static volatile int availableVersionCode;
    private final Context context;

    private AppUpdateService(Context context) {
        super(DESCRIPTOR, 0);
        this.context = context;
    }

    /**
     * In this process the bound service's binder is the service itself.
     */
    public static IBinder bind(Context context) {
        return new AppUpdateService(context);
    }

    /**
     * For tests only: offers an update to this version code (0: none).
     */
    public static void setAvailableVersionCode(int versionCode) {
        availableVersionCode = versionCode;
    }

    @Override
    public boolean handleTransaction(int what, Parcel request, Parcel reply) {
        String packageName = request.readString();
        RemoteProxy callback = new RemoteProxy(request.readStrongBinder(),
                "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback", 0) {
        };
        boolean available = isUpdateAvailable(packageName);
        Bundle answer = new Bundle();
        if (what == 2) {
            answer.putInt("update.availability", available ? 2 : 1);
            if (available) {
                answer.putParcelable("nonblocking.intent", flowIntent(packageName, 0));
                answer.putParcelable("blocking.intent", flowIntent(packageName, 1));
            }
        } else if (available) {
            for (int status = 3; status <= 4; status++) {
                context.sendBroadcast(new Intent(ACTION_INSTALL_STATUS).setPackage(packageName).putExtra("install.status", status));
            }
            availableVersionCode = 0;
        } else {
            answer.putInt("error.code", -7);
        }
        Parcel data = callback.obtainRequest();
        data.writeBundle(answer);
        callback.transactOneway(data, what);
        return true;
    }

    private boolean isUpdateAvailable(String packageName) {
        try {
            return availableVersionCode > context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private PendingIntent flowIntent(String packageName, int updateType) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        return PendingIntent.getActivity(context, updateType, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
