/*
 * Tests InteractiveSQL against a live database named by system properties, defaulting to a local
 * PostgreSQL. Each test gets a fresh isql_items table holding rows (1,'one') and (2,NULL) and a
 * new window. SQL is typed into the command field and run by clicking buttons on the event thread.
 * A second connection, check, reads the table on its own to confirm what the window wrote, and a
 * background thread answers the confirmation dialogs the window shows.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives InteractiveSQL's window against the test database, as a user would with its buttons.
 */
class InteractiveSQLTest {

    /**
     * The defaults apply only when test.db.url, test.db.user or test.db.password are unset.
     */
    static final String URL = System.getProperty("test.db.url", "jdbc:postgresql://127.0.0.1:5432/test");
    static final String USER = System.getProperty("test.db.user", "postgres");
    static final String PASSWORD = System.getProperty("test.db.password", "");

    Connection check;
    InteractiveSQL isql;

    @BeforeEach
    void setUp() throws Exception {
        check = DriverManager.getConnection(URL, USER, PASSWORD);
        try (Statement st = check.createStatement()) {
            // Dropped first so that a table left by an interrupted run does not make CREATE fail.
            st.execute("DROP TABLE IF EXISTS isql_items");
            st.execute("CREATE TABLE isql_items (id int, name varchar(20))");
            st.execute("INSERT INTO isql_items VALUES (1, 'one'), (2, NULL)");
        }
        // The window is built only after the table and its rows exist.
        isql = new InteractiveSQL("org.postgresql.Driver", URL, USER, PASSWORD, "PostgreSQLDataTypeMapper");
    }

    @AfterEach
    void tearDown() throws Exception {
        // The window's own connection is closed after disposing it; check is closed last since it
        // runs the DROP.
        isql.dispose();
        isql.connection.close();
        try (Statement st = check.createStatement()) {
            st.execute("DROP TABLE isql_items");
        }
        check.close();
    }

    void run(String sql) throws Exception {
        isql.command.setText(sql);
        click(isql.executeButton);
    }

    static void click(JButton button) throws Exception {
        // invokeAndWait makes the click and its handler finish before the test reads the outcome.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    String names() throws Exception {
        // Renders rows in id order as id=name pairs, with NULL printed as "null", for example
        // "1=one;2=null;".
        String names = "";
        try (Statement st = check.createStatement();
             ResultSet rs = st.executeQuery("SELECT id, name FROM isql_items ORDER BY id")) {
            while (rs.next()) {
                names += rs.getInt(1) + "=" + rs.getString(2) + ";";
            }
        }
        return names;
    }

    /** Clicks the button labelled text in the next dialog that shows, and returns that dialog's message. */
    static String[] answer(String text) {
        // A one-element array lets the caller read the message that the answering thread fills in
        // later.
        String[] message = new String[1];
        Thread answerer = new Thread(() -> {
            // Polls at most 200 times at 50 ms, about ten seconds, and stops once a message has
            // been taken.
            for (int tries = 0; tries < 200 && message[0] == null; tries++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane pane = (JOptionPane) ModuleHostTestBase.find((JDialog) w, JOptionPane.class::isInstance);
                        JButton button = (JButton) ModuleHostTestBase.find((JDialog) w,
                                c -> c instanceof JButton && text.equals(((JButton) c).getText()));
                        if (pane != null && button != null) {
                            message[0] = String.valueOf(pane.getMessage());
                            // The click is posted to the event thread, which keeps handling events
                            // while the modal dialog is open.
                            SwingUtilities.invokeLater(button::doClick);
                        }
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        answerer.start();
        return message;
    }

    @Test
    void queryFillsTheTable() throws Exception {
        run("SELECT id, name FROM isql_items ORDER BY id");
        assertEquals(2, isql.table.getRowCount());
        assertEquals("name", isql.table.getColumnName(1));
        assertEquals("one", isql.table.getValueAt(0, 1));
        assertTrue(isql.status.getText().startsWith("Resultset has 2 row(s)."));
        assertTrue(isql.addButton.isEnabled() && isql.deleteButton.isEnabled());
        assertEquals("Executed", isql.buttonStatus.getText());
    }

    @Test
    void aFailedConnectionShowsInTheStatusAndDisablesExecute() {
        // A driver class that cannot be loaded still yields a window, whose status names the
        // driver and whose Execute is disabled; it is disposed here because tearDown handles only
        // isql.
        InteractiveSQL offline = new InteractiveSQL("no.such.Driver", URL, USER, PASSWORD, "PostgreSQLDataTypeMapper");
        offline.dispose();
        assertTrue(offline.status.getText().contains("no.such.Driver"));
        assertFalse(offline.executeButton.isEnabled());
    }

    @Test
    void otherStatementsReportAffectedRows() throws Exception {
        run("UPDATE isql_items SET name = 'x'");
        assertEquals("Affected 2 row(s).", isql.status.getText());
        // A statement without a result set leaves a table with no columns and Add disabled.
        assertEquals(0, isql.table.getColumnCount());
        assertFalse(isql.addButton.isEnabled());
    }

    @Test
    void sqlErrorsGoToTheStatus() throws Exception {
        run("SELECT * FROM isql_no_such_table");
        assertTrue(isql.status.getText().startsWith("Exception occured:\nMessage: "));
        assertTrue(isql.status.getText().contains("isql_no_such_table"));
    }

    @Test
    void editedCellsAreUpdated() throws Exception {
        run("SELECT id, name FROM isql_items ORDER BY id");
        SwingUtilities.invokeAndWait(() -> {
            isql.table.setValueAt("uno", 0, 1);
            isql.table.setValueAt("dos", 1, 1);
            // Two edits to one cell count as one changed row: the update reports 2 rows, not 3,
            // and row 2 keeps the last value.
            isql.table.setValueAt("two", 1, 1);
        });
        assertTrue(isql.updateButton.isEnabled());
        click(isql.updateButton);
        assertEquals("1=uno;2=two;", names());
        assertTrue(isql.status.getText().startsWith("Updated 2 row(s).\nResultset has 2 row(s)."));
        assertFalse(isql.updateButton.isEnabled());
    }

    @Test
    void addedRowsAreInserted() throws Exception {
        run("SELECT id, name FROM isql_items ORDER BY id");
        // Add appends an empty third row at index 2 and selects it, ready for the values set
        // below.
        click(isql.addButton);
        assertEquals(3, isql.table.getRowCount());
        assertEquals(2, isql.table.getSelectedRow());
        SwingUtilities.invokeAndWait(() -> {
            isql.table.setValueAt(3, 2, 0);
            isql.table.setValueAt("three", 2, 1);
        });
        click(isql.updateButton);
        assertEquals("1=one;2=null;3=three;", names());
        assertTrue(isql.status.getText().startsWith("Updated 0 row(s).\nAdded 1 row(s).\nResultset has 3 row(s)."));
    }

    @Test
    void selectedRowsAreDeletedAfterConfirmation() throws Exception {
        run("SELECT id, name FROM isql_items ORDER BY id");
        // Each answering thread is started before its click, because the click blocks until the
        // modal dialog closes.
        String[] noSelection = answer("OK");
        click(isql.deleteButton);
        assertEquals("Please select row to delete.", noSelection[0]);

        SwingUtilities.invokeAndWait(() -> isql.table.setRowSelectionInterval(1, 1));
        String[] declined = answer("No");
        click(isql.deleteButton);
        assertEquals("Delete 1 row(s)?", declined[0]);
        assertEquals("1=one;2=null;", names());

        answer("Yes");
        click(isql.deleteButton);
        assertEquals("1=one;", names());
        assertTrue(isql.status.getText().startsWith("Deleted 1 row(s).\nResultset has 1 row(s)."));

        // An unsaved edit stops deletion before any confirmation, and the table stays as it was.
        SwingUtilities.invokeAndWait(() -> isql.table.setValueAt("eins", 0, 1));
        String[] pending = answer("OK");
        click(isql.deleteButton);
        assertEquals("Please update any changes made to the table first.", pending[0]);
        assertEquals("1=one;", names());
    }

    @Test
    void menuClearsTheQueryAndOffersExit() throws Exception {
        isql.command.setText("SELECT 1");
        JMenu file = isql.getJMenuBar().getMenu(0);
        SwingUtilities.invokeAndWait(() -> file.getItem(0).doClick());
        assertEquals("", isql.command.getText());
        assertEquals("Exit", file.getItem(1).getText());
        // The window itself is a listener on Exit, so its own actionPerformed handles that item.
        assertTrue(java.util.Arrays.asList(file.getItem(1).getActionListeners()).contains(isql));
    }
}
