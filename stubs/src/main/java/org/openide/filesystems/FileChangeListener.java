/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.filesystems;

import java.util.EventListener;

/** Hears about changes of a file, or of the files in a folder. */
public interface FileChangeListener extends EventListener {
    void fileFolderCreated(FileEvent fe);

    void fileDataCreated(FileEvent fe);

    void fileChanged(FileEvent fe);

    void fileDeleted(FileEvent fe);

    void fileRenamed(FileRenameEvent fe);

    void fileAttributeChanged(FileAttributeEvent fe);
}
