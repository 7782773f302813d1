/*
 * Defines an IDE action that, when run, shows an information message whose text comes from the
 * MSG_perform key of this package's resource bundle. Its label comes from LBL_NotifyAction, its
 * icon resource is NotifyIcon.gif, and it uses the default help context.
 */
package org.netbeans.mymodules.notifyui;

import org.openide.NotifyDescriptor;
import org.openide.TopManager;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/** Action that shows a notification message.
 */
public class NotifyAction extends CallableSystemAction {

    private static final long serialVersionUID = 6101321673293585672L;

	protected String iconResource () {
		return "NotifyIcon.gif";

	}

	public String getName() {
		return NbBundle.getBundle(NotifyAction.class)
				.getString("LBL_NotifyAction");

	}

	public HelpCtx getHelpCtx() {
		return HelpCtx.DEFAULT_HELP;

	}

	public void performAction() {
		// The message text comes from bundle key MSG_perform.
		TopManager.getDefault().notify(
				new NotifyDescriptor.Message(
						NbBundle.getBundle(
								NotifyAction.class)
								.getString("MSG_perform")));

	}

}
