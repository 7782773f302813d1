/*
 * Loader that claims plain files with the extension gazoogle and wraps each in a
 * GazoogleDataObject. Their nodes get the Open, Duplicate and Delete actions, the last two being
 * the cookie actions defined alongside.
 */
package jp.calvedex.modules.sketcher.ide;

import java.io.IOException;

import org.openide.actions.OpenAction;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;
import org.openide.util.actions.SystemAction;

public class GazoogleDataObjectLoader extends UniFileLoader {
    public GazoogleDataObjectLoader() {
        super( GazoogleDataObject.class);
    }
    protected MultiDataObject createMultiObject(FileObject fileObject) throws DataObjectExistsException, IOException {
        return new GazoogleDataObject(fileObject, this);
    }
    /**
     * Returning null leaves the file to other loaders, so folders are not claimed. Names such as
     * notes.txt are skipped, and so is notes.GAZOOGLE, because equals is case-sensitive.
     */
    protected FileObject findPrimaryFile(FileObject fo) {
		FileObject primaryFile = null;
    	if ( fo.isData()
    		&& fo.getExt().equals( "gazoogle" ) ) {
    		primaryFile = fo;
    	}
		return primaryFile;
    }
    protected void initialize() {
        super.initialize();
        setActions( new SystemAction[] {
        	SystemAction.get( OpenAction.class )
        ,	SystemAction.get( DuplicateAction.class )
        ,	SystemAction.get( DeleteAction.class )
		} );
    }
}
