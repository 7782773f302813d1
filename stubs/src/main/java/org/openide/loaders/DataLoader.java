/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.loaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.openide.filesystems.FileObject;
import org.openide.util.actions.SystemAction;

/** Makes data objects of the files it recognises. The host registers one loader per class. */
public abstract class DataLoader {
    private static final List<DataLoader> POOL = new ArrayList<>();

    /** Last of all: any plain file becomes a plain data object. */
    private static final DataLoader ANY_FILE = new DataLoader(MultiDataObject.class) {
        protected FileObject findPrimaryFile(FileObject fo) {
            return fo.isData() ? fo : null;
        }

        protected MultiDataObject createMultiObject(FileObject primaryFile) throws DataObjectExistsException {
            return new MultiDataObject(primaryFile, this);
        }
    };

    private final String representationClassName;
    private SystemAction[] actions;

    /** A loader of data objects of the given class. */
    protected DataLoader(Class representationClass) {
        this(representationClass.getName());
    }

    protected DataLoader(String representationClassName) {
        this.representationClassName = representationClassName;
    }

    /** Registers a loader of that class, once: makes it and runs its initialize(). */
    public static synchronized DataLoader register(Class<? extends DataLoader> type) {
        for (DataLoader loader : POOL) {
            if (loader.getClass() == type) {
                return loader;
            }
        }
        DataLoader loader;
        try {
            loader = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the loader " + type.getName(), e);
        }
        loader.initialize();
        POOL.add(loader);
        return loader;
    }

    /** The registered loaders in order, then the one for any file. */
    static synchronized List<DataLoader> pool() {
        List<DataLoader> pool = new ArrayList<>(POOL);
        pool.add(ANY_FILE);
        return pool;
    }

    /** Runs once, when the loader is registered. */
    protected void initialize() {
    }

    /** The primary file of the data object that fo belongs to, or null when this loader declines. */
    protected abstract FileObject findPrimaryFile(FileObject fo);

    protected abstract MultiDataObject createMultiObject(FileObject primaryFile) throws DataObjectExistsException, IOException;

    /** The actions of this loader's nodes: those given to setActions, else defaultActions(). */
    public final synchronized SystemAction[] getActions() {
        return actions != null ? actions.clone() : defaultActions();
    }

    protected final synchronized void setActions(SystemAction[] actions) {
        this.actions = actions.clone();
    }

    protected SystemAction[] defaultActions() {
        return new SystemAction[0];
    }

    protected String defaultDisplayName() {
        return representationClassName;
    }

    public String getDisplayName() {
        return defaultDisplayName();
    }
}
