package com.example.nb.tutorial.chapter_5;

import java.io.IOException;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;
import org.openide.util.actions.SystemAction;

/**
 * Claims single files with the extension "gazoogle" and wraps each in a GazoogleDataObject.
 */
public class GazoogleDataObjectLoader extends UniFileLoader {
    /**
     * The data object class is resolved by name once and cached in the static field.
     */
    public GazoogleDataObjectLoader() {
        super(gazoogleDataObjectClass == null ? (gazoogleDataObjectClass = classForName("com.example.nb.tutorial.chapter_5.GazoogleDataObject")) : gazoogleDataObjectClass);
    }

    static Class gazoogleDataObjectClass;

    protected MultiDataObject createMultiObject(FileObject fileObject) throws DataObjectExistsException, IOException {
        return new GazoogleDataObject(fileObject, this);
    }

    /**
     * Returns null for folders and other extensions, so this loader declines them, and the
     * extension match is case-sensitive.
     */
    protected FileObject findPrimaryFile(FileObject fo) {
        FileObject primaryFile = null;

        if (fo.isData() && fo.getExt().equals("gazoogle")) {
            primaryFile = fo;
        }
        return primaryFile;
    }

    /**
     * super.initialize() runs first, and the array order sets the node's action order: Open,
     * Duplicate, Delete.
     */
    protected void initialize() {
        super.initialize();

        setActions(new SystemAction [] {
            SystemAction.get(openActionClass == null ? (openActionClass = classForName("org.openide.actions.OpenAction")) : openActionClass),
            SystemAction.get(duplicateActionClass == null ? (duplicateActionClass = classForName("com.example.nb.tutorial.chapter_5.DuplicateAction")) : duplicateActionClass),
            SystemAction.get(deleteActionClass == null ? (deleteActionClass = classForName("com.example.nb.tutorial.chapter_5.DeleteAction")) : deleteActionClass)
        });
    }

    static Class openActionClass;
    static Class duplicateActionClass;
    static Class deleteActionClass;

    static Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
