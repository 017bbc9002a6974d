// Stand-in for AndroidX view binding's ViewBindings: findChildViewById, a child view looked up by id.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}
