/*
 * Drives the database explorer through a visible MainFrame against a live PostgreSQL server. One
 * frame serves the whole class, and its panel's private fields are read by reflection. Each test
 * that needs a connection fills the host, port, user and password fields and presses Connect on
 * the event thread. Results are checked on the status text, the tree's rows and the editor pane,
 * and one test compares them with values queried straight from pg_database.
 */
package jp.calvedex.modules.db.app;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.lang.reflect.Field;
import java.net.URI;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The explorer's jobs, driven through the DatabasePanel inside MainFrame against the test database.
 */
class DatabasePanelTest {
	/**
	 * The server and credentials come from system properties, with a local default for each.
	 */
	static final String URL = System.getProperty("test.db.url", "jdbc:postgresql://127.0.0.1:5432/test");
	static final String USER = System.getProperty("test.db.user", "postgres");
	static final String PASSWORD = System.getProperty("test.db.password", "");
	static final URI DB = URI.create(URL.substring(5));
	/**
	 * The path without its leading slash is the database name, test by default.
	 */
	static final String DB_NAME = DB.getPath().substring(1);

	/**
	 * Static and shared by every test in the class; each test that reads the tree connects again
	 * first, so it replaces whatever an earlier test left.
	 */
	static MainFrame frame;
	static DatabasePanel panel;
	static JTextField ip, port, user, password;
	static JTextArea status;
	static JTree tree;

	@BeforeAll
	static void open() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new MainFrame();
			frame.setVisible(true);
		});
		// Expects the DatabasePanel to be the first child of the internal frame's content pane.
		panel = (DatabasePanel) frame.internalFrame.getContentPane().getComponent(0);
		ip = (JTextField) field("serverIPInput");
		port = (JTextField) field("serverPortInput");
		user = (JTextField) field("usernameInput");
		password = (JTextField) field("passwordInput");
		status = (JTextArea) field("status");
		tree = (JTree) field("dbTree");
	}

	@AfterAll
	static void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	/**
	 * A renamed field fails the setup of the whole class with NoSuchFieldException.
	 */
	static Object field(String name) throws Exception {
		Field f = DatabasePanel.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(panel);
	}

	/** Fills in the panel's fields and presses Connect. */
	static void connect(String host, String portText) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ip.setText(host);
			port.setText(portText);
			user.setText(USER);
			password.setText(PASSWORD);
			panel.connectButton.doClick();
		});
	}

	/**
	 * Scans only rows now shown and needs an exact text match. It gives -1 when nothing matches,
	 * so a check for greater than 0 also rules out the root at row 0.
	 */
	static int row(String name) {
		for (int i = 0; i < tree.getRowCount(); i++) {
			if (tree.getPathForRow(i).getLastPathComponent().toString().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	void connectBuildsServerWithDatabases() throws Exception {
		connect(DB.getHost(), "" + DB.getPort());
		assertEquals("Database connection established", status.getText());
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		assertTrue(root.getUserObject() instanceof ServerNodeObject);
		assertEquals(DB.getHost(), root.toString());
		assertTrue(row(DB_NAME) > 0, "database row shown");
		// No waiter is started, so exiting while connected must return YES_OPTION without showing
		// a dialog.
		assertEquals(JOptionPane.YES_OPTION, frame.internalFrame.exitApplication());
	}

	@Test
	void connectErrorsShowPanelMessages() throws Exception {
		// Port 1 should refuse the connection. The empty host gives the panel's own message,
		// trailing space included.
		connect(DB.getHost(), "1");
		assertTrue(status.getText().startsWith("Connection failed."), status.getText());
		connect("", "" + DB.getPort());
		assertEquals("Please specify a database URL ", status.getText());
	}

	@Test
	void selectingDatabaseShowsOwnerAndEncoding() throws Exception {
		String owner, encoding;
		// Owner and encoding are read over JDBC, so the expected text follows whichever server the
		// properties name.
		try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD);
				PreparedStatement ps = c.prepareStatement(
						"SELECT pg_get_userbyid(datdba), pg_encoding_to_char(encoding) FROM pg_database WHERE datname = ?")) {
			ps.setString(1, DB_NAME);
			ResultSet rs = ps.executeQuery();
			rs.next();
			owner = rs.getString(1);
			encoding = rs.getString(2);
		}
		connect(DB.getHost(), "" + DB.getPort());
		SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(row(DB_NAME)));
		String html = panel.editorPane.getText();
		assertTrue(html.contains("Owner: " + owner) && html.contains("Encoding: " + encoding), html);
	}

	@Test
	void refreshActionRebuildsTree() throws Exception {
		connect(DB.getHost(), "" + DB.getPort());
		Object oldRoot = tree.getModel().getRoot();
		SwingUtilities.invokeAndWait(() -> {
			int r = row(DB_NAME);
			Rectangle b = tree.getRowBounds(r);
			panel.treePopupTrigger(r, tree, b.x, b.y);
			JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			// The first popup item must be Refresh, and clicking it must put a new root object in
			// the model, not the old one.
			JMenuItem refresh = (JMenuItem) popup.getComponent(0);
			assertEquals("Refresh", refresh.getText());
			refresh.doClick();
		});
		assertNotSame(oldRoot, tree.getModel().getRoot());
		assertTrue(row(DB_NAME) > 0, "databases shown again");
	}
}
