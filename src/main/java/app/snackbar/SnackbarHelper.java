package app.snackbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

import app.activity.PrefToggleListener;

/**
 * The app's snackbar: a message and an optional action in Material's snackbar content layout,
 * shown at the bottom of the CoordinatorLayout (or the content frame) that holds the given view.
 */
public final class SnackbarHelper extends TransientBar {

    SnackbarHelper(ViewGroup parent, SnackbarContentLayout contentView) {
        super(parent, contentView);
    }

    public static SnackbarHelper make(View view, CharSequence text) {
        while (!(view instanceof CoordinatorLayout) && view.getId() != android.R.id.content
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        ViewGroup parent = (ViewGroup) view;
        SnackbarContentLayout contentView = (SnackbarContentLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.design_layout_snackbar_include, parent, false);
        contentView.getMessageView().setText(text);
        return new SnackbarHelper(parent, contentView);
    }

    /**
     * A click on the action runs the listener, then dismisses the bar (PrefToggleListener's
     * default mode).
     */
    public void setAction(CharSequence text, View.OnClickListener listener) {
        Button action = contentView.getActionView();
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new PrefToggleListener(6, this, listener));
    }
}
