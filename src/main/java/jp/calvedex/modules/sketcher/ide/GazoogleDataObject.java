package jp.calvedex.modules.sketcher.ide;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;

/**
 * Data object of a single "gazoogle" file; its cookie set holds the open, duplicate and delete
 * supports that the loader's actions look for.
 */
public class GazoogleDataObject extends MultiDataObject {

	public GazoogleDataObject(FileObject primaryFile, GazoogleDataObjectLoader loader) throws DataObjectExistsException {
		super(primaryFile, loader);
		getCookieSet().add(new GazoogleOpenSupport());
		getCookieSet().add(new GazoogleDuplicateSupport());
		getCookieSet().add(new GazoogleDeleteSupport());
	}

}
