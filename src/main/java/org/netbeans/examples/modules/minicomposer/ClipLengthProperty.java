/*
 * Exposes the length in seconds of a score's audio clip as a read-only node property, computed on
 * first read and then cached. The audio file is the one ScoreDataLoader finds for the data object.
 * A change to the data object's files, or to that audio file's content, clears the cache and makes
 * the node fire a clip length change, so the next getValue computes the length again.
 */
package org.netbeans.examples.modules.minicomposer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.openide.filesystems.FileAttributeEvent;
import org.openide.filesystems.FileChangeListener;
import org.openide.filesystems.FileEvent;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileRenameEvent;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;
import org.openide.util.WeakListener;

public class ClipLengthProperty extends PropertySupport.ReadOnly implements PropertyChangeListener, FileChangeListener {

    private final ScoreDataObject obj;
    private final ScoreDataNode node;
    /**
     * Cached length; null means it must be computed on the next getValue.
     */
    private Float value = null;

    public ClipLengthProperty(ScoreDataObject obj, ScoreDataNode node) {
        super("clipLength", float.class, NbBundle.getMessage(ClipLengthProperty.class, "PROP_clipLength"), NbBundle.getMessage(ClipLengthProperty.class, "HINT_clipLength"));
        this.obj = obj;
        this.node = node;
        // Registered weakly, so the data object's listener list does not keep this property alive.
        obj.addPropertyChangeListener(WeakListener.propertyChange(this, obj));
        updateFileListeners();
    }

    public synchronized Object getValue() throws IllegalAccessException, InvocationTargetException {
        if (value == null) {
            FileObject audio = ScoreDataLoader.findAudioFile(obj);
            if (audio != null) {
                File audioFile = FileUtil.toFile(audio);
                if (audioFile != null) {
                    try {
                        AudioInputStream stream = AudioSystem.getAudioInputStream(audioFile);
                        try {
                            // Frames divided by frames per second gives seconds; for example,
                            // 88200 frames at 44100 per second gives 2.0.
                            value = new Float(stream.getFrameLength() / stream.getFormat().getFrameRate());
                        } finally {
                            stream.close();
                        }
                    } catch (Exception e) {
                        // Any failure opening or reading the audio is thrown wrapped, and value
                        // stays null so the next call tries again.
                        throw new InvocationTargetException(e);
                    }
                } else
                    value = new Float(0.0F);
            } else
                value = new Float(0.0F);
        }
        return value;
    }

    private void updateFileListeners() {
        FileObject audio = ScoreDataLoader.findAudioFile(obj);
        if (audio != null)
            audio.addFileChangeListener(WeakListener.fileChange(this, audio));
    }

    private synchronized void change() {
        value = null;
        node.fireClipLengthChange();
    }

    public void propertyChange(PropertyChangeEvent ev) {
        String prop = ev.getPropertyName();
        // A null property name is treated as though any property had changed.
        if (prop == null || prop.equals("files")) {
            change();
            // Looks up the audio file again after the file set changes, so edits to a newly found
            // audio file are seen too.
            updateFileListeners();
        }
    }

    public void fileChanged(FileEvent ev) {
        change();
    }

    public void fileDeleted(FileEvent ev) { }
    public void fileFolderCreated(FileEvent ev) { }
    public void fileDataCreated(FileEvent ev) { }
    public void fileAttributeChanged(FileAttributeEvent ev) { }
    public void fileRenamed(FileRenameEvent ev) { }

}
