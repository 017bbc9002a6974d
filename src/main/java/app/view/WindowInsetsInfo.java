package app.view;

import androidx.core.view.WindowInsetsCompat;

/**
 * The window insets a view receives; the getters give the system window inset of one side.
 */
public final class WindowInsetsInfo {
    public final WindowInsetsCompat insets;

    public WindowInsetsInfo(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int getBottomInset() {
        return insets.getSystemWindowInsetBottom();
    }

    public int getLeftInset() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getRightInset() {
        return insets.getSystemWindowInsetRight();
    }
}
