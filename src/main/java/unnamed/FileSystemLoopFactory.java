/*
 * Builds a java.nio FileSystemLoopException whose detail is the given file string.
 */
package unnamed;

import java.nio.file.FileSystemLoopException;

public final class FileSystemLoopFactory {
    public static FileSystemLoopException create(String str) {
        return new FileSystemLoopException(str);
    }
}
