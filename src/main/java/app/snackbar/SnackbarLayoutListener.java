/*
 * Keeps a SnackbarHelper's margins in step with layout changes of a view. While the view is
 * attached, each global layout calls the owner's updateMargins; attach registers the global-layout
 * listener and detach removes it. Both targets are held weakly, and once the owner has been
 * collected any callback removes both listeners and clears the references.
 */
package app.snackbar;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class SnackbarLayoutListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Weak, so this listener, registered on the view, does not keep the owner alive.
     */
    public final WeakReference ownerRef;
    public final WeakReference viewRef;

    public SnackbarLayoutListener(SnackbarHelper owner, View view) {
        super();
        this.ownerRef = new WeakReference<>(owner);
        this.viewRef = new WeakReference<>(view);
    }

    public final void detachListeners() {
        if (this.viewRef.get() != null) {
            ((View)this.viewRef.get()).removeOnAttachStateChangeListener(this);
            // Read again because a weak reference can be cleared between two get calls; the null
            // check covers that.
            View view = (View)this.viewRef.get();
            if (view != null) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
        // Clearing both references makes later callbacks find a null owner and do nothing more
        // than detach.
        this.viewRef.clear();
        this.ownerRef.clear();
    }

    @Override  // android.view.ViewTreeObserver$OnGlobalLayoutListener
    public final void onGlobalLayout() {
        if (this.ownerRef.get() == null) {
            detachListeners();
        } else {
            ((SnackbarHelper) this.ownerRef.get()).updateMargins();
        }
    }

    @Override  // android.view.View$OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        if (this.ownerRef.get() == null) {
            detachListeners();
            return;
        }
        if (view != null) {
            // Added on each attach and removed on each detach, so the layout callback runs only
            // while the view is in a window.
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override  // android.view.View$OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        if (this.ownerRef.get() == null) {
            detachListeners();
            return;
        }
        if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
