/*
 * Static factory that returns a new FileSystemException built from the given string, taken as the
 * file.
 */
package unnamed;

import java.nio.file.FileSystemException;

public final class FileSystemExceptionFactory {
    public static FileSystemException createFileSystemException(String message) {
        return new FileSystemException(message);
    }
}
