package jp.calvedex.modules.sketcher.ide;

import java.io.IOException;

import javax.swing.JOptionPane;

import org.openide.TopManager;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;

/**
 * Duplicate cookie that acts on the window registry's activated nodes, not on a node of its own.
 */
public class GazoogleDuplicateSupport implements DuplicateCookie {

	public void duplicate() {
		Node[] nodeArray = TopManager.getDefault().getWindowManager().getRegistry().getActivatedNodes();

		// Each activated node's primary file is copied to "<name>Copy" with the same extension in
		// the same folder; a failed copy shows an error dialog and the loop goes on.
		for( int n = 0 ; n < nodeArray.length; n++ ) {
			FileObject fo = ((DataObject)nodeArray[n].getCookie(DataObject.class)).getPrimaryFile();
			try {
				fo.copy(fo.getParent(), fo.getName() + "Copy", fo.getExt());
			} catch(IOException ioe) {
				JOptionPane.showMessageDialog( null, ioe.getMessage(), "Failure", JOptionPane.ERROR_MESSAGE );
			}
		}
	}

}
