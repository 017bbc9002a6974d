package app.snackbar;

import android.animation.ValueAnimator;

/**
 * Applies a fade-mode animated float to the bar: mode 0 as its alpha, mode 1 as its scale.
 */
public final class SnackbarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TransientBar snackbar;
    public final int mode;

    public SnackbarUpdateListener(TransientBar snackbar, int mode) {
        this.snackbar = snackbar;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        if (mode == 0) {
            snackbar.view.setAlpha(value);
        } else {
            snackbar.view.setScaleX(value);
            snackbar.view.setScaleY(value);
        }
    }
}
