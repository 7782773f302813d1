/*
 * Represents one file claimed by MyDataLoader and shows it in the IDE through a MyDataNode, with
 * default help.
 */
package module1;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;

public class MyDataObject extends MultiDataObject {

    public MyDataObject (FileObject pf, MyDataLoader loader) throws DataObjectExistsException {
        super (pf, loader);
        init();
    }

    private void init() {
        // Fetches the cookie set but adds nothing to it.
        getCookieSet ();
    }


 public HelpCtx getHelpCtx () {
  return HelpCtx.DEFAULT_HELP;
 }

 protected Node createNodeDelegate() {
        return new MyDataNode (this);
    }
}
