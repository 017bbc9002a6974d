// Stand-in for the Play Core in-app update library: InstallState.
package com.google.android.play.core.install;

/**
 * a is the install status (2 downloading, 11 downloaded, 3 installing, 4 installed, 5 failed),
 * b the bytes downloaded, c the bytes to download.
 */
public final class zza {
    public final int a;
    public final long b;
    public final long c;

    public zza(int a, long b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
