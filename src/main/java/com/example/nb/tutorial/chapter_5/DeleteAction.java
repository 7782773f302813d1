package com.example.nb.tutorial.chapter_5;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.RequestProcessor;
import org.openide.util.actions.CookieAction;

public class DeleteAction extends CookieAction {
    public String getName() {
        return "Delete";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * MODE_ALL enables the action only when every selected node offers a DeleteCookie.
     */
    protected int mode() {
        return MODE_ALL;
    }

    /**
     * The cookie class is looked up by name once and cached in the static field.
     */
    protected Class[] cookieClasses() {
        return new Class [] {
                deleteCookieClass == null ? (deleteCookieClass = classForName("com.example.nb.tutorial.chapter_5.DeleteCookie")) : deleteCookieClass
        };
    }

    static Class deleteCookieClass;

    /**
     * The node array is read later on a RequestProcessor thread, and nodes without the cookie are
     * skipped.
     */
    protected void performAction(final Node[] activatedNodes) {
        RequestProcessor.postRequest(new Runnable() {
            public void run() {
                for (int i = 0; i < activatedNodes.length; i++) {
                    DeleteCookie dc = (DeleteCookie)activatedNodes[i].getCookie(deleteCookieClass == null ? (deleteCookieClass = classForName("com.example.nb.tutorial.chapter_5.DeleteCookie")) : deleteCookieClass);
                    if (dc != null) {
                        dc.delete();
                    }
                }
            }
        });
    }

    /**
     * A missing class becomes an unchecked NoClassDefFoundError, so callers need no catch.
     */
    static Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
