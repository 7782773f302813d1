/*
 * Menu or toolbar action with its own icon that switches to the workspace named tutorial when the
 * window manager has one, then opens a new Sketcher.
 */
package jp.calvedex.modules.sketcher.ide;

import jp.calvedex.modules.sketcher.app.Sketcher;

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
		return "/jp/calvedex/modules/sketcher/ide/explore16.gif";
	}

	public void performAction() {
		TopManager tm = TopManager.getDefault();
		WindowManager wm = tm.getWindowManager();
		final Workspace tutorial = wm.findWorkspace("tutorial");
		
		if (tutorial != null) {
			tutorial.activate();
		}
		
		// This runs even when no tutorial workspace exists, so the Sketcher then opens in the
		// current workspace.
		new Sketcher().open();
	}

}
