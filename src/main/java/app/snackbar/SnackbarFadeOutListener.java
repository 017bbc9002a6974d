/*
 * Listens to the bar's hide animation. At its start, type 1 fades the message and any visible
 * action view out over fadeOutDuration with no delay; other types do nothing at start. At its end
 * every type reports the view as hidden to the bar.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarFadeOutListener extends AnimatorListenerAdapter {
    public final int type;
    public final TransientBar snackbar;

    public SnackbarFadeOutListener(TransientBar snackbar, int i, int type) {
        super();
        this.type = type;
        this.snackbar = snackbar;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        TransientBar snackbar = this.snackbar;
        // Both branches call onViewHidden, so the type does not change the end behaviour.
        switch (this.type) {
            case 0:
                snackbar.onViewHidden();
                return;
            default:
                snackbar.onViewHidden();
                return;
        }
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            // Only type 1 fades content; other types fall to AnimatorListenerAdapter, whose
            // methods are empty.
            case 1:
                TransientBar snackbar = this.snackbar;
                SnackbarContentLayout layout = (SnackbarContentLayout)snackbar.contentView;
                // Reset to fully opaque so the fade-out starts from visible even if a fade-in was
                // cut short.
                layout.getMessageView().setAlpha(1.0f);
                ViewPropertyAnimator alpha = layout.getMessageView().animate().alpha(0.0f);
                int duration = snackbar.fadeOutDuration;
                ViewPropertyAnimator animate = alpha.setDuration(((long)duration));
                TimeInterpolator interpolator = snackbar.slideInterpolator;
                // Unlike the fade-in, the delay is 0, so the text starts fading as the hide
                // animation begins.
                animate.setInterpolator(interpolator).setStartDelay(((long)0)).start();
                if (layout.getActionView().getVisibility() == View.VISIBLE) {
                    layout.getActionView().setAlpha(1.0f);
                    layout.getActionView().animate().alpha(0.0f).setDuration(((long)duration)).setInterpolator(interpolator).setStartDelay(((long)0)).start();
                }
                return;
            default:
                super.onAnimationStart(animator);
        }
    }
}
