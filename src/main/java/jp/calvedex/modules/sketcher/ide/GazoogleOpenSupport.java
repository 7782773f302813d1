/*
 * Open handler that first activates the workspace named tutorial if it exists. It then walks every
 * node activated in the window registry, not only its own object, and reads each node's primary
 * file line by line. The whole text is shown in an information dialog. A failure inside the read
 * shows the exception message in an error dialog, and the loop moves on to the next node.
 */
package jp.calvedex.modules.sketcher.ide;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

import org.openide.TopManager;
import org.openide.cookies.OpenCookie;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.windows.TopComponent.Registry;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

public class GazoogleOpenSupport implements OpenCookie {

	public void open() {
		WindowManager wm = TopManager.getDefault().getWindowManager();
		final Workspace tutorial = wm.findWorkspace("tutorial");
		
		if ( tutorial != null) {
			tutorial.activate();
		}

        Registry reg;
        Node[] nodeArray;
        DataObject dataObject;
        int n;
		
        reg = TopManager.getDefault().getWindowManager().getRegistry();
        nodeArray = reg.getActivatedNodes();
		
		for(n = 0; n < nodeArray.length; n++) {
			dataObject = (DataObject)nodeArray[n].getCookie(DataObject.class);
	    	FileObject fo = dataObject.getPrimaryFile();
			try (InputStream is = fo.getInputStream()) {
				BufferedReader br = new BufferedReader( new InputStreamReader( is ) );
				String sLine;
				String s = "";
				while ( ( sLine = br.readLine() ) != null ) {
					// Each line is rejoined with a newline, so a file holding lines a and b, even
					// with CR LF endings, is shown as a and b each followed by one newline.
					s += sLine + '\n';				
				}
				JOptionPane.showMessageDialog( null, s, "Gazoogle", JOptionPane.INFORMATION_MESSAGE );
			} catch ( Exception e ) {
				JOptionPane.showMessageDialog( null, e.getMessage(), "Failure", JOptionPane.ERROR_MESSAGE );
			}
		}
	}

}
