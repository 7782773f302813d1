/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.loaders;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.openide.filesystems.FileObject;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/** What the IDE makes of a file: there is one data object per primary file. */
public abstract class DataObject implements Node.Cookie {
    private static final Map<FileObject, DataObject> OBJECTS = new HashMap<>();

    private final FileObject primaryFile;
    private final DataLoader loader;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private Node nodeDelegate;

    protected DataObject(FileObject primaryFile, DataLoader loader) throws DataObjectExistsException {
        synchronized (OBJECTS) {
            DataObject existing = OBJECTS.get(primaryFile);
            if (existing != null) {
                throw new DataObjectExistsException(existing);
            }
            OBJECTS.put(primaryFile, this);
        }
        this.primaryFile = primaryFile;
        this.loader = loader;
    }

    /**
     * The data object of a file: the one made before, else the one made by the first registered
     * loader that finds a primary file for it (last of all a plain one for any file).
     */
    public static DataObject find(FileObject fo) throws IOException {
        synchronized (OBJECTS) {
            DataObject obj = OBJECTS.get(fo);
            if (obj != null) {
                return obj;
            }
            for (DataLoader loader : DataLoader.pool()) {
                FileObject primary = loader.findPrimaryFile(fo);
                if (primary != null) {
                    obj = OBJECTS.get(primary);
                    return obj != null ? obj : loader.createMultiObject(primary);
                }
            }
        }
        throw new IOException("No loader recognises " + fo);
    }

    public FileObject getPrimaryFile() {
        return primaryFile;
    }

    public DataLoader getLoader() {
        return loader;
    }

    /** The node that shows this object, made once by createNodeDelegate. */
    public final synchronized Node getNodeDelegate() {
        if (nodeDelegate == null) {
            nodeDelegate = createNodeDelegate();
        }
        return nodeDelegate;
    }

    protected Node createNodeDelegate() {
        return new DataNode(this, Children.LEAF);
    }

    /** This object itself when it is of that type, else null. */
    public Node.Cookie getCookie(Class type) {
        return type.isInstance(this) ? this : null;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        support.removePropertyChangeListener(l);
    }

    protected void firePropertyChange(String name, Object oldValue, Object newValue) {
        support.firePropertyChange(name, oldValue, newValue);
    }
}
