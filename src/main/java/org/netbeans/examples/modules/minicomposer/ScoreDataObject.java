/*
 * Wraps a score file as a data object whose node is a ScoreDataNode. It watches the score's folder
 * so that creating or deleting the matching .au file is announced through a "files" property
 * change.
 */
package org.netbeans.examples.modules.minicomposer;

import org.openide.filesystems.FileChangeAdapter;
import org.openide.filesystems.FileEvent;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;
import org.openide.nodes.Node;

/**
 * A score. It fires "files" when the audio file beside it appears or goes away.
 */
public class ScoreDataObject extends MultiDataObject {

    public ScoreDataObject(FileObject primaryFile, ScoreDataLoader loader) throws DataObjectExistsException {
        super(primaryFile, loader);
        // The listener goes on the parent folder because the audio file is a sibling of the
        // primary file, so events about it never reach the primary file's own listeners.
        primaryFile.getParent().addFileChangeListener(new FileChangeAdapter() {
            public void fileDataCreated(FileEvent ev) {
                filesChanged(ev.getFile());
            }
            public void fileDeleted(FileEvent ev) {
                filesChanged(ev.getFile());
            }
        });
    }

    private void filesChanged(FileObject file) {
        // For a primary file a.score only a.au passes; a.wav or b.au are ignored, and both values
        // are null, so the event carries no data.
        if (file.getName().equals(getPrimaryFile().getName()) && file.getExt().equals("au"))
            firePropertyChange("files", null, null);
    }

    protected Node createNodeDelegate() {
        return new ScoreDataNode(this);
    }

}
