/*
 * Makes the data system treat each plain .gazoogle file as one data object. findPrimaryFile
 * decides whether a file is claimed, and createMultiObject then builds the GazoogleDataObject for
 * it.
 */
package com.example.nb.tutorial.chapter_4;

import java.io.IOException;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;

/**
 * Claims single files with the extension "gazoogle" and wraps each in a GazoogleDataObject.
 */
public class GazoogleDataObjectLoader extends UniFileLoader {
    public GazoogleDataObjectLoader() {
        super(GazoogleDataObject.class);
    }

    protected MultiDataObject createMultiObject(FileObject fileObject) throws DataObjectExistsException, IOException {
        return new GazoogleDataObject(fileObject, this);
    }

    protected FileObject findPrimaryFile(FileObject fo) {
        // Folders and other extensions give null, which leaves them to other loaders. The
        // comparison is case-sensitive, so "notes.GAZOOGLE" is not claimed.
        return fo.isData() && fo.getExt().equals("gazoogle") ? fo : null;
    }
}
