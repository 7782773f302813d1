import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.netbeans.mymodules.wizarduidemo.FirstPanel;
import org.netbeans.mymodules.wizarduidemo.SecondPanel;
import org.openide.TopManager;
import org.openide.nodes.Node;
import org.openide.windows.WindowManager;

/** The IDE modules' actions, run by ModuleHost as a user runs them; dialogs are answered here. */
class ModuleHostActionsTest {
    private final Set<Window> seen = new HashSet<>();
    private FutureTask<Void> host;

    @AfterEach
    void closeWindows() throws Exception {
        for (Window window : Window.getWindows()) {
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }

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
        click(dialog, "OK");
        assertEquals("You entered Ada", message(dialog()));
        finish();

        start("org.netbeans.mymodules.dialogui.DialogAction");
        click(dialog(), "Cancel");
        assertEquals("No Name Was Entered! ", message(dialog()));
        finish();
    }

    @Test
    void wizardActionWalksBothPagesAndReportsOnlyAfterFinish() throws Exception {
        start("org.netbeans.mymodules.wizarduidemo.WizardAction");
        JDialog wizard = dialog();
        assertEquals("TEST WIZARD", wizard.getTitle());
        assertNotNull(find(wizard, FirstPanel.class::isInstance));
        click(wizard, "Next >");
        assertNotNull(find(wizard, SecondPanel.class::isInstance));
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
        for (String action : actions) {
            ModuleHost.main(new String[] { dir.toString(), action });
            assertEquals("default", wm.getCurrentWorkspace().getName());
            exploresTheFolder(dir);
        }
        for (String action : actions) {
            wm.findWorkspace("default").activate();
            ModuleHost.main(new String[] { dir.toString(), "--workspace", "tutorial", action });
            assertEquals("tutorial", wm.getCurrentWorkspace().getName());
            exploresTheFolder(dir);
        }
    }

    /** The newest explorer shows the mounted folder and its file; selecting the file activates it. */
    private void exploresTheFolder(Path dir) throws Exception {
        JFrame explorer = (JFrame) window(w -> w instanceof JFrame && ((JFrame) w).getTitle().equals("Explorer: Repository"));
        JTree tree = (JTree) find(explorer, JTree.class::isInstance);
        Node root = (Node) tree.getModel().getRoot();
        Node folder = child(root, dir.toString());
        Node file = child(folder, "notes.txt");
        SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(new Object[] { root, folder, file })));
        assertArrayEquals(new Node[] { file }, TopManager.getDefault().getWindowManager().getRegistry().getActivatedNodes());
    }

    private static Node child(Node parent, String name) {
        for (Node node : parent.getChildren().getNodes()) {
            if (node.getDisplayName().equals(name)) {
                return node;
            }
        }
        return fail(parent.getDisplayName() + " has no " + name);
    }

    /** Runs ModuleHost on a thread of its own, as its dialogs block. */
    private void start(String... args) {
        host = new FutureTask<>(() -> {
            ModuleHost.main(args);
            return null;
        });
        Thread thread = new Thread(host);
        thread.setDaemon(true);
        thread.start();
    }

    /** Waits for the host to end, and fails with what it threw. */
    private void finish() throws Exception {
        host.get(10, TimeUnit.SECONDS);
    }

    /** Waits for a showing window not met before. */
    private Window window(Predicate<Window> kind) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && kind.test(window) && seen.add(window)) {
                    return window;
                }
            }
            Thread.sleep(100);
        }
        return fail("No new window showed");
    }

    private JDialog dialog() throws InterruptedException {
        return (JDialog) window(JDialog.class::isInstance);
    }

    /** The message of an option pane dialog, which is then closed with OK. */
    private static String message(JDialog dialog) throws Exception {
        JOptionPane pane = (JOptionPane) find(dialog, JOptionPane.class::isInstance);
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        return String.valueOf(pane.getMessage());
    }

    private static void click(Container container, String label) throws Exception {
        AbstractButton button = (AbstractButton) find(container, c -> c instanceof AbstractButton && label.equals(((AbstractButton) c).getText()));
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private static Component find(Container container, Predicate<Component> kind) {
        for (Component c : container.getComponents()) {
            Component found = kind.test(c) ? c : c instanceof Container ? find((Container) c, kind) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
