/*
 * Moves the bar vertically during the slide-in by writing each animated integer into its view's
 * translationY.
 */
package app.snackbar;

import android.animation.ValueAnimator;

public final class SnackbarSlideOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final TransientBar snackbar;

    public SnackbarSlideOffsetListener(TransientBar snackbar, int startOffset) {
        super();
        this.snackbar = snackbar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // With SnackbarTaskRunnable's values running from the start offset down to 0, the last
        // frame leaves the bar at its resting position.
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        TransientBar snackbar = this.snackbar;
        snackbar.view.setTranslationY(intValue);
    }
}
