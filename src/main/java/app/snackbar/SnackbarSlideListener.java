/*
 * Moves the bar vertically by writing each animated integer value into its view's translationY.
 */
package app.snackbar;

import android.animation.ValueAnimator;

public final class SnackbarSlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final TransientBar snackbar;

    public SnackbarSlideListener(TransientBar snackbar) {
        super();
        this.snackbar = snackbar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, for example from setIntValues; other value
        // types fail this cast.
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        TransientBar snackbar = this.snackbar;
        snackbar.view.setTranslationY(intValue);
    }
}
