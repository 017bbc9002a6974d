// Stand-in for AndroidX activity's photo-picker request (PickVisualMediaRequest): a = the media type.
package androidx.activity.result;

import contract.ImageMediaType;

public final class m_2 {
    public ImageMediaType a;
}
