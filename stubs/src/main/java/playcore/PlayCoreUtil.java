// Stand-in for the Play Core in-app update library: its logger, which the library's shrunk code
// also uses as the builder of the update component.
package playcore;

import android.util.Log;

import java.util.Locale;

import modules.ContextModule;
import ui.UpdateManagerHolder;

/**
 * As a logger, value is the log tag; as a builder, value is the context module to build from.
 */
public final class PlayCoreUtil {
    public Object value;

    public PlayCoreUtil(Object value) {
        this.value = value;
    }

    public UpdateManagerHolder build() {
        return new UpdateManagerHolder((ContextModule) value);
    }

    public void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format((String) value, message, args));
        }
    }

    public static String format(String tag, String message, Object[] args) {
        return tag + " : " + String.format(Locale.US, message, args);
    }
}
