// Stand-in for Glide's CenterCrop transformation (center-crop) under the name loadPhoto uses.
package transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class CropTransform extends CenterCrop {
}
