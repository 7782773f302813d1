/*
 * The duplicate cookie does not act on its own data object. Each time duplicate() runs, it reads
 * the activated nodes from the window manager's registry, so it copies whatever is currently
 * selected.
 */
package com.example.nb.tutorial.chapter_5;

import java.io.IOException;

import javax.swing.JOptionPane;

import org.openide.TopManager;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.windows.WindowManager;

/**
 * Copies the primary file of every currently activated node to "<name>Copy" with the same
 * extension in the same folder.
 */
public class GazoogleDuplicateSupport implements DuplicateCookie {
    public void duplicate() {
        WindowManager.Registry registry = TopManager.getDefault().getWindowManager().getRegistry();
        Node [] nodeArray = registry.getActivatedNodes();
        for (int n = 0; n < nodeArray.length; n++) {
            // The code expects each activated node to carry a DataObject cookie; the cast and
            // getPrimaryFile use it directly.
            DataObject dataObject = (DataObject)nodeArray[n].getCookie(DataObject.class);
            FileObject fo = dataObject.getPrimaryFile();
            try {
                // For example, notes.gazoogle becomes notesCopy.gazoogle in the same parent
                // folder.
                fo.copy(fo.getParent(), fo.getName() + "Copy", fo.getExt());
            } catch (IOException ioe) {
                // A failed copy shows a dialog with the exception message, and the loop then goes
                // on with the next node.
                JOptionPane.showMessageDialog(null, ioe.getMessage(), "Failure", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
