import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;

/** Runs ModuleHost as a user runs it, and finds and answers the windows and dialogs it shows. */
abstract class ModuleHostTestBase {
    private final Set<Window> seen = new HashSet<>();
    private FutureTask<Void> host;

    @AfterEach
    void closeWindows() throws Exception {
        for (Window window : Window.getWindows()) {
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }

    /** Runs ModuleHost on a thread of its own, as its dialogs block. */
    void start(String... args) {
        host = new FutureTask<>(() -> {
            ModuleHost.main(args);
            return null;
        });
        Thread thread = new Thread(host);
        thread.setDaemon(true);
        thread.start();
    }

    /** Waits for the host to end, and fails with what it threw. */
    void finish() throws Exception {
        host.get(10, TimeUnit.SECONDS);
    }

    /** Waits for a showing window not met before. */
    Window window(Predicate<Window> kind) throws InterruptedException {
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

    JDialog dialog() throws InterruptedException {
        return (JDialog) window(JDialog.class::isInstance);
    }

    /** Waits up to five seconds for the condition, as the host tells file changes once a second. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 50 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.call(), what);
    }

    /** The message of an option pane dialog, which is then closed with OK. */
    static String message(JDialog dialog) throws Exception {
        JOptionPane pane = (JOptionPane) find(dialog, JOptionPane.class::isInstance);
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        return String.valueOf(pane.getMessage());
    }

    static void click(Container container, String label) throws Exception {
        AbstractButton button = (AbstractButton) find(container, c -> c instanceof AbstractButton && label.equals(((AbstractButton) c).getText()));
        SwingUtilities.invokeAndWait(button::doClick);
    }

    static Component find(Container container, Predicate<Component> kind) {
        for (Component c : container.getComponents()) {
            Component found = kind.test(c) ? c : c instanceof Container ? find((Container) c, kind) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
