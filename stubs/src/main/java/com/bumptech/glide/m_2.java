// Stand-in for Glide's RequestBuilder as loadPhoto reaches it: u(model) sets the model, C is the
// transcode class, D the request manager, t(target, options) hands the load to real Glide.
package com.bumptech.glide;

import android.content.Context;

import request.RequestSettings;
import targets.ImageTarget;

public final class m_2 extends RequestSettings {
    public final Class<?> C;
    public final n_2 D;
    public Object model;

    public m_2(b_2 glide, n_2 requestManager, Class<?> transcodeClass, Context context) {
        D = requestManager;
        C = transcodeClass;
    }

    public m_2 u(Object model) {
        this.model = model;
        return this;
    }

    @SuppressWarnings("unchecked")
    public ImageTarget t(ImageTarget target, RequestSettings options) {
        RequestBuilder<Object> builder = D.c.as((Class<Object>) C).load(model);
        if (options.transform != null) {
            builder = builder.downsample(options.strategy.strategy).optionalTransform(options.transform);
        }
        return builder.into(target);
    }
}
