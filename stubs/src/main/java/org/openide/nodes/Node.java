/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.nodes;

import java.beans.FeatureDescriptor;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.util.actions.SystemAction;

/** An item shown in the IDE's trees: it has children, actions, cookies and property sets. */
public class Node extends FeatureDescriptor {
    private final Children children;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private Sheet sheet;

    public Node(Children children) {
        this.children = children;
    }

    public final Children getChildren() {
        return children;
    }

    /** The actions offered on this node; a null stands for a separator. */
    public SystemAction[] getActions() {
        return new SystemAction[0];
    }

    public Node.Cookie getCookie(Class type) {
        return null;
    }

    public Sheet.Set[] getPropertySets() {
        return getSheet().toArray();
    }

    protected Sheet createSheet() {
        return Sheet.createDefault();
    }

    protected final synchronized Sheet getSheet() {
        if (sheet == null) {
            sheet = createSheet();
        }
        return sheet;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        support.removePropertyChangeListener(l);
    }

    protected final void firePropertyChange(String name, Object oldValue, Object newValue) {
        support.firePropertyChange(name, oldValue, newValue);
    }

    /** Something a node can be asked for with getCookie. */
    public interface Cookie {
    }

    /** A named value shown in a node's property sheet. */
    public abstract static class Property extends FeatureDescriptor {
        public Property(Class valueType) {
        }

        public abstract Object getValue() throws IllegalAccessException, InvocationTargetException;
    }
}
