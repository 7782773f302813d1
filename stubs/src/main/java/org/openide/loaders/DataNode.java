/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.loaders;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;

/** The node of a data object: named after its file, offering its loader's actions and its cookies. */
public class DataNode extends Node {
    private final DataObject obj;

    public DataNode(DataObject obj, Children children) {
        super(children);
        this.obj = obj;
        setName(obj.getPrimaryFile().getNameExt());
    }

    public SystemAction[] getActions() {
        return obj.getLoader().getActions();
    }

    public Node.Cookie getCookie(Class type) {
        return obj.getCookie(type);
    }
}
