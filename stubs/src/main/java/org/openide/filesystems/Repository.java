/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.filesystems;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The folders mounted in the IDE. */
public class Repository {
    private final List<FileObject> roots = new ArrayList<>();

    /** Mounts a folder (once) and gives its file object. */
    public synchronized FileObject mount(File folder) {
        File dir = folder.toPath().toAbsolutePath().normalize().toFile();
        for (FileObject root : roots) {
            if (root.file.equals(dir)) {
                return root;
            }
        }
        FileObject root = new FileObject(dir, null);
        roots.add(root);
        return root;
    }

    public synchronized FileObject[] getRoots() {
        return roots.toArray(new FileObject[0]);
    }
}
