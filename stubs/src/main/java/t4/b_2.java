// Stand-in for the Play Core in-app update library: InstallStateUpdatedListener.
package t4;

import com.google.android.play.core.install.zza;

public interface b_2 {
    void a(zza state);
}
