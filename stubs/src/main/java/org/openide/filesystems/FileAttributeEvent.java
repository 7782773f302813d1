/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.filesystems;

/** A change of a file attribute; this host keeps no attributes, so it never sends one. */
public class FileAttributeEvent extends FileEvent {
    public FileAttributeEvent(FileObject source, FileObject file) {
        super(source, file);
    }
}
