/*
 * Deletes the primary file behind every currently activated node and reports each failure in an
 * error dialog.
 */
package com.example.nb.tutorial.chapter_5;

import java.io.IOException;

import javax.swing.JOptionPane;

import org.openide.TopManager;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.windows.WindowManager;

public class GazoogleDeleteSupport implements DeleteCookie {
    /**
     * The work comes from the window registry's activated nodes, not from the object this cookie
     * is attached to. With three nodes selected, all three files are deleted.
     */
    public void delete() {
        WindowManager.Registry registry = TopManager.getDefault().getWindowManager().getRegistry();
        Node [] nodeArray = registry.getActivatedNodes();
        for (int n = 0; n < nodeArray.length; n++) {
            DataObject dataObject = (DataObject)nodeArray[n].getCookie(DataObject.class);
            if (dataObject == null) {
                continue; // a node without a data object has no file to delete
            }
            FileObject fo = dataObject.getPrimaryFile();
            try {
                fo.delete();
            } catch (IOException ioe) {
                // A failed delete shows its message, and the loop goes on to the next node.
                JOptionPane.showMessageDialog(null, ioe.getMessage(), "Failure", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
