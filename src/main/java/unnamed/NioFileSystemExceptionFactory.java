/*
 * Builds a FileSystemException from the file path, the other path and a reason, any of which may
 * be null.
 */
package unnamed;

import java.nio.file.FileSystemException;

public final class NioFileSystemExceptionFactory {
    public static FileSystemException createFileSystemException(String file, String other, String reason) {
        return new FileSystemException(file, other, reason);
    }
}
