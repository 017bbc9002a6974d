// Stand-in for Glide's CenterInside transformation (center-inside) under the name loadPhoto uses.
package transform;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

public final class InsideTransform extends CenterInside {
}
