/*
 * Adds a wizard demo action that builds a two-step wizard, shows it as a dialog, and shows a
 * localized message only when the wizard ends with OK. Its display name comes from the package's
 * resource bundle.
 */
package org.netbeans.mymodules.wizarduidemo;

import java.awt.Dialog;
import java.text.MessageFormat;

import org.openide.NotifyDescriptor;
import org.openide.TopManager;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public class WizardAction extends CallableSystemAction {

    public String getName() {
        // Looked up on each call under the bundle key, not cached.
        return NbBundle.getBundle(WizardAction.class).getString("LBL_WizardAction");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    // Icon path relative to this package.
    protected String iconResource() {
        return ("Wizard.gif");
    }

    public void performAction() {
        FirstPanelClass myPanel1 = new FirstPanelClass();
        SecondPanelClass myPanel2 = new SecondPanelClass();
        
        // The array order sets the step order: the first panel is step one.
        WizardDescriptor.Panel[] wdp = new WizardDescriptor.Panel[] {myPanel1, myPanel2};
        WizardDescriptor wd = new WizardDescriptor(wdp);
        MessageFormat format = new MessageFormat("TEST WIZARD");
        wd.setTitleFormat(format);
        Dialog dialog = TopManager.getDefault ().createDialog(wd);
        dialog.show();
        
        // Compared by identity, so cancelling or closing the dialog skips the message.
        if (wd.getValue()==NotifyDescriptor.OK_OPTION) {
            // Here we can get the data collected by the wizard and perform some action from it
            TopManager.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getBundle(WizardAction.class).getString("MSG_really_perform")));
        };
    }
    
    private static final long serialVersionUID = 6101321673293585672L;

}
