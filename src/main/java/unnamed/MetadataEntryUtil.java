/*
 * Static metadata-entry helpers whose bodies report nothing. Both getters return null, and
 * populateMetadata leaves the builder untouched.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataEntryUtil {
    @Nullable
    public static byte[] getEntryBytes(Metadata.Entry entry) {
        return null;
    }

    @Nullable
    public static Format getEntryFormat(Metadata.Entry entry) {
        return null;
    }

    public static void populateMetadata(Metadata.Entry entry, MediaMetadata.Builder builder) {
    }
}
