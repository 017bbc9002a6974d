// Stand-in for AndroidX activity's photo-picker request (PickVisualMediaRequest): the media type.
package androidx.activity.result;

import contract.ImageMediaType;

public final class PickVisualMediaRequest {
    public ImageMediaType mediaType;
}
