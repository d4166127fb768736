/*
 * Releasing a TimestampSeeker through this helper does nothing, and the seeker is left as it was.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class TimestampSeekerHelper {
    public static void releaseTimestampSeeker(BinarySearchSeeker.TimestampSeeker timestampSeeker) {
    }
}
