/*
 * Returns a new, unconfigured AudioRecord.Builder on every call; nothing is cached.
 */
package unnamed;

import android.media.AudioRecord;

public final class AudioRecordBuilderFactory {
    public static AudioRecord.Builder createBuilder() {
        return new AudioRecord.Builder();
    }
}
