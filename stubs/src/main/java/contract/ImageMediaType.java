// Stand-in for AndroidX activity's photo-picker media type ImageOnly: images only.
package contract;

public final class ImageMediaType {
    public static final ImageMediaType INSTANCE = new ImageMediaType();

    public final String mimeType = "image/*";
}
