// Stand-in for Glide's RequestBuilder as loadPhoto reaches it: load(model) sets the model,
// transcodeClass is the class loaded into, into(target, options) hands the load to real Glide.
package request;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;

import targets.ImageTarget;

public final class PhotoRequestBuilder extends RequestSettings {
    public final Class<?> transcodeClass;
    public final PhotoRequestManager requestManager;
    public Object model;

    public PhotoRequestBuilder(PhotoGlide glide, PhotoRequestManager requestManager, Class<?> transcodeClass, Context context) {
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
    }

    public PhotoRequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    @SuppressWarnings("unchecked")
    public ImageTarget into(ImageTarget target, RequestSettings options) {
        RequestBuilder<Object> builder = requestManager.glideRequests.as((Class<Object>) transcodeClass).load(model);
        if (options.transform != null) {
            builder = builder.downsample(options.strategy.strategy).optionalTransform(options.transform);
        }
        return builder.into(target);
    }
}
