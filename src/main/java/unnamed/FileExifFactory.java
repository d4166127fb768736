/*
 * Static factory that builds an ExifInterface reading the given FileDescriptor, passing on any
 * IOException the constructor throws.
 */
package unnamed;

import android.media.ExifInterface;

import java.io.FileDescriptor;
import java.io.IOException;

public final class FileExifFactory {
    public static ExifInterface createExifInterface(FileDescriptor filename) throws IOException {
        return new ExifInterface(filename);
    }
}
