/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.filesystems;

import java.util.EventObject;

/** A change of getFile(), told to the listeners of the source (the file or its folder). */
public class FileEvent extends EventObject {
    private final FileObject file;

    public FileEvent(FileObject source, FileObject file) {
        super(source);
        this.file = file;
    }

    public FileObject getFile() {
        return file;
    }
}
