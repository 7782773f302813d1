/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.loaders;

import org.openide.filesystems.FileObject;
import org.openide.nodes.CookieSet;
import org.openide.nodes.Node;

/** A data object that hands out the cookies of its cookie set. */
public class MultiDataObject extends DataObject {
    private final CookieSet cookieSet = new CookieSet();

    public MultiDataObject(FileObject primaryFile, DataLoader loader) throws DataObjectExistsException {
        super(primaryFile, loader);
    }

    protected final CookieSet getCookieSet() {
        return cookieSet;
    }

    /** This object itself when it is of that type, else a cookie of that type from the set. */
    public Node.Cookie getCookie(Class type) {
        Node.Cookie cookie = super.getCookie(type);
        return cookie != null ? cookie : cookieSet.getCookie(type);
    }
}
