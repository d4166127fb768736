/*
 * Its one static method ignores the listener, the manager and the flag, then returns.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadManager;

public final class DownloadManagerHelper {
    public static void notifyIdle(DownloadManager.Listener listener, DownloadManager downloadManager, boolean z) {
    }
}
