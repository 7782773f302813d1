/*
 * Shows the text of each activated node's file in a message dialog, after first switching to the
 * "tutorial" workspace when it exists.
 */
package com.example.nb.tutorial.chapter_5;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

import org.openide.TopManager;
import org.openide.cookies.OpenCookie;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

public class GazoogleOpenSupport implements OpenCookie {
    public void open() {
        WindowManager wm = TopManager.getDefault().getWindowManager();
        Workspace tutorial = wm.findWorkspace("tutorial");

        if (tutorial != null) {
            tutorial.activate();
        }

        // Like the delete support, this reads the registry's activated nodes, so a single open
        // request shows one dialog per selected node.
        WindowManager.Registry registry = TopManager.getDefault().getWindowManager().getRegistry();
        Node [] nodeArray = registry.getActivatedNodes();
        for (int n = 0; n < nodeArray.length; n++) {
            DataObject dataObject = (DataObject)nodeArray[n].getCookie(DataObject.class);
            FileObject fo = dataObject.getPrimaryFile();
            // Bytes are decoded with the platform default charset; the reader and the file's stream
            // are closed when the try ends.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(fo.getInputStream()))) {
                // Each line is re-terminated with "\n", so a file with the lines "a" and "b"
                // becomes "a\nb\n". An empty file gives an empty message.
                String gazoogle = "";
                String nextLine = br.readLine();
                while (nextLine != null) {
                    // Repeated string concatenation copies the text built so far on every line, so
                    // very large files are slow to build.
                    gazoogle += (nextLine + "\n");
                    nextLine = br.readLine();
                }
                JOptionPane.showMessageDialog(null, gazoogle, "Gazoogle", JOptionPane.INFORMATION_MESSAGE);
            } catch (Exception e) {
                // Any exception while reading, including an unreadable stream, is shown as an
                // error dialog, and the loop continues.
                JOptionPane.showMessageDialog(null, e.getMessage(), "Failure", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
