/*
 * Recognises files with the "gazoogle" extension and wraps each one in a GazoogleDataObject. The
 * framework calls findPrimaryFile for each file, then createMultiObject for each file it accepts.
 * initialize sets the actions shown for these objects.
 */
package com.example.nb.tutorial.chapter_5;

import java.io.IOException;

import org.openide.actions.OpenAction;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;
import org.openide.util.actions.SystemAction;

public class GazoogleDataObjectLoader extends UniFileLoader {
    public GazoogleDataObjectLoader() {
        super(GazoogleDataObject.class);
    }

    protected MultiDataObject createMultiObject(FileObject fileObject) throws DataObjectExistsException, IOException {
        return new GazoogleDataObject(fileObject, this);
    }

    /**
     * Returning null rejects the file; folders and any other extension are rejected. The match is
     * exact and case-sensitive, so "x.gazoogle" is accepted but "x.GAZOOGLE" is not.
     */
    protected FileObject findPrimaryFile(FileObject fo) {
        FileObject primaryFile = null;

        if (fo.isData() && fo.getExt().equals("gazoogle")) {
            primaryFile = fo;
        }
        return primaryFile;
    }

    protected void initialize() {
        super.initialize();

        // The array order is the order in which the actions are listed.
        setActions(new SystemAction [] {
            SystemAction.get(OpenAction.class),
            SystemAction.get(DuplicateAction.class),
            SystemAction.get(DeleteAction.class)
        });
    }
}
