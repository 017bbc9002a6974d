// Stand-in for Glide's RequestManager as loadPhoto reaches it: glide, the context, and real Glide's
// request manager for that context (glideRequests), which does the loads.
package request;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class PhotoRequestManager {
    public final PhotoGlide glide;
    public final Context context;
    public final RequestManager glideRequests;

    public PhotoRequestManager(PhotoGlide glide, Context context) {
        this.glide = glide;
        this.context = context;
        glideRequests = Glide.with(context);
    }
}
