/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.actions;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

/** An IDE action that this host names but does not have: it is always disabled. */
abstract class PlaceholderAction extends CallableSystemAction {
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    public boolean isEnabled() {
        return false;
    }

    public void performAction() {
    }
}
