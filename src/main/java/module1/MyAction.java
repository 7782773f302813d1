/*
 * Shows an information dialog titled About Sketcher when the action fires, placed over the
 * component that sent the event. The menu name comes from the package resource bundle and the icon
 * from a resource path.
 */
package module1;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public class MyAction extends CallableSystemAction {
    public void performAction() {
    }

    public void actionPerformed(ActionEvent e) {
     // The event source is cast to Component, so a source of any other type throws
     // ClassCastException.
     JOptionPane.showMessageDialog(
   (Component) e.getSource(), "Created by Sample Maker 2002",
   "About Sketcher", JOptionPane.INFORMATION_MESSAGE);

    }

    public String getName() {
        return NbBundle.getMessage(MyAction.class, "LBL_Action");
    }

    protected String iconResource() {
        return "MyActionIcon.gif";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

}
