/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.actions;

import org.openide.cookies.OpenCookie;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CookieAction;

/** Opens the OpenCookie of each activated node that has one. */
public class OpenAction extends CookieAction {
    public String getName() {
        return "Open";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    protected int mode() {
        return MODE_ANY;
    }

    protected Class[] cookieClasses() {
        return new Class[] { OpenCookie.class };
    }

    protected void performAction(Node[] activatedNodes) {
        for (Node node : activatedNodes) {
            OpenCookie cookie = (OpenCookie) node.getCookie(OpenCookie.class);
            if (cookie != null) {
                cookie.open();
            }
        }
    }
}
