// Stand-in for Glide's entry point as loadPhoto reaches it: b(context) is Glide.get(context), f its
// request-manager retriever and c(context) the retriever's request manager for that context.
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    private static final b_2 GLIDE = new b_2();

    public final b_2 f = this;

    public static b_2 b(Context context) {
        return GLIDE;
    }

    public n_2 c(Context context) {
        return new n_2(this, context);
    }
}
