/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.util.actions;

import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;

import org.openide.util.HelpCtx;

/** An IDE action; there is one instance per action class. */
public abstract class SystemAction implements ActionListener {
    private static final Map<Class<?>, SystemAction> INSTANCES = new HashMap<>();

    public static synchronized <T extends SystemAction> T get(Class<T> type) {
        SystemAction action = INSTANCES.get(type);
        if (action == null) {
            try {
                action = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the action " + type.getName(), e);
            }
            INSTANCES.put(type, action);
        }
        return type.cast(action);
    }

    public abstract String getName();

    public abstract HelpCtx getHelpCtx();

    /** Icon of the action; this host shows none. */
    protected String iconResource() {
        return null;
    }

    public boolean isEnabled() {
        return true;
    }

    /** A menu item that runs this action, enabled as the action is now. */
    public JMenuItem createMenuItem() {
        JMenuItem item = new JMenuItem(getName());
        item.setEnabled(isEnabled());
        item.addActionListener(this);
        return item;
    }
}
