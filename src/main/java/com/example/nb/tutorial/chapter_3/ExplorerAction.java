/*
 * A system action for the NetBeans Open APIs that supplies a display name, default help and an
 * icon. When performed, it switches to the workspace named "tutorial" if one exists, then opens an
 * explorer on the repository node.
 */
package com.example.nb.tutorial.chapter_3;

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
    // No dedicated help topic; the default help context is used.
    return HelpCtx.DEFAULT_HELP;
  }

  /**
   * User interface.
   */
  @Override
  protected String iconResource() {
    // The icon path is an absolute resource path inside this package.
    return "/com/example/nb/tutorial/chapter_3/explore16.gif";
  }

  @Override
  public void performAction() {
    final TopManager tm = TopManager.getDefault();
    WindowManager wm = tm.getWindowManager();

    // Activate (bring to foreground) "tutorial" workspace.
    Workspace tutorial = wm.findWorkspace("tutorial");
    // findWorkspace returns null when no workspace of that name exists; the action then stays on
    // the current workspace and still opens the explorer.
    if (tutorial != null) {
        tutorial.activate();
    }

    // Explore the repository.
    Node nodeToExplore = tm.getPlaces().nodes().repository();
    // The explorer opens on whatever workspace is active at this point.
    tm.getNodeOperation().explore(nodeToExplore);
  }

}
