/*
 * Static factory that builds an ExifInterface reading the given InputStream; constructor
 * IOExceptions propagate.
 */
package unnamed;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class StreamExifFactory {
    public static ExifInterface createExifInterface(InputStream filename) throws IOException {
        return new ExifInterface(filename);
    }
}
