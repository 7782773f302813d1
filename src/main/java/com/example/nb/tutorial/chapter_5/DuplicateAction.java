package com.example.nb.tutorial.chapter_5;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.RequestProcessor;
import org.openide.util.actions.CookieAction;

/**
 * Offers a "Duplicate" menu action that asks each selected node's DuplicateCookie to duplicate
 * itself.
 */
public class DuplicateAction extends CookieAction {
    public String getName() {
        return "Duplicate";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    protected int mode() {
        // MODE_ALL enables the action only when every selected node supplies a DuplicateCookie.
        return MODE_ALL;
    }

    protected Class[] cookieClasses() {
        return new Class [] {
                DuplicateCookie.class
        };
    }

    protected void performAction(final Node[] activatedNodes) {
        // Duplication runs on a request-processor thread, not the caller's thread.
        RequestProcessor.postRequest(new Runnable() {
            public void run() {
                for (int i = 0; i < activatedNodes.length; i++) {
                    DuplicateCookie dc = (DuplicateCookie)activatedNodes[i].getCookie(DuplicateCookie.class);

                    // Nodes without a DuplicateCookie are skipped.
                    if (dc != null) {
                        dc.duplicate();
                    }
                }
            }
        });
    }
}
