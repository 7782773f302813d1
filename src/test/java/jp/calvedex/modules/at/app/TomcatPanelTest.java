/*
 * Drives the Tomcat editor end to end through a visible MainFrame. Each test opens a fresh frame
 * and finds the panel's JTree, then acts as a user would. act right-clicks rows and picks popup
 * items, while threads started by answer wait for the modal JOptionPane dialogs those actions
 * raise and set their values. Tests that change the document first call useCopy, which puts a
 * temporary copy in place of the panel's private ServerXMLObject and reloads the tree. Results are
 * checked on the DOM elements behind tree rows, on the status text and on the bytes of the files
 * written.
 */
package jp.calvedex.modules.at.app;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import jp.calvedex.modules.at.app.tomcat4.ServerXMLObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The Tomcat editor's jobs, driven through the TomcatPanel inside MainFrame. The panel reads the
 * installed sample /var/tomcat4/conf/server.xml; tests that change the document first point it at
 * a temporary copy of stubs/tomcat4/server.xml, so nothing under /var/tomcat4 is written.
 */
class TomcatPanelTest {
    /**
     * The path is relative, so it resolves against the directory the tests run in; useCopy copies
     * it, and the save and exit tests compare file bytes against it.
     */
    static final Path SAMPLE = Paths.get("stubs/tomcat4/server.xml");

    /**
     * JUnit makes a new empty directory for each test and deletes it afterwards, so the copy and
     * its backup server.xml~ never outlive a test.
     */
    @TempDir
    Path dir;
    /**
     * Set only by useCopy; it stays null in tests that read the installed sample.
     */
    Path copy;
    MainFrame frame;
    TomcatPanel panel;
    JTree tree;
    /**
     * Holds the titles or messages of the dialogs the answer threads matched, in the order
     * matched. It is synchronized because those threads add to it while the test thread reads it.
     */
    final List<String> answered = Collections.synchronizedList(new ArrayList<>());

    @BeforeEach
    void open() throws Exception {
        // The frame is built and shown on the event thread, and invokeAndWait returns only when
        // that is done, so the lookups below see its components.
        SwingUtilities.invokeAndWait(() -> {
            frame = new MainFrame();
            frame.setVisible(true);
        });
        panel = frame.internalFrame.panel;
        // Takes the first JTree found depth-first, so the panel's tree must come before any other
        // tree in its component order.
        tree = find(panel, JTree.class).get(0);
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    /** Gives the panel a ServerXMLObject on a temporary copy of the sample and refreshes the tree from it. */
    void useCopy() throws Exception {
        copy = dir.resolve("server.xml");
        // Files.copy without options fails when the target exists, so useCopy can run at most once
        // per test.
        Files.copy(SAMPLE, copy);
        // The listener and the document are private fields of the panel, reached by reflection;
        // renaming either one fails every test that calls useCopy with NoSuchFieldException.
        Field refresh = TomcatPanel.class.getDeclaredField("refreshListener");
        Field xmlObject = TomcatPanel.class.getDeclaredField("xmlObject");
        refresh.setAccessible(true);
        xmlObject.setAccessible(true);
        ActionListener listener = (ActionListener) refresh.get(panel);
        // The new ServerXMLObject is handed the panel's own refresh listener, as the object built
        // for the installed sample would be.
        xmlObject.set(panel, new ServerXMLObject(copy.toString(), listener));
        // Fires that listener by hand on the event thread, so the tree is rebuilt from the copy
        // before any test looks at its rows.
        SwingUtilities.invokeAndWait(() -> listener.actionPerformed(new ActionEvent(this, 0, "reload")));
    }

    /**
     * Collects every component of the type at any depth, depth-first in child order, each
     * container before its children; the container passed in is not itself checked.
     */
    static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            // Every Swing component is a Container, so the search also reaches inside buttons,
            // fields and combo boxes, not only panels.
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    List<String> labels() {
        List<String> labels = new ArrayList<>();
        // getRowCount is read again on each pass, so rows revealed by expanding row i are visited
        // too. The loop ends with the whole tree open and the labels in display order.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
            labels.add(tree.getPathForRow(i).getLastPathComponent().toString());
        }
        return labels;
    }

    /**
     * Gives -1 when no row has the label, and the first row when several do, as with two Alias
     * rows.
     */
    int row(String label) {
        return labels().indexOf(label);
    }

    Element element(String label) {
        // Expects the tree node's user object to be an AbstractNodeObject that wraps a DOM
        // Element. An unknown label gives row -1, getPathForRow returns null, and this throws
        // NullPointerException.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getPathForRow(row(label)).getLastPathComponent();
        return (Element) ((AbstractNodeObject) node.getUserObject()).getUserObject();
    }

    /** Right-clicks the row and chooses the action from its popup menu, as a user would. */
    void act(String label, String action) throws Exception {
        // Everything runs on the event thread because the popup and the dialogs its items open are
        // Swing work. A modal dialog keeps invokeAndWait from returning until it closes, which is
        // why tests start answer before act.
        SwingUtilities.invokeAndWait(() -> {
            int r = row(label);
            Rectangle b = tree.getRowBounds(r);
            panel.treePopupTrigger(r, tree, b.x, b.y);
            // The popup just shown is read back as the first element of the menu selection path.
            JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
            // Clearing the selection path closes the popup before its item is clicked.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            // Every item whose text matches is clicked. A name that matches nothing clicks
            // nothing, and this shows only later as a failed assertion.
            for (JMenuItem item : find(popup, JMenuItem.class)) {
                if (item.getText().equals(action)) {
                    item.doClick();
                }
            }
        });
    }

    /** On another thread, waits for the dialog with this title or message and answers it on the event thread. */
    void answer(String titleOrMessage, Consumer<JOptionPane> answer) {
        Thread t = new Thread(() -> {
            // Polls all windows up to 100 times, 100 ms apart, about ten seconds in all, then
            // gives up silently. A dialog that never appears therefore shows as a hung act or a
            // failed assertion, not as an error here.
            for (int i = 0; i < 100; i++) {
                for (Window w : Window.getWindows()) {
                    List<JOptionPane> panes = w instanceof JDialog && w.isShowing()
                            ? find(w, JOptionPane.class) : List.of();
                    for (JOptionPane pane : panes) {
                        // UNINITIALIZED_VALUE marks a pane still waiting for input, so a second
                        // waiter does not take a dialog that an earlier waiter has already
                        // answered. The match is by dialog title or by the message's string form.
                        if (pane.getValue() == JOptionPane.UNINITIALIZED_VALUE
                                && (titleOrMessage.equals(((JDialog) w).getTitle())
                                        || titleOrMessage.equals(String.valueOf(pane.getMessage())))) {
                            // Recorded before answering, so tests can check which dialogs appeared
                            // and in what order.
                            answered.add(titleOrMessage);
                            // The pane is changed on the event thread; setting its value closes
                            // the dialog and lets the modal wait inside act return.
                            SwingUtilities.invokeLater(() -> answer.accept(pane));
                            return;
                        }
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // Daemon, so a waiter that is never satisfied does not keep the JVM alive after the tests
        // end.
        t.setDaemon(true);
        t.start();
    }

    /**
     * The option set here is what the dialog's show call returns to the panel as the user's
     * choice.
     */
    static Consumer<JOptionPane> choose(int option) {
        return pane -> pane.setValue(option);
    }

    /** Types the texts into the pane's fields, in order, then presses OK. */
    static Consumer<JOptionPane> fill(String... texts) {
        // A null text leaves that field as shown. Indexes count fields in find's depth-first
        // order, so they must follow the dialog's layout, such as the Valve field order listed in
        // editAttributesCancelsOrApplies.
        return pane -> {
            List<JTextField> fields = find(pane, JTextField.class);
            for (int i = 0; i < texts.length; i++) {
                if (texts[i] != null) {
                    fields.get(i).setText(texts[i]);
                }
            }
            pane.setValue(JOptionPane.OK_OPTION);
        };
    }

    /**
     * Clicks, each on the event thread, every panel button whose text is exactly this; a text that
     * matches no button does nothing.
     */
    void click(String button) throws Exception {
        for (JButton b : find(panel, JButton.class)) {
            if (button.equals(b.getText())) {
                SwingUtilities.invokeAndWait(b::doClick);
            }
        }
    }

    @Test
    void startShowsTreeOfInstalledSample() throws Exception {
        // No useCopy here, so the installed sample is read. labels expands every row, so nested
        // nodes down to parameter, name and value appear, and an empty status shows no action has
        // run.
        assertEquals("", panel.status.getText());
        assertEquals(List.of("Server", "Service: Tomcat-Standalone",
                "Connector: org.apache.catalina.connector.http.HttpConnector", "Engine", "Logger", "Host", "Alias",
                "Valve", "Context", "Resource: jdbc/ExamplesDB", "ResourceParams: jdbc/ExamplesDB", "parameter",
                "name", "value"), labels());
    }

    @Test
    void selectingValveShowsAttributesAsHtml() throws Exception {
        useCopy();
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(row("Valve")));
        javax.swing.text.Document page = panel.editorPane.getDocument();
        // The page is read as the document's plain text, so the checks ignore the HTML markup
        // around the attribute lines.
        String text = page.getText(0, page.getLength());
        assertTrue(text.contains("Valve attributes") && text.contains("className: org.apache.catalina.valves.AccessLogValve")
                && text.contains("prefix: localhost_access_log.") && text.contains("Unused attributes")
                && text.contains("resolveHosts"), text);
    }

    @Test
    void editAttributesCancelsOrApplies() throws Exception {
        useCopy();
        // Valve fields: className, directory, pattern, prefix, resolveHosts, suffix
        answer("Attributes", pane -> {
            // Index 3 is prefix. Cancelling must leave the element's attribute and the empty
            // status as they were.
            find(pane, JTextField.class).get(3).setText("ignored.");
            pane.setValue(JOptionPane.CANCEL_OPTION);
        });
        act("Valve", "Edit Attributes");
        assertEquals("localhost_access_log.", element("Valve").getAttribute("prefix"));
        assertEquals("", panel.status.getText());

        // Only the fourth field, prefix, is typed. resolveHosts is shown empty and left so, and it
        // must not be written back as an empty attribute.
        answer("Attributes", fill(null, null, null, "edited."));
        act("Valve", "Edit Attributes");
        assertEquals("edited.", element("Valve").getAttribute("prefix"));
        assertFalse(element("Valve").hasAttribute("resolveHosts"), "an unset attribute left empty stays unset");
        assertEquals("Please save your changes.", panel.status.getText());

        // An Alias has one field, and it edits the element's text content, not an attribute.
        answer("Attributes", fill("alias.example"));
        act("Alias", "Edit Attributes");
        assertEquals("alias.example", element("Alias").getTextContent());
        // Three entries show that each of the three actions raised exactly one Attributes dialog.
        assertEquals(List.of("Attributes", "Attributes", "Attributes"), answered);
    }

    @Test
    void addAttributeAndExistingName() throws Exception {
        useCopy();
        answer("Add Attribute", fill("workDir", "work/localhost"));
        act("Host", "Add Attributes");
        assertEquals("work/localhost", element("Host").getAttribute("workDir"));
        assertEquals("Please save your changes.", panel.status.getText());

        // Both waiters start before act. The second finds the error dialog by its message, and the
        // Host's existing name must stay localhost.
        answer("Add Attribute", fill("name", "other"));
        answer("Attribute already exists.", choose(JOptionPane.OK_OPTION));
        act("Host", "Add Attributes");
        assertEquals("localhost", element("Host").getAttribute("name"));
        assertEquals(List.of("Add Attribute", "Add Attribute", "Attribute already exists."), answered);
    }

    @Test
    void removeAttribute() throws Exception {
        useCopy();
        answer("Remove Attribute", pane -> {
            // The combo box offers the Host's attributes; only the chosen one goes, and debug must
            // remain.
            find(pane, JComboBox.class).get(0).setSelectedItem("unpackWARs");
            pane.setValue(JOptionPane.OK_OPTION);
        });
        act("Host", "Remove Attributes");
        assertFalse(element("Host").hasAttribute("unpackWARs"));
        assertTrue(element("Host").hasAttribute("debug"));
        assertEquals("Please save your changes.", panel.status.getText());
    }

    @Test
    void deleteValveAfterConfirmation() throws Exception {
        useCopy();
        // Answering NO must leave the Valve row in the tree.
        answer("Delete Valve Element?", choose(JOptionPane.NO_OPTION));
        act("Valve", "Delete Valve");
        assertTrue(labels().contains("Valve"));

        answer("Delete Valve Element?", choose(JOptionPane.YES_OPTION));
        act("Valve", "Delete Valve");
        assertFalse(labels().contains("Valve"));
        assertEquals("Please save your changes.", panel.status.getText());
    }

    @Test
    void addAliasToHost() throws Exception {
        useCopy();
        answer("Enter Alias Attributes", fill("www.example.org"));
        act("Host", "Add Alias");
        // The sample Host already has one Alias, so a second Alias row shows that the new one was
        // added; item(1) of the Host's Alias elements is the new one.
        assertEquals(2, Collections.frequency(labels(), "Alias"));
        Element alias = (Element) element("Host").getElementsByTagName("Alias").item(1);
        assertEquals("www.example.org", alias.getTextContent());
        assertEquals("Please save your changes.", panel.status.getText());
    }

    @Test
    void saveWritesFileAndKeepsOldCopy() throws Exception {
        useCopy();
        answer("Delete Valve Element?", choose(JOptionPane.YES_OPTION));
        act("Valve", "Delete Valve");
        // Saving goes on to ask about a restart; NO keeps the test from running the init script.
        answer("Restart server?", choose(JOptionPane.NO_OPTION));
        click("Save changes");
        assertEquals("changes saved.", panel.status.getText());
        // The backup server.xml~ must equal the sample byte for byte, and the written file must
        // keep the sample's Alias and lose the Valve.
        assertArrayEquals(Files.readAllBytes(SAMPLE), Files.readAllBytes(dir.resolve("server.xml~")));
        String saved = Files.readString(copy);
        assertTrue(saved.contains("<Alias>www.localhost</Alias>") && !saved.contains("<Valve"), saved);
    }

    @Test
    void saveReportsFailureWhenTheFileCannotBeMovedAside() throws Exception {
        useCopy();
        answer("Delete Valve Element?", choose(JOptionPane.YES_OPTION));
        act("Valve", "Delete Valve");
        // With the copy deleted there is no file to move aside, so the save must report failure
        // and must stop before the restart question.
        Files.delete(copy);
        answer("Restart server?", choose(JOptionPane.NO_OPTION));
        click("Save changes");
        assertEquals("Failed to save changes.", panel.status.getText());
        assertFalse(answered.contains("Restart server?"));
    }

    @Test
    void startStopAndRestartRunTheInitScript() throws Exception {
        // Runs against the installed init script without a copy. stopServer first brings the
        // server to a stopped state, and a second Stop in a row must then report failure.
        panel.stopServer();
        click("Start server");
        assertEquals("Server started.", panel.status.getText());
        click("Restart server");
        assertEquals("Server restarted.", panel.status.getText());
        click("Stop server");
        assertEquals("Server stopped.", panel.status.getText());
        click("Stop server");
        assertEquals("Failed to stop server.", panel.status.getText());
        // executeCommand must give a nonzero status for a command that cannot be found.
        assertNotEquals(0, panel.executeCommand("no-such-command-here"));
    }

    int exit() throws Exception {
        int[] result = new int[1];
        // exitApplication runs on the event thread, and its int comes back through a one-element
        // array because the lambda cannot assign to a local variable.
        SwingUtilities.invokeAndWait(() -> result[0] = frame.internalFrame.exitApplication());
        return result[0];
    }

    @Test
    void exitAsksToSaveChanges() throws Exception {
        useCopy();
        // With no change pending, exit gives 0 without raising any dialog.
        assertEquals(0, exit());
        answer("Delete Valve Element?", choose(JOptionPane.YES_OPTION));
        act("Valve", "Delete Valve");

        answer("Save Changes?", choose(JOptionPane.CANCEL_OPTION));
        // CANCEL gives -1 and keeps the deletion pending, so the next exit asks again.
        assertEquals(-1, exit());
        answer("Save Changes?", choose(JOptionPane.NO_OPTION));
        // NO gives 0 and writes nothing, so the copy still matches the sample.
        assertEquals(0, exit());
        assertArrayEquals(Files.readAllBytes(SAMPLE), Files.readAllBytes(copy));

        answer("Save Changes?", choose(JOptionPane.YES_OPTION));
        // YES saves before exiting, and saving raises the restart question, answered NO.
        answer("Restart server?", choose(JOptionPane.NO_OPTION));
        assertEquals(0, exit());
        assertFalse(Files.readString(copy).contains("<Valve"));
    }

    @Test
    void nodeObjectsCanBeBuiltWithoutAnElement() {
        // Both node types can be built without an Element, and then hold null as their user
        // object.
        assertNull(new ElementNodeObject("Element").getUserObject());
        assertNull(new jp.calvedex.modules.at.app.tomcat4.ValveElementNodeObject().getUserObject());
    }

    @Test
    void missingFileLoadsNoTree() {
        // No refresh listener is given; a file that does not exist leaves the root node null, and
        // readFromFile reports it with 1.
        ServerXMLObject xmlObject = new ServerXMLObject(dir.resolve("missing.xml").toString(), null);
        assertNull(xmlObject.getRootNode());
        assertEquals(1, xmlObject.readFromFile());
    }
}
