package module1;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public class MyAction extends CallableSystemAction {
    /**
     * Cached on the first getName call. Until then it is null.
     */
    static Class myActionClass;

    /**
     * Intentionally empty. The dialog is shown from actionPerformed.
     */
    public void performAction() {
    }

    public void actionPerformed(ActionEvent e) {
     JOptionPane.showMessageDialog(
   (Component) e.getSource(), "Created by Sample Maker 2002",
   "About Sketcher", JOptionPane.INFORMATION_MESSAGE);

    }

    public String getName() {
        // The label is looked up under the key LBL_Action in the bundle of this class's package.
        return NbBundle.getMessage(
   myActionClass == null ?
   (myActionClass = classForName("module1.MyAction")) : myActionClass, "LBL_Action");
    }

    protected String iconResource() {
        return "MyActionIcon.gif";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Turns a missing class into an unchecked error, because the callers are field initializers
     * and overrides that cannot throw ClassNotFoundException.
     */
    static Class classForName(String className) {
     try { return Class.forName(className); }
  catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());}
 }

}
