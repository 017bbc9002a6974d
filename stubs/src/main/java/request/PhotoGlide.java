// Stand-in for Glide's entry point as loadPhoto reaches it: get(context) is Glide.get(context),
// requestManagerRetriever its request-manager retriever and getRequestManager(context) the
// retriever's request manager for that context.
package request;

import android.content.Context;

public final class PhotoGlide {
    private static final PhotoGlide GLIDE = new PhotoGlide();

    public final PhotoGlide requestManagerRetriever = this;

    public static PhotoGlide get(Context context) {
        return GLIDE;
    }

    public PhotoRequestManager getRequestManager(Context context) {
        return new PhotoRequestManager(this, context);
    }
}
