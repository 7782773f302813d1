/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.loaders;

import org.openide.filesystems.FileObject;

/** A loader of single files, recognised by the extensions of its list. */
public abstract class UniFileLoader extends DataLoader {
    private ExtensionList extensions = new ExtensionList();

    protected UniFileLoader(Class representationClass) {
        super(representationClass);
    }

    protected UniFileLoader(String representationClassName) {
        super(representationClassName);
    }

    public void setExtensions(ExtensionList extensions) {
        this.extensions = extensions;
    }

    protected FileObject findPrimaryFile(FileObject fo) {
        return fo.isData() && extensions.isRegistered(fo) ? fo : null;
    }
}
