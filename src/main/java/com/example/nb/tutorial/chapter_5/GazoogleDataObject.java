package com.example.nb.tutorial.chapter_5;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;

/**
 * A .gazoogle file; its cookies let the loader's Open, Duplicate and Delete actions work on it.
 */
public class GazoogleDataObject extends MultiDataObject {
    public GazoogleDataObject(FileObject primaryFile, GazoogleDataObjectLoader loader) throws DataObjectExistsException {
        super(primaryFile, loader);
        getCookieSet().add(new GazoogleOpenSupport());
        getCookieSet().add(new GazoogleDuplicateSupport());
        getCookieSet().add(new GazoogleDeleteSupport());
    }
}
