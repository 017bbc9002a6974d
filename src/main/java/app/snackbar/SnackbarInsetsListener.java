/*
 * Feeds window insets into the bar: bottom, left and right insets are copied onto the TransientBar
 * and its margins recomputed, and the insets are passed on unchanged. dismissFromView hides an
 * attached view and dispatches a dismiss with code 0.
 */
package app.snackbar;

import android.view.View;

import app.view.InsetsListener;
import app.view.WindowInsetsInfo;

public final class SnackbarInsetsListener implements InsetsListener {
    public final TransientBar snackbar;

    public SnackbarInsetsListener(TransientBar snackbar) {
        super();
        this.snackbar = snackbar;
    }

    public final void dismissFromView(View view) {
        // Visibility is changed only while the view is attached to a parent.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        this.snackbar.dispatchDismiss(0);
    }

    @Override
    public final WindowInsetsInfo onApplyInsets(View view, WindowInsetsInfo windowInsetsCompat) {
        TransientBar snackbar = this.snackbar;
        // The top inset is not read; only bottom, left and right affect the margins.
        snackbar.insetBottom = windowInsetsCompat.getBottomInset();
        snackbar.insetLeft = windowInsetsCompat.getLeftInset();
        snackbar.insetRight = windowInsetsCompat.getRightInset();
        snackbar.updateMargins();
        return windowInsetsCompat;
    }
}
