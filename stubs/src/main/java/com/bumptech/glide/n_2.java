// Stand-in for Glide's RequestManager as loadPhoto reaches it: a = Glide, b = the context, c = real
// Glide's request manager for that context, which does the loads.
package com.bumptech.glide;

import android.content.Context;

public final class n_2 {
    public final b_2 a;
    public final Context b;
    public final RequestManager c;

    public n_2(b_2 glide, Context context) {
        a = glide;
        b = context;
        c = Glide.with(context);
    }
}
