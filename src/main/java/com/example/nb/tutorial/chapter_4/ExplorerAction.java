/*
 * A NetBeans Open APIs system action with a fixed name, default help and a package-local icon.
 * When performed, it brings the "tutorial" workspace to the front if it exists and then opens an
 * explorer window on the repository node from the places nodes.
 */
package com.example.nb.tutorial.chapter_4;

import org.openide.TopManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

/**
 * An action registered in the action pool.
 */
public class ExplorerAction extends CallableSystemAction {

    /**
     * User interface.
     */
    @Override
    public String getName() {
        return "Pop Explorer Now!";
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * User interface.
     */
    @Override
    protected String iconResource() {
        // The resource path points into this chapter's package, so each chapter's action loads its
        // own icon.
        return "/com/example/nb/tutorial/chapter_4/explore16.gif";
    }

    @Override
    public void performAction() {

        final TopManager tm = TopManager.getDefault();
        WindowManager wm = tm.getWindowManager();

        // Activate (bring to foreground) "tutorial" workspace.
        Workspace tutorial = wm.findWorkspace("tutorial");
        // A missing workspace is skipped without an error, so the explorer still opens on the
        // current one.
        if (tutorial != null) {
            tutorial.activate();
        }

        // Explore the repository.
        Node nodeToExplore = tm.getPlaces().nodes().repository ();
        // Exploring happens after the workspace switch, so the window appears on "tutorial" when
        // that workspace was found.
        tm.getNodeOperation().explore(nodeToExplore);
    }
}
