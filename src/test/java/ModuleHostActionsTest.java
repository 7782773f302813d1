/*
 * Runs the IDE modules' actions through ModuleHost and checks what each shows: notification and
 * about messages, a status bar label, a name dialog, a two-page wizard and the repository
 * explorer. Actions that block on a dialog go through start and finish, so the host runs on its
 * own thread while the test answers. Actions that do not block are run on the test thread with
 * ModuleHost.main. The explorer test also checks how a --workspace argument changes the current
 * workspace.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.netbeans.mymodules.wizarduidemo.FirstPanel;
import org.netbeans.mymodules.wizarduidemo.SecondPanel;
import org.openide.TopManager;
import org.openide.nodes.Node;
import org.openide.windows.WindowManager;

/** The IDE modules' actions, run by ModuleHost as a user runs them; dialogs are answered here. */
class ModuleHostActionsTest extends ModuleHostTestBase {
    @Test
    void notifyActionShowsItsMessage() throws Exception {
        start("org.netbeans.mymodules.notifyui.NotifyAction");
        assertEquals("This is a notification from the notify module.", message(dialog()));
        finish();
    }

    @Test
    void statusBarShowsTheStatusText() throws Exception {
        ModuleHost.main(new String[] { "org.netbeans.mymodules.statusbar.StatusBar" });
        assertNotNull(find(TopManager.getDefault().getMainWindow(),
                c -> c instanceof JLabel && "Testing Status Bar...............".equals(((JLabel) c).getText())));
    }

    @Test
    void dialogActionReportsTheNameAfterOkAndNoNameAfterCancel() throws Exception {
        start("org.netbeans.mymodules.dialogui.DialogAction");
        JDialog dialog = dialog();
        JTextField field = (JTextField) find(dialog, JTextField.class::isInstance);
        SwingUtilities.invokeAndWait(() -> field.setText("Ada"));
        // OK on the name dialog leads to a second dialog that reports the entered name.
        click(dialog, "OK");
        assertEquals("You entered Ada", message(dialog()));
        finish();

        start("org.netbeans.mymodules.dialogui.DialogAction");
        // Cancel leads to the no-name message, whose trailing space is part of the expected text.
        click(dialog(), "Cancel");
        assertEquals("No Name Was Entered! ", message(dialog()));
        finish();
    }

    @Test
    void wizardActionWalksBothPagesAndReportsOnlyAfterFinish() throws Exception {
        // Back and Next must return the very same panel instances, so the wizard keeps its pages
        // between moves.
        start("org.netbeans.mymodules.wizarduidemo.WizardAction");
        JDialog wizard = dialog();
        assertEquals("TEST WIZARD", wizard.getTitle());
        Object first = find(wizard, FirstPanel.class::isInstance);
        assertNotNull(first);
        click(wizard, "Next >");
        Object second = find(wizard, SecondPanel.class::isInstance);
        assertNotNull(second);
        click(wizard, "< Back");
        assertSame(first, find(wizard, FirstPanel.class::isInstance));
        click(wizard, "Next >");
        assertSame(second, find(wizard, SecondPanel.class::isInstance));
        click(wizard, "Finish");
        assertEquals("The wizard has finished.", message(dialog()));
        finish();

        start("org.netbeans.mymodules.wizarduidemo.WizardAction");
        click(dialog(), "Cancel");
        finish(); // a message after Cancel would keep the host waiting
    }

    @Test
    void myActionShowsAboutSketcher() throws Exception {
        start("module1.MyAction");
        JDialog about = dialog();
        assertEquals("About Sketcher", about.getTitle());
        assertEquals("Created by Sample Maker 2002", message(about));
        finish();
    }

    @Test
    void explorerActionsActivateTutorialWhenItExistsAndExploreTheRepository(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("notes.txt"), "notes");
        WindowManager wm = TopManager.getDefault().getWindowManager();
        String[] actions = { "com.example.nb.tutorial.chapter_3.ExplorerAction", "com.example.nb.tutorial.chapter_4.ExplorerAction" };
        // Without --workspace, the current workspace stays "default" after each action.
        for (String action : actions) {
            ModuleHost.main(new String[] { dir.toString(), action });
            assertEquals("default", wm.getCurrentWorkspace().getName());
            exploresTheFolder(dir);
        }
        for (String action : actions) {
            // Switching back to default first shows that --workspace tutorial is what activates
            // tutorial, for each action.
            wm.findWorkspace("default").activate();
            ModuleHost.main(new String[] { dir.toString(), "--workspace", "tutorial", action });
            assertEquals("tutorial", wm.getCurrentWorkspace().getName());
            exploresTheFolder(dir);
        }
    }

    /** The newest explorer shows the mounted folder and its file; selecting the file activates it. */
    private void exploresTheFolder(Path dir) throws Exception {
        // window returns only windows not met before, so each call gets the explorer the latest
        // action opened.
        JFrame explorer = (JFrame) window(w -> w instanceof JFrame && ((JFrame) w).getTitle().equals("Explorer: Repository"));
        JTree tree = (JTree) find(explorer, JTree.class::isInstance);
        Node root = (Node) tree.getModel().getRoot();
        // Nodes are matched by display name; the mounted folder shows as its full path.
        Node folder = child(root, dir.toString());
        Node file = child(folder, "notes.txt");
        SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(new Object[] { root, folder, file })));
        // Selecting the file in the tree makes it the only activated node in the registry.
        assertArrayEquals(new Node[] { file }, TopManager.getDefault().getWindowManager().getRegistry().getActivatedNodes());
    }

    private static Node child(Node parent, String name) {
        for (Node node : parent.getChildren().getNodes()) {
            if (node.getDisplayName().equals(name)) {
                return node;
            }
        }
        // fail always throws; returning it lets the method end without a separate return value.
        return fail(parent.getDisplayName() + " has no " + name);
    }
}
