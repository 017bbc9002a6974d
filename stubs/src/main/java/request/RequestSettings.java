// Stand-in for Glide's BaseRequestOptions as loadPhoto reaches it: the option bits (2048 = a
// transformation is set), whether transformations are allowed, and the downsample strategy and
// transformation chosen for the view's scale type.
package request;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import transform.ScalingStrategy;

public class RequestSettings implements Cloneable {
    public int fields;
    public boolean transformationAllowed = true;
    public boolean scaleOnlyOrNoTransform;
    public ScalingStrategy strategy;
    public BitmapTransformation transform;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    public RequestSettings applyTransform(ScalingStrategy strategy, BitmapTransformation transform) {
        this.strategy = strategy;
        this.transform = transform;
        fields |= 2048;
        return this;
    }

    @Override
    public RequestSettings clone() {
        try {
            return (RequestSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
