/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.util.actions;

import java.awt.event.ActionEvent;

import org.openide.TopManager;
import org.openide.nodes.Node;

/**
 * An action on the activated nodes. It is enabled, and runs, only when the nodes that hold a
 * cookie of one of cookieClasses() are as mode() asks: MODE_ALL at least one node and every node;
 * MODE_ANY at least one node; MODE_SOME at least one node but not every node; MODE_ONE exactly one
 * node; MODE_EXACTLY_ONE a single activated node that holds the cookie.
 */
public abstract class CookieAction extends SystemAction {
    public static final int MODE_ONE = 1;
    public static final int MODE_SOME = 2;
    public static final int MODE_ALL = 3;
    public static final int MODE_EXACTLY_ONE = 4;
    public static final int MODE_ANY = 5;

    protected abstract int mode();

    protected abstract Class[] cookieClasses();

    protected abstract void performAction(Node[] activatedNodes);

    public boolean isEnabled() {
        return enable(activatedNodes());
    }

    public void actionPerformed(ActionEvent e) {
        Node[] nodes = activatedNodes();
        if (enable(nodes)) {
            performAction(nodes);
        }
    }

    private static Node[] activatedNodes() {
        return TopManager.getDefault().getWindowManager().getRegistry().getActivatedNodes();
    }

    private boolean enable(Node[] nodes) {
        int holding = 0;
        for (Node node : nodes) {
            for (Class type : cookieClasses()) {
                if (node.getCookie(type) != null) {
                    holding++;
                    break;
                }
            }
        }
        switch (mode()) {
        case MODE_ANY:
            return holding > 0;
        case MODE_SOME:
            return holding > 0 && holding < nodes.length;
        case MODE_ONE:
            return holding == 1;
        case MODE_EXACTLY_ONE:
            return nodes.length == 1 && holding == 1;
        case MODE_ALL:
            return holding > 0 && holding == nodes.length;
        default:
            return false;
        }
    }
}
