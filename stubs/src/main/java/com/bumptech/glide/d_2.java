// Stand-in for the view-binding helper the app reaches as com.bumptech.glide.d_2: g = a child view looked up by id.
package com.bumptech.glide;

import android.view.View;

public final class d_2 {
    public static View g(View root, int id) {
        return root.findViewById(id);
    }
}
