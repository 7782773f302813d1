/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.EventListener;

import org.openide.filesystems.FileAttributeEvent;
import org.openide.filesystems.FileChangeAdapter;
import org.openide.filesystems.FileChangeListener;
import org.openide.filesystems.FileEvent;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileRenameEvent;

/**
 * A listener that forwards to its target while the target lives; once the target is collected it
 * takes itself off the source at the next event.
 */
public final class WeakListener implements PropertyChangeListener, FileChangeListener {
    private static final FileChangeListener NONE = new FileChangeAdapter();
    private final WeakReference<EventListener> target;
    private final Object source;

    private WeakListener(EventListener target, Object source) {
        this.target = new WeakReference<>(target);
        this.source = source;
    }

    public static PropertyChangeListener propertyChange(PropertyChangeListener target, Object source) {
        return new WeakListener(target, source);
    }

    public static FileChangeListener fileChange(FileChangeListener target, FileObject source) {
        return new WeakListener(target, source);
    }

    private EventListener target() {
        EventListener l = target.get();
        if (l == null) {
            if (source instanceof FileObject) {
                ((FileObject) source).removeFileChangeListener(this);
            } else {
                try {
                    source.getClass().getMethod("removePropertyChangeListener", PropertyChangeListener.class).invoke(source, this);
                } catch (ReflectiveOperationException e) {
                    // the source cannot drop listeners; this one stays and forwards nothing
                }
            }
        }
        return l;
    }

    private FileChangeListener file() {
        EventListener l = target();
        return l == null ? NONE : (FileChangeListener) l;
    }

    public void propertyChange(PropertyChangeEvent ev) {
        EventListener l = target();
        if (l != null) {
            ((PropertyChangeListener) l).propertyChange(ev);
        }
    }

    public void fileFolderCreated(FileEvent ev) {
        file().fileFolderCreated(ev);
    }

    public void fileDataCreated(FileEvent ev) {
        file().fileDataCreated(ev);
    }

    public void fileChanged(FileEvent ev) {
        file().fileChanged(ev);
    }

    public void fileDeleted(FileEvent ev) {
        file().fileDeleted(ev);
    }

    public void fileRenamed(FileRenameEvent ev) {
        file().fileRenamed(ev);
    }

    public void fileAttributeChanged(FileAttributeEvent ev) {
        file().fileAttributeChanged(ev);
    }
}
