/*
 * Menu and toolbar action that switches to the "tutorial" workspace when it exists, then opens a
 * new DemoWindow.
 */
package com.example.nb.tutorial.chapter_5;

import org.openide.TopManager;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

public class ExplorerAction extends CallableSystemAction {
    public String getName() {
        return "Pop Explorer Now!";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    protected String iconResource() {
        return "/com/example/nb/tutorial/chapter_5/explore16.gif";
    }

    public void performAction() {
        TopManager tm = TopManager.getDefault();

        WindowManager wm = tm.getWindowManager();
        Workspace tutorial = wm.findWorkspace("tutorial");

        // If no workspace named "tutorial" exists, the window opens in the current workspace.
        if (tutorial != null) {
            tutorial.activate();
        }

        // Each call creates and opens a separate window, so repeated clicks stack several windows.
        DemoWindow dWin = new DemoWindow();
        dWin.open();
    }
}
