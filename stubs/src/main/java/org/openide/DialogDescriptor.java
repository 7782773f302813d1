/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide;

/** A dialog holding a component, with OK and Cancel. */
public class DialogDescriptor extends NotifyDescriptor {
    public DialogDescriptor(Object innerPane, String title) {
        super(innerPane, title);
    }
}
