/*
 * A data object for files recognized by GazoogleDataObjectLoader; it passes the primary file and
 * the loader to MultiDataObject, which throws DataObjectExistsException if that file already has
 * one.
 */
package com.example.nb.tutorial.chapter_4;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;

public class GazoogleDataObject extends MultiDataObject {

    public GazoogleDataObject(
            FileObject primaryFile,
            GazoogleDataObjectLoader loader
            ) throws DataObjectExistsException {
        super(primaryFile, loader);
    }

}
