/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.filesystems;

/** A rename; this host renames nothing, so it never sends one. */
public class FileRenameEvent extends FileEvent {
    public FileRenameEvent(FileObject source, FileObject file) {
        super(source, file);
    }
}
