// Stand-in for Glide's DownsampleStrategy constants as loadPhoto names them; each holds Glide's own.
package transform;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class ScalingStrategy {
    public static final ScalingStrategy CENTER_OUTSIDE = new ScalingStrategy(DownsampleStrategy.CENTER_OUTSIDE);
    public static final InsideScaling CENTER_INSIDE = new InsideScaling();
    public static final ScalingStrategy FIT_CENTER = new ScalingStrategy(DownsampleStrategy.FIT_CENTER);

    public final DownsampleStrategy strategy;

    public ScalingStrategy(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }
}
