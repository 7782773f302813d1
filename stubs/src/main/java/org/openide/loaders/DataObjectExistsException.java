/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.loaders;

import java.io.IOException;

/** Thrown when a file already has its data object. */
public class DataObjectExistsException extends IOException {
    public DataObjectExistsException(DataObject obj) {
        super("There is already a data object for " + obj.getPrimaryFile());
    }
}
