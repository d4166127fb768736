/*
 * Static helpers that forward sample bytes into a TrackOutput, one reading from a DataReader and
 * returning sampleData's int, the other copying from a ParsableByteArray. Both pass 0 as the final
 * argument and catch nothing, so every exception reaches the caller.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class TrackOutputUtils {
    /** Delegates to {@code trackOutput.sampleData(extractorInput, length, allowEndOfInput, 0)}. */
    public static int readFromDataReader(
            TrackOutput trackOutput,
            DataReader extractorInput,
            int length,
            boolean allowEndOfInput)
            throws IOException {
        // An IOException thrown while reading from the DataReader propagates out of this method
        // unchanged.
        return trackOutput.sampleData(extractorInput, length, allowEndOfInput, 0);
    }

    /** Delegates to {@code trackOutput.sampleData(parsableByteArray, length, 0)}. */
    public static void writeFromArray(
            TrackOutput trackOutput, ParsableByteArray parsableByteArray, int length) {
        trackOutput.sampleData(parsableByteArray, length, 0);
    }
}
