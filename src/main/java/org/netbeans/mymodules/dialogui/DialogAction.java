/*
 * Defines an IDE action that shows a DialogPanel in a dialog and then reports the result through
 * the IDE's notification service. If the dialog closes with OK, the message shows the text typed
 * into the panel; otherwise it shows a fallback message. The action's label comes from the
 * LBL_DialogAction bundle key.
 */
package org.netbeans.mymodules.dialogui;

import java.awt.Dialog;

import org.openide.DialogDescriptor;
import org.openide.NotifyDescriptor;
import org.openide.TopManager;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/** Action that asks for a name in a dialog and reports what was entered.
 */
public class DialogAction extends CallableSystemAction {



	protected String iconResource() {
		return "DialogIcon.gif";

	}

	public String getName() {
		return NbBundle.getBundle(DialogAction.class)
				.getString("LBL_DialogAction");

	}

	public HelpCtx getHelpCtx() {
		return HelpCtx.DEFAULT_HELP;

	}

	public void performAction() {

		DialogPanel dp = new DialogPanel();
		DialogDescriptor dd = new DialogDescriptor(dp, "Text in title");

		// DialogPanel overrides requestFocus to pass the request to its text field.
		dp.requestFocus();
		Dialog dialog = TopManager.getDefault().createDialog(dd);
		dialog.show();

		// Any close other than OK, such as Cancel or closing the window, takes the else branch;
		// this check relies on show() returning only once the dialog has closed.
		if(dd.getValue() == NotifyDescriptor.OK_OPTION)
			TopManager.getDefault().notify(new NotifyDescriptor.Message("You entered " + dp.getTextField().getText()));
		else
			TopManager.getDefault().notify(new NotifyDescriptor.Message("No Name Was Entered! "));

	}

	private static final long serialVersionUID = 6101321673293585672L;

}
