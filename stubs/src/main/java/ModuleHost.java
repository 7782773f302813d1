/* Stand-in for the IDE that loads this project's modules: the example host of the NetBeans 3 Open APIs stand-in. */
import java.awt.EventQueue;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.openide.TopManager;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataLoader;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;

/**
 * Plays the IDE's part for the project's modules. It reads its arguments in order: a folder is
 * mounted in the repository; --workspace NAME creates a workspace; a loader class is registered;
 * {@literal @}NAME.EXT activates the node of that file in a mounted folder and prints its data
 * object's class, its actions and its properties; an action class is run as from a menu item.
 */
public class ModuleHost {
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("Usage: ModuleHost [folder] [--workspace NAME] [loader class] [@NAME.EXT] [action class] ...");
            return;
        }
        TopManager tm = TopManager.getDefault();
        JMenu menu = new JMenu("Actions");
        EventQueue.invokeAndWait(() -> {
            JFrame main = tm.getMainWindow();
            JMenuBar bar = new JMenuBar();
            bar.add(menu);
            main.setJMenuBar(bar);
            main.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            main.setVisible(true);
        });
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--workspace")) {
                System.out.println("Created workspace " + tm.getWindowManager().createWorkspace(args[++i]).getName());
            } else if (args[i].startsWith("@")) {
                activate(args[i].substring(1));
            } else if (new File(args[i]).isDirectory()) {
                System.out.println("Mounted " + tm.getRepository().mount(new File(args[i])));
            } else {
                Class<?> type;
                try {
                    type = Class.forName(args[i]);
                } catch (ClassNotFoundException e) {
                    System.out.println("No folder or class named " + args[i]);
                    continue;
                }
                if (DataLoader.class.isAssignableFrom(type)) {
                    System.out.println("Registered loader " + DataLoader.register(type.asSubclass(DataLoader.class)).getDisplayName());
                } else if (!SystemAction.class.isAssignableFrom(type)) {
                    System.out.println(args[i] + " is neither a loader nor an action");
                } else {
                    SystemAction action = SystemAction.get(type.asSubclass(SystemAction.class));
                    JMenuItem item = action.createMenuItem();
                    System.out.println("Running " + action.getName() + (item.isEnabled() ? "" : " (disabled for the activated nodes)"));
                    EventQueue.invokeAndWait(() -> {
                        menu.add(item);
                        item.doClick();
                    });
                }
            }
        }
    }

    /** Activates the node of the file nameExt in a mounted folder and prints what it is. */
    private static void activate(String nameExt) throws Exception {
        TopManager tm = TopManager.getDefault();
        FileObject file = null;
        for (FileObject root : tm.getRepository().getRoots()) {
            if (file == null) {
                file = root.getFileObject(nameExt, null);
            }
        }
        if (file == null) {
            System.out.println("No file " + nameExt + " in the mounted folders");
            return;
        }
        DataObject obj = DataObject.find(file);
        Node node = obj.getNodeDelegate();
        tm.getWindowManager().setActivatedNodes(new Node[] { node });
        System.out.println("Activated " + node.getDisplayName() + ": " + obj.getClass().getName());
        StringBuilder actions = new StringBuilder();
        for (SystemAction action : node.getActions()) {
            actions.append(action == null ? " |" : " " + action.getName());
        }
        System.out.println("  actions:" + actions);
        for (Sheet.Set set : node.getPropertySets()) {
            for (Node.Property property : set.getProperties()) {
                Object value;
                try {
                    value = property.getValue();
                } catch (Exception e) {
                    value = e;
                }
                System.out.println("  " + property.getDisplayName() + " = " + value);
            }
        }
    }
}
