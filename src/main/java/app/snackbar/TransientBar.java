package app.snackbar;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.snackbar.SnackbarContentLayout;

import app.view.InsetsListener;
import app.view.WindowInsetsInfo;

/**
 * The bar's show and hide cycle: show adds the view to its parent and animates it in (slide, or
 * fade and scale by the frame's animation mode), the bar stays for DURATION ms, then it animates
 * out and is removed. Its margins follow the window insets, the anchor view and the gesture inset.
 */
public class TransientBar {
    public static final String TAG = "TransientBar";
    /** How long a shown bar stays, in ms (Material's LENGTH_LONG). */
    public static final int DURATION = 2750;

    public final ViewGroup parent;
    public final Context context;
    public final SnackbarFrame view;
    public final SnackbarContentLayout contentView;
    public final int slideDuration = 250;
    public final int fadeInDuration = 150;
    public final int fadeOutDuration = 75;
    public final TimeInterpolator alphaInterpolator = AnimationUtils.LINEAR_INTERPOLATOR;
    public final TimeInterpolator scaleInterpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;
    public final TimeInterpolator slideInterpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
    public int insetBottom, insetLeft, insetRight, gestureInsetBottom, appliedGestureInset;
    public SnackbarLayoutListener anchorListener;
    private final int margin;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> dispatchDismiss(2);
    private final Runnable gestureInsetTask = new SnackbarTaskRunnable(this, 0);

    protected TransientBar(ViewGroup parent, SnackbarContentLayout contentView) {
        this.parent = parent;
        this.context = parent.getContext();
        this.contentView = contentView;
        this.view = new SnackbarFrame(context);
        // the frame takes the parent's layout params inflated with the content (bottom, full width)
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        view.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        margin = context.getResources().getDimensionPixelSize(R.dimen.mtrl_snackbar_margin);
        InsetsListener insetsListener = new SnackbarInsetsListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            gestureInsetBottom = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures()).bottom;
            return insetsListener.onApplyInsets(v, new WindowInsetsInfo(insets)).insets;
        });
    }

    public void show() {
        view.setVisibility(View.INVISIBLE);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                view.removeOnLayoutChangeListener(this);
                view.post(new SnackbarTaskRunnable(TransientBar.this, 2));
            }
        });
        parent.addView(view);
        updateMargins();
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Bottom margin: above the anchor view when there is one, else above the bottom window inset;
     * a gesture inset is then checked after layout (SnackbarTaskRunnable type 0).
     */
    public void updateMargins() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        View anchor = anchorListener == null ? null : (View) anchorListener.viewRef.get();
        int extraBottom = insetBottom;
        if (anchor != null) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            int parentBottom = location[1] + parent.getHeight();
            anchor.getLocationInWindow(location);
            extraBottom = parentBottom - location[1];
        }
        params.bottomMargin = margin + extraBottom;
        params.leftMargin = margin + insetLeft;
        params.rightMargin = margin + insetRight;
        view.requestLayout();
        if (gestureInsetBottom > 0) {
            view.removeCallbacks(gestureInsetTask);
            view.post(gestureInsetTask);
        }
    }

    public void onViewShown() {
        handler.postDelayed(timeout, DURATION);
    }

    public void onViewHidden() {
        parent.removeView(view);
    }

    /**
     * Hides the bar for the given reason (0 swipe, 1 action, 2 timeout): animated out when
     * visible, else removed at once.
     */
    public void dispatchDismiss(int event) {
        handler.removeCallbacks(timeout);
        if (view.getVisibility() != View.VISIBLE) {
            handler.post(new SnackbarTaskRunnable(this, 1));
            return;
        }
        ValueAnimator animator;
        if (view.getAnimationMode() == 1) {
            animator = ValueAnimator.ofFloat(1f, 0f);
            animator.setInterpolator(alphaInterpolator);
            animator.setDuration(fadeOutDuration);
            animator.addUpdateListener(new SnackbarUpdateListener(this, 0));
            animator.addListener(new SnackbarFadeOutListener(this, event, 0));
        } else {
            animator = ValueAnimator.ofInt(0, view.getHeight() + ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin);
            animator.setInterpolator(slideInterpolator);
            animator.setDuration(slideDuration);
            animator.addUpdateListener(new SnackbarSlideListener(this));
            animator.addListener(new SnackbarFadeOutListener(this, event, 1));
        }
        animator.start();
    }
}
