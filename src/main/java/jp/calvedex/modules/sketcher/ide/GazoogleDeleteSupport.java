package jp.calvedex.modules.sketcher.ide;

import java.io.IOException;

import javax.swing.JOptionPane;

import org.openide.TopManager;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.windows.TopComponent.Registry;
import org.openide.windows.WindowManager;

/**
 * Delete cookie that acts on the window registry's activated nodes, not on a node of its own.
 */
public class GazoogleDeleteSupport implements DeleteCookie {

	public void delete() {
        WindowManager wm;
        Node[] nodeArray;
        Registry reg;
        DataObject dataObject;
        int n;
		
        wm=TopManager.getDefault().getWindowManager();
        reg = wm.getRegistry();
        nodeArray = reg.getActivatedNodes();
		
		// Each activated node's primary file is deleted; a node without a data object is skipped, and
		// a failed delete shows an error dialog and the loop goes on to the next node.
		for( n = 0 ; n < nodeArray.length; n++ ) {
			dataObject = (DataObject)nodeArray[n].getCookie(DataObject.class);
			if (dataObject == null)
				continue;
	    	FileObject fo = dataObject.getPrimaryFile();
	    	try {
				fo.delete();
			} catch(IOException ioe) {
				JOptionPane.showMessageDialog( null, ioe.getMessage(), "Failure", JOptionPane.ERROR_MESSAGE );
			}
		}
	}

}
