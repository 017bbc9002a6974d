// Stand-in for androidx.core's ContextCompat under the name the app uses (checkSelfPermission, getColor).
package content;

import androidx.core.content.ContextCompat;

public final class ContextCompatHelper extends ContextCompat {
}
