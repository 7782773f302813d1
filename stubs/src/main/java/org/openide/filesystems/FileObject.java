/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.filesystems;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * A file or folder of a mounted folder, one object per file while the file lives. Every second
 * the host looks at the files that have listeners and tells them what changed: a folder's new and
 * vanished files, a file's new content. Copies and deletes made here are told at once. Listeners
 * of a folder hear about the files in it as well.
 */
public final class FileObject {
    private static final Set<FileObject> WATCHED = new LinkedHashSet<>();
    private static Timer watcher;

    final File file;
    private final FileObject parent;
    private final Map<String, FileObject> children = new HashMap<>();
    private final List<FileChangeListener> listeners = new CopyOnWriteArrayList<>();
    private long modified;
    private long length;
    private Set<String> seen;
    private boolean deleted;

    FileObject(File file, FileObject parent) {
        this.file = file;
        this.parent = parent;
        modified = file.lastModified();
        length = file.length();
    }

    public String getNameExt() {
        return file.getName();
    }

    public String getName() {
        String nameExt = getNameExt();
        int dot = nameExt.lastIndexOf('.');
        return dot > 0 ? nameExt.substring(0, dot) : nameExt;
    }

    public String getExt() {
        String nameExt = getNameExt();
        int dot = nameExt.lastIndexOf('.');
        return dot > 0 ? nameExt.substring(dot + 1) : "";
    }

    public boolean isFolder() {
        return file.isDirectory();
    }

    public boolean isData() {
        return !file.isDirectory();
    }

    /** The folder holding this file; null for a mounted folder. */
    public FileObject getParent() {
        return parent;
    }

    public InputStream getInputStream() throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /** The files and folders in this folder, by name. */
    public FileObject[] getChildren() {
        String[] names = file.list();
        if (names == null) {
            return new FileObject[0];
        }
        Arrays.sort(names);
        FileObject[] result = new FileObject[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = child(names[i]);
        }
        return result;
    }

    /** The file name.ext (or name, for a null or empty ext) in this folder, or null. */
    public FileObject getFileObject(String name, String ext) {
        String nameExt = nameExt(name, ext);
        return new File(file, nameExt).exists() ? child(nameExt) : null;
    }

    public FileObject copy(FileObject target, String name, String ext) throws IOException {
        String nameExt = nameExt(name, ext);
        synchronized (target) {
            Files.copy(file.toPath(), new File(target.file, nameExt).toPath());
            if (target.seen != null) {
                target.seen.add(nameExt);
            }
        }
        FileObject copy = target.child(nameExt);
        copy.tell(FileChangeListener::fileDataCreated);
        return copy;
    }

    public void delete() throws IOException {
        Files.delete(file.toPath());
        gone();
    }

    public void addFileChangeListener(FileChangeListener l) {
        synchronized (this) {
            if (seen == null && isFolder()) {
                seen = names();
            }
        }
        listeners.add(l);
        synchronized (WATCHED) {
            WATCHED.add(this);
            if (watcher == null) {
                watcher = new Timer("File watcher", true);
                watcher.schedule(new TimerTask() {
                    public void run() {
                        refreshWatched();
                    }
                }, 1000, 1000);
            }
        }
    }

    public void removeFileChangeListener(FileChangeListener l) {
        listeners.remove(l);
        if (listeners.isEmpty()) {
            synchronized (WATCHED) {
                WATCHED.remove(this);
            }
        }
    }

    /** Looks at the file on disk and tells the listeners what changed since the last look. */
    public void refresh() {
        if (!file.exists()) {
            gone();
        } else if (isFolder()) {
            Set<String> before;
            Set<String> now;
            synchronized (this) {
                before = seen;
                now = names();
                seen = before == null ? null : now;
            }
            if (before != null) {
                for (String nameExt : now) {
                    if (!before.contains(nameExt)) {
                        FileObject created = child(nameExt);
                        created.tell(created.isFolder() ? FileChangeListener::fileFolderCreated : FileChangeListener::fileDataCreated);
                    }
                }
                for (String nameExt : before) {
                    if (!now.contains(nameExt)) {
                        child(nameExt).gone();
                    }
                }
            }
        } else {
            boolean changed;
            synchronized (this) {
                changed = modified != file.lastModified() || length != file.length();
                modified = file.lastModified();
                length = file.length();
            }
            if (changed) {
                tell(FileChangeListener::fileChanged);
            }
        }
    }

    public String toString() {
        return file.getPath();
    }

    private static void refreshWatched() {
        List<FileObject> watched;
        synchronized (WATCHED) {
            watched = new ArrayList<>(WATCHED);
        }
        for (FileObject fo : watched) {
            try {
                fo.refresh();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private static String nameExt(String name, String ext) {
        return ext == null || ext.isEmpty() ? name : name + "." + ext;
    }

    private synchronized FileObject child(String nameExt) {
        return children.computeIfAbsent(nameExt, n -> new FileObject(new File(file, n), this));
    }

    private Set<String> names() {
        String[] names = file.list();
        return names == null ? new HashSet<>() : new HashSet<>(Arrays.asList(names));
    }

    /** Forgets this deleted file (once) and tells the listeners. */
    private void gone() {
        synchronized (this) {
            if (deleted) {
                return;
            }
            deleted = true;
        }
        if (parent != null) {
            synchronized (parent) {
                parent.children.remove(getNameExt());
                if (parent.seen != null) {
                    parent.seen.remove(getNameExt());
                }
            }
        }
        synchronized (WATCHED) {
            WATCHED.remove(this);
        }
        tell(FileChangeListener::fileDeleted);
    }

    /** Tells the listeners of this file and of its folder. */
    private void tell(BiConsumer<FileChangeListener, FileEvent> change) {
        for (FileChangeListener l : listeners) {
            change.accept(l, new FileEvent(this, this));
        }
        if (parent != null) {
            for (FileChangeListener l : parent.listeners) {
                change.accept(l, new FileEvent(parent, this));
            }
        }
    }
}
