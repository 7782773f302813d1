/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.util.actions;

import java.awt.event.ActionEvent;

/** An action that does its work in performAction whenever it is invoked. */
public abstract class CallableSystemAction extends SystemAction {
    public abstract void performAction();

    public void actionPerformed(ActionEvent e) {
        performAction();
    }
}
