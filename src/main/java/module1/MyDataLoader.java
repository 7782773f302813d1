package module1;

import java.io.IOException;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.ExtensionList;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

public class MyDataLoader extends UniFileLoader {
    /**
     * Class references are loaded lazily on first use. The check and the assignment are not
     * synchronized, but a repeated Class.forName yields the same class.
     */
    static Class myDataLoaderClass;
    static Class openActionClass;
    static Class fileSystemActionClass;
    static Class cutActionClass;
    static Class copyActionClass;
    static Class pasteActionClass;
    static Class deleteActionClass;
    static Class renameActionClass;
    static Class saveAsTemplateActionClass;
    static Class toolsActionClass;
    static Class propertiesActionClass;


    public MyDataLoader () {
        // Names MyDataObject as the class of objects this loader creates.
        this ("module1.MyDataObject");
    }

 protected MyDataLoader (String recognizedObjectClass) {
        super (recognizedObjectClass);
    }
    protected String defaultDisplayName () {
        return NbBundle.getMessage (
   myDataLoaderClass == null ?
   (myDataLoaderClass = classForName("module1.MyDataLoader")) : myDataLoaderClass, "LBL_loaderName");
    }

    protected void initialize () {
        // The superclass is initialized before the extension list is replaced.
        super.initialize ();
        ExtensionList extensions = new ExtensionList ();
        // Extensions are given without the dot, as a file's extension reads.
        extensions.addExtension ("jsp");
        extensions.addExtension ("java");
        setExtensions (extensions);
    }

 /**
  * The array order is the menu order. Each null entry becomes a separator.
  */
 protected SystemAction[] defaultActions () {
  return new SystemAction[] {
   SystemAction.get
    (openActionClass == null ?
     (openActionClass = classForName("org.openide.actions.OpenAction")) : openActionClass),
   SystemAction.get
    (fileSystemActionClass == null ?
     (fileSystemActionClass = classForName("org.openide.actions.FileSystemAction")) : fileSystemActionClass),
   null,
   SystemAction.get
    (cutActionClass == null ?
     (cutActionClass = classForName("org.openide.actions.CutAction")) : cutActionClass),
   SystemAction.get
    (copyActionClass == null ?
     (copyActionClass = classForName("org.openide.actions.CopyAction")) : copyActionClass),
   SystemAction.get
    (pasteActionClass == null ?
     (pasteActionClass = classForName("org.openide.actions.PasteAction")) : pasteActionClass),
   null,
   SystemAction.get
    (deleteActionClass == null ?
     (deleteActionClass = classForName("org.openide.actions.DeleteAction")) : deleteActionClass),
   SystemAction.get
    (renameActionClass == null ?
     (renameActionClass = classForName("org.openide.actions.RenameAction")) : renameActionClass),
   null,
   SystemAction.get
    (saveAsTemplateActionClass == null ?
     (saveAsTemplateActionClass = classForName("org.openide.actions.SaveAsTemplateAction")) : saveAsTemplateActionClass),
   null,
   SystemAction.get
    (toolsActionClass == null ?
     (toolsActionClass = classForName("org.openide.actions.ToolsAction")) : toolsActionClass),
   SystemAction.get
    (propertiesActionClass == null ?
     (propertiesActionClass = classForName("org.openide.actions.PropertiesAction")) : propertiesActionClass),
  };
    }

    protected MultiDataObject createMultiObject (FileObject primaryFile) throws DataObjectExistsException, IOException {
        // Each recognized primary file gets a MyDataObject bound to this loader.
        return new MyDataObject (primaryFile, this);
    }

    /**
     * Same conversion as in MyAction. A class that cannot be found fails with
     * NoClassDefFoundError.
     */
    static Class classForName(String className) {
     try { return Class.forName(className); }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());}
    }

}
