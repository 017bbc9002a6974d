// Stand-in for Material's BottomSheetDialog internal sheet callback.
package sheet;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Cancels the dialog once its sheet is hidden (swiped down).
 */
public class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Dialog dialog;

    public SheetCallback(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.cancel();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // the sheet's slide needs nothing
    }
}
