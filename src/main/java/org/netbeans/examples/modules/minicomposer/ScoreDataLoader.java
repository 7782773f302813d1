/*
 * Registers .score files as ScoreDataObjects and finds each score's companion audio clip.
 * initialize sets the extension list after the superclass setup, and createMultiObject then builds
 * the object for each claimed primary file.
 */
package org.netbeans.examples.modules.minicomposer;

import java.io.IOException;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.ExtensionList;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;

/**
 * Loads .score files as ScoreDataObjects.
 */
public class ScoreDataLoader extends UniFileLoader {

    public ScoreDataLoader() {
        super(ScoreDataObject.class);
    }

    protected void initialize() {
        super.initialize();
        // Only "score" is listed, so the loader claims files such as "tune.score" and no other
        // extension.
        ExtensionList extensions = new ExtensionList();
        extensions.addExtension("score");
        setExtensions(extensions);
    }

    protected MultiDataObject createMultiObject(FileObject primaryFile) throws DataObjectExistsException, IOException {
        return new ScoreDataObject(primaryFile, this);
    }

    /**
     * The audio file beside the score: same name, extension "au"; null if there is none.
     */
    public static FileObject findAudioFile(ScoreDataObject obj) {
        FileObject score = obj.getPrimaryFile();
        // For example, songs/tune.score maps to songs/tune.au in the same folder.
        return score.getParent().getFileObject(score.getName(), "au");
    }

}
