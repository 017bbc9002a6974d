// Stand-in for Glide's Preconditions as loadPhoto reaches it: e = checkNotNull.
package com.bumptech.glide;

import com.bumptech.glide.util.Preconditions;

public final class e_2 {
    public static <T> T e(T argument) {
        return Preconditions.checkNotNull(argument);
    }
}
