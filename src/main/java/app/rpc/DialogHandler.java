/*
 * Handler with two roles chosen by mode. The dialog constructor sets mode 3 and binds to the
 * looper of the creating thread. In mode 3, button messages go to the OnClickListener carried in
 * msg.obj and dismiss messages go to the dialog carried in msg.obj. Other modes fall back to
 * Handler's own message handling.
 */
package app.rpc;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DialogHandler extends Handler {
    public final int mode;
    public final Object dialogRef;

    public DialogHandler(Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.dialogRef = Looper.getMainLooper();
    }

    public DialogHandler(Looper looper, Callback callback, int mode) {
        super(looper, callback);
        this.mode = mode;
        this.dialogRef = Looper.getMainLooper();
    }

    /**
     * The dialog is held through a WeakReference, so the handler does not keep it reachable. Once
     * it is collected, listeners receive null as the dialog.
     */
    public DialogHandler(DialogInterface dialog) {
        this.mode = 3;
        this.dialogRef = new WeakReference<>(dialog);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (mode) {
            case 3:
                switch (msg.what) {
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) msg.obj).onClick(((WeakReference<DialogInterface>) dialogRef).get(), msg.what);
                        break;
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                        break;
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
