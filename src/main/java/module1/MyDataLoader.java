/*
 * Claims files with a jsp or java extension and wraps each one in a MyDataObject with a default
 * set of IDE actions. The no-argument constructor names the data object class as a string.
 * initialize installs the extension list. The loader calls createMultiObject once for each primary
 * file it recognizes.
 */
package module1;

import java.io.IOException;

import org.openide.actions.CopyAction;
import org.openide.actions.CutAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.FileSystemAction;
import org.openide.actions.OpenAction;
import org.openide.actions.PasteAction;
import org.openide.actions.PropertiesAction;
import org.openide.actions.RenameAction;
import org.openide.actions.SaveAsTemplateAction;
import org.openide.actions.ToolsAction;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.ExtensionList;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

public class MyDataLoader extends UniFileLoader {
    public MyDataLoader () {
        // The class is named by a string, so renaming or moving MyDataObject means this literal
        // must change too.
        this ("module1.MyDataObject");
    }

 protected MyDataLoader (String recognizedObjectClass) {
        super (recognizedObjectClass);
    }
    protected String defaultDisplayName () {
        return NbBundle.getMessage (MyDataLoader.class, "LBL_loaderName");
    }

    protected void initialize () {
        // The superclass setup runs before this loader's own extension list is installed.
        super.initialize ();
        ExtensionList extensions = new ExtensionList ();
        // Extensions are given without the dot, as a file's extension reads.
        extensions.addExtension ("jsp");
        extensions.addExtension ("java");
        // Replaces any earlier extension list, so files with any other extension are not claimed
        // by this loader.
        setExtensions (extensions);
    }

 protected SystemAction[] defaultActions () {
  // Each null entry puts a separator between action groups in the context menu.
  return new SystemAction[] {
   SystemAction.get
    (OpenAction.class),
   SystemAction.get
    (FileSystemAction.class),
   null,
   SystemAction.get
    (CutAction.class),
   SystemAction.get
    (CopyAction.class),
   SystemAction.get
    (PasteAction.class),
   null,
   SystemAction.get
    (DeleteAction.class),
   SystemAction.get
    (RenameAction.class),
   null,
   SystemAction.get
    (SaveAsTemplateAction.class),
   null,
   SystemAction.get
    (ToolsAction.class),
   SystemAction.get
    (PropertiesAction.class),
  };
    }

    protected MultiDataObject createMultiObject (FileObject primaryFile) throws DataObjectExistsException, IOException {
        // The loader passes itself so the new data object knows which loader owns it.
        return new MyDataObject (primaryFile, this);
    }

}
