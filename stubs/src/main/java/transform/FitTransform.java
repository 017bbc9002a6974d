// Stand-in for Glide's FitCenter transformation (fit-center) under the name loadPhoto uses.
package transform;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

public final class FitTransform extends FitCenter {
}
