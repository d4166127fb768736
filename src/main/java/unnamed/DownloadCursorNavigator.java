/*
 * Advances a DownloadCursor one row by calling moveToPosition with its current position plus one,
 * and returns whether that move succeeded.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadCursor;

public final class DownloadCursorNavigator {
    public static boolean moveToNext(DownloadCursor downloadCursor) {
        return downloadCursor.moveToPosition(downloadCursor.getPosition() + 1);
    }
}
