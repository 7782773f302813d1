/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.filesystems;

/** A file change listener that ignores every change; override what you need. */
public class FileChangeAdapter implements FileChangeListener {
    public void fileFolderCreated(FileEvent fe) {
    }

    public void fileDataCreated(FileEvent fe) {
    }

    public void fileChanged(FileEvent fe) {
    }

    public void fileDeleted(FileEvent fe) {
    }

    public void fileRenamed(FileRenameEvent fe) {
    }

    public void fileAttributeChanged(FileAttributeEvent fe) {
    }
}
