/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.nodes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** The children of a node; LEAF has none and marks a node that cannot have any. */
public class Children {
    public static final Children LEAF = new Children();

    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public Node[] getNodes() {
        return new Node[0];
    }

    /** Hears when getNodes() gives other nodes; told on the event thread. */
    public void addChangeListener(ChangeListener l) {
        listeners.add(l);
    }

    protected void fireChange() {
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : listeners) {
            l.stateChanged(e);
        }
    }
}
