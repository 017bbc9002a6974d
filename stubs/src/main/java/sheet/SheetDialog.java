// Stand-in for Material's BottomSheetDialog internals (its cancelable, canceled-on-touch-outside,
// sheet callback and edge-to-edge fields), set from outside on Material's real BottomSheetDialog.
package sheet;

import android.content.Context;

import androidx.core.view.WindowCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom-sheet dialog whose public fields are applied when it is shown.
 */
public class SheetDialog extends BottomSheetDialog {
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public BottomSheetBehavior.BottomSheetCallback callback;
    public boolean edgeToEdge;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        getBehavior().addBottomSheetCallback(callback);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), !edgeToEdge);
        super.show();
    }
}
