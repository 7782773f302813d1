package module1;

import org.openide.loaders.DataNode;
import org.openide.nodes.Children;

/**
 * The node of a MyDataObject: named after its file, offering MyDataLoader's actions.
 */
public class MyDataNode extends DataNode {

    public MyDataNode (MyDataObject obj) {
        super (obj, Children.LEAF);
    }
}
