// Stand-in for the Play Core in-app update library: AppUpdateInfo.
package r4;

import android.app.PendingIntent;

/**
 * Update info: a is the availability (1 no update, 2 update available), h is set once the update
 * flow has been launched for this info.
 */
public final class a_2 {
    public final int a;
    public boolean h;
    private final PendingIntent flexibleIntent;
    private final PendingIntent immediateIntent;

    public a_2(int a, PendingIntent flexibleIntent, PendingIntent immediateIntent) {
        this.a = a;
        this.flexibleIntent = flexibleIntent;
        this.immediateIntent = immediateIntent;
    }

    /**
     * The intent that starts the update flow of the options' type, null when there is no update.
     */
    public PendingIntent a(m_2 options) {
        return options.a == 0 ? flexibleIntent : immediateIntent;
    }
}
