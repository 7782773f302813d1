/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.filesystems;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** The file on disk behind a file object. */
    public static File toFile(FileObject fo) {
        return fo.file;
    }
}
