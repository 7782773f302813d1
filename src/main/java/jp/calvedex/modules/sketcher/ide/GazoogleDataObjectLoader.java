package jp.calvedex.modules.sketcher.ide;

import java.io.IOException;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;
import org.openide.util.actions.SystemAction;

/**
 * Loader that turns each single "gazoogle" file into one GazoogleDataObject.
 */
public class GazoogleDataObjectLoader extends UniFileLoader {
    public GazoogleDataObjectLoader() {
        super( gazoogleDataObjectClass == null ? gazoogleDataObjectClass = classForName("jp.calvedex.modules.sketcher.ide.GazoogleDataObject") : gazoogleDataObjectClass);
    }
    protected MultiDataObject createMultiObject(FileObject fileObject) throws DataObjectExistsException, IOException {
        return new GazoogleDataObject(fileObject, this);
    }
    /**
     * Only data files whose extension is exactly "gazoogle" (case-sensitive) are claimed; folders
     * and other files return null so other loaders can take them.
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
        // The array order sets the order in which the actions are offered: Open, Duplicate,
        // Delete.
        setActions( new SystemAction[] {
        	SystemAction.get( openActionClass == null ? openActionClass = classForName("org.openide.actions.OpenAction") : openActionClass )
        ,	SystemAction.get( duplicateActionClass == null ? duplicateActionClass = classForName("jp.calvedex.modules.sketcher.ide.DuplicateAction") : duplicateActionClass )
        ,	SystemAction.get( deleteActionClass == null ? deleteActionClass = classForName("jp.calvedex.modules.sketcher.ide.DeleteAction") : deleteActionClass )
		} );
    }

    /**
     * Resolves a class by name for the cached static fields below; a missing class becomes
     * NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class gazoogleDataObjectClass;
    static Class openActionClass;
    static Class duplicateActionClass;
    static Class deleteActionClass;
}
