// Stand-in for Glide's DownsampleStrategy.CENTER_INSIDE as loadPhoto types it.
package transform;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class InsideScaling extends ScalingStrategy {
    public InsideScaling() {
        super(DownsampleStrategy.CENTER_INSIDE);
    }
}
