/*
 * Static helpers that put a Size or SizeF into a Bundle under a key, passing null on unchanged.
 */
package app.bundle

import android.os.Bundle

// Helpers for Size/SizeF
object BundleSizes {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, size: android.util.Size?) {
        bundle.putSize(key, size)
    }

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, sizeF: android.util.SizeF?) {
        bundle.putSizeF(key, sizeF)
    }
}
