// Stand-in for the Play Core in-app update library: InstallState.
package com.google.android.play.core.install;

/**
 * The install status (2 downloading, 11 downloaded, 3 installing, 4 installed, 5 failed), the bytes
 * downloaded and the bytes to download.
 */
public final class InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;

    public InstallState(int installStatus, long bytesDownloaded, long totalBytesToDownload) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }
}
