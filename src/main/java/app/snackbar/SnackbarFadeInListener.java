/*
 * Listens to the bar's show animation. At its end it always reports the view as shown. At its
 * start, type 0 (the slide animation) fades the message and any visible action view in, timed to
 * end together with the slide; type 1 (the fade-and-scale animation) adds nothing.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarFadeInListener extends AnimatorListenerAdapter {
    /**
     * 0 marks the slide-in animation; SnackbarTaskRunnable passes 1 for the fade-and-scale
     * animation.
     */
    public final int type;
    public final TransientBar snackbar;

    public SnackbarFadeInListener(TransientBar snackbar, int type) {
        super();
        this.type = type;
        this.snackbar = snackbar;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        TransientBar snackbar = this.snackbar;
        // Both branches call onViewShown, so the type does not change the end behaviour.
        switch (this.type) {
            case 0:
                snackbar.onViewShown();
                return;
            default:
                snackbar.onViewShown();
                return;
        }
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                TransientBar snackbar = this.snackbar;
                SnackbarContentLayout contentView = snackbar.contentView;
                // Example: slideDuration 250 and fadeInDuration 150 give a start delay of 100, so
                // the fade runs from 100 to 250 ms. ViewPropertyAnimator rejects a negative delay,
                // so fadeInDuration must not exceed slideDuration.
                int totalDuration = snackbar.slideDuration;
                int duration = snackbar.fadeInDuration;
                SnackbarContentLayout layout = ((SnackbarContentLayout)contentView);
                // Set to fully transparent first, so the fade always starts from invisible even if
                // an earlier animation left another value.
                layout.getMessageView().setAlpha(0.0f);
                ViewPropertyAnimator alpha = layout.getMessageView().animate().alpha(1.0f);
                long durationL = duration;
                ViewPropertyAnimator animate = alpha.setDuration(durationL);
                TimeInterpolator interpolator = snackbar.slideInterpolator;
                // start fading in so that the fade ends together with the slide
                animate.setInterpolator(interpolator).setStartDelay(totalDuration - durationL).start();
                // The action view fades only when visible; a hidden action is left as it is.
                if (layout.getActionView().getVisibility() == View.VISIBLE) {
                    layout.getActionView().setAlpha(0.0f);
                    layout.getActionView().animate().alpha(1.0f).setDuration(durationL).setInterpolator(interpolator).setStartDelay(totalDuration - durationL).start();
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
        }
    }
}
