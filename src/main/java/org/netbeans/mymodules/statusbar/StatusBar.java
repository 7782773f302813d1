/*
 * Defines an IDE action that, when run, writes a fixed test message to the IDE status bar; its
 * label comes from the LBL_Action bundle key.
 */
package org.netbeans.mymodules.statusbar;

import org.openide.TopManager;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class StatusBar extends org.openide.util.actions.CallableSystemAction {

	public void performAction() {

		TopManager.getDefault().setStatusText("Testing Status Bar...............");
	}

	public String getName() {
		// getMessage loads this package's bundle and looks up the key in a single call.
		return NbBundle.getMessage(StatusBar.class, "LBL_Action");

	}

	protected String iconResource() {
		return "StatusBarIcon.gif";

	}

	public HelpCtx getHelpCtx() {
		return HelpCtx.DEFAULT_HELP;

	}

}
