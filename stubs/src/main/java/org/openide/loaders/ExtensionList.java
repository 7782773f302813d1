/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.loaders;

import java.util.HashSet;
import java.util.Set;

import org.openide.filesystems.FileObject;

/** File extensions, written without the dot. */
public class ExtensionList {
    private final Set<String> extensions = new HashSet<>();

    public void addExtension(String ext) {
        extensions.add(ext);
    }

    public boolean isRegistered(FileObject fo) {
        return extensions.contains(fo.getExt());
    }
}
