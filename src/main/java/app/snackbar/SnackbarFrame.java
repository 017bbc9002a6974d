package app.snackbar;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.R;

/**
 * The bar's own view, holding the content layout; its animation mode picks how the bar comes and
 * goes: 0 slides, 1 fades and scales.
 */
public class SnackbarFrame extends FrameLayout {
    public int animationMode;

    public SnackbarFrame(Context context) {
        super(context);
        setBackgroundResource(R.drawable.design_snackbar_background);
    }

    public int getAnimationMode() {
        return animationMode;
    }
}
