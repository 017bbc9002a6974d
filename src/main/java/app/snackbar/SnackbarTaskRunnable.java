/*
 * Runs one of three bar tasks chosen by type. Type 0 checks that the bar's bottom edge clears the
 * gesture inset and, if not, grows its bottom margin by the shortfall. Type 1 reports the view as
 * hidden. Any other type shows the bar: a fade-and-scale when the view's animation mode is 1,
 * otherwise a slide up from below its resting place, with SnackbarFadeInListener reporting when it
 * is shown.
 */
package app.snackbar;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class SnackbarTaskRunnable implements Runnable {
    /**
     * 0 applies the gesture inset, 1 finishes hiding, and any other value runs the show animation.
     */
    public final int type;
    public final TransientBar snackbar;

    public SnackbarTaskRunnable(TransientBar snackbar, int type) {
        super();
        this.type = type;
        this.snackbar = snackbar;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                TransientBar snackbar = this.snackbar;
                // Without a view or context nothing is measured and no inset is recorded.
                if (snackbar.view != null) {
                    Context context = snackbar.context;
                    if (context != null) {
                        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        Rect bounds;
                        // From API 30 the current window bounds are used; older versions use the
                        // display's real size with left and top at 0, so height equals the real
                        // display height.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            bounds = windowManager.getCurrentWindowMetrics().getBounds();
                        } else {
                            Display defaultDisplay = windowManager.getDefaultDisplay();
                            Point point = new Point();
                            defaultDisplay.getRealSize(point);
                            bounds = new Rect();
                            bounds.right = point.x;
                            bounds.bottom = point.y;
                        }
                        int windowHeight = bounds.height();
                        int[] location = new int[2];
                        View view = snackbar.view;
                        view.getLocationInWindow(location);
                        int coordY = location[1];
                        // oppositeY is the bar's bottom edge in window coordinates.
                        int oppositeY = view.getHeight() + coordY;
                        // getLocationInWindow includes translation, so adding it back measures
                        // from the resting position even mid-slide.
                        int translationY = (int)view.getTranslationY();
                        // space left between the bar's bottom edge and the window's bottom
                        int diff = windowHeight - oppositeY + translationY;
                        int gestureInsetBottom = snackbar.gestureInsetBottom;
                        // Example: window height 2000, top 1800, height 120 and translation 0 give
                        // a bottom of 1920 and diff 80; with a gesture inset of 100 the margin
                        // grows by 20.
                        if (diff < gestureInsetBottom) {
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            if (params instanceof ViewGroup.MarginLayoutParams) {
                                // Recorded only once the margin is actually changed; the
                                // non-margin branch below leaves the recorded value as it was.
                                snackbar.appliedGestureInset = snackbar.gestureInsetBottom;
                                int bottomMargin = gestureInsetBottom - diff;
                                ((ViewGroup.MarginLayoutParams)params).bottomMargin += bottomMargin;
                                view.requestLayout();
                                return;
                            }
                            Log.w(TransientBar.TAG, "Unable to apply gesture inset because layout params are not MarginLayoutParams");
                            return;
                        }
                        // Enough room already: the inset is only recorded, with no layout change.
                        snackbar.appliedGestureInset = gestureInsetBottom;
                    }
                }
                break;
            }
            case 1:
                this.snackbar.onViewHidden();
                break;
            default: {
                SnackbarFrame view = this.snackbar.view;
                if (view != null) {
                    // Made visible only while attached to a parent.
                    if (view.getParent() != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    int height = view.getHeight();
                    int animationMode = view.getAnimationMode();
                    // Mode 1 plays alpha 0 to 1 and scale 0.8 to 1 together over fadeInDuration,
                    // each with its own interpolator and update listener.
                    if (animationMode == 1) {
                        TransientBar snackbar1 = this.snackbar;
                        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[]{0f, 1f});
                        alphaAnimator.setInterpolator(snackbar1.alphaInterpolator);
                        alphaAnimator.addUpdateListener(new SnackbarUpdateListener(snackbar1, 0));
                        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{0.8f, 1f});
                        scaleAnimator.setInterpolator(snackbar1.scaleInterpolator);
                        scaleAnimator.addUpdateListener(new SnackbarUpdateListener(snackbar1, 1));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(alphaAnimator, scaleAnimator);
                        animatorSet.setDuration(((long)snackbar1.fadeInDuration));
                        // Type 1 adds no text fade at start and only reports the view as shown at
                        // the end.
                        animatorSet.addListener(new SnackbarFadeInListener(snackbar1, 1));
                        animatorSet.start();
                    } else {
                        // The start offset is the height plus any bottom margin, so the bar begins
                        // fully below its resting place; for example, height 120 and margin 20
                        // start it at 140 and slide to 0.
                        int baseline = height;
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        if (params instanceof ViewGroup.MarginLayoutParams) {
                            baseline = height + ((ViewGroup.MarginLayoutParams)params).bottomMargin;
                        }
                        // Set before the animator starts so the bar does not appear at its resting
                        // place for one frame.
                        view.setTranslationY(((float)baseline));
                        ValueAnimator offsetAnimator = new ValueAnimator();
                        offsetAnimator.setIntValues(new int[]{baseline, 0});
                        offsetAnimator.setInterpolator(this.snackbar.slideInterpolator);
                        offsetAnimator.setDuration(((long)this.snackbar.slideDuration));
                        // Type 0 fades the text in during the last part of the slide and reports
                        // the view as shown when the slide ends.
                        offsetAnimator.addListener(new SnackbarFadeInListener(this.snackbar, 0));
                        offsetAnimator.addUpdateListener(new SnackbarSlideOffsetListener(this.snackbar, baseline));
                        offsetAnimator.start();
                        return;
                    }
                }
            }
        }
    }
}
