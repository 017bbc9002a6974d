// Stand-in for AndroidX activity's photo-picker contract (PickVisualMedia, newer than activity 1.3.1):
// an image-only picker intent, and the picked photo's Uri as the result.
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContract;

public final class PickVisualMedia extends ActivityResultContract<PickVisualMediaRequest, Uri> {

    @Override
    public Intent createIntent(Context context, PickVisualMediaRequest request) {
        // The system photo picker from API 33; before it, the document picker.
        Intent intent = new Intent(Build.VERSION.SDK_INT >= 33 ? MediaStore.ACTION_PICK_IMAGES : Intent.ACTION_OPEN_DOCUMENT);
        return intent.setType(request.mediaType.mimeType);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
