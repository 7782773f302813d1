/*
 * Static helpers for the PostgreSQL explorer. They build the template1 URL, open a JDBC
 * connection, add one tree child per database, render the selected node's properties as HTML, and
 * offer and perform the single Refresh action. buildServerNode reads from the connection that
 * getConnection returns, and the remaining methods work on the tree it filled.
 */
package jp.calvedex.modules.db.app;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import jp.calvedex.modules.at.app.NodeObject;

/**
 * DatabasePanel から呼ばれる PostgreSQL の処理 (接続、ツリー作成、ノードの表示とアクション)
 */
public class PostgreSQLDataObject {
	/**
	 * pg_encoding_to_char and pg_get_userbyid turn the numeric encoding and the owner id into the
	 * text columns serverencoding and datowner, which buildServerNode reads.
	 */
	private static final String SQL_GET_DATABASES = "SELECT oid, *, pg_encoding_to_char(encoding) AS serverencoding, pg_get_userbyid(datdba) AS datowner FROM pg_database";

	private static final String ACTION_REFRESH = "Refresh";
	private static final String[] nodeActionList = {ACTION_REFRESH};

	/**
	 * サーバーのデフォルトデータベース (template1) の JDBC URL。IP かポートが空なら ""。
	 */
	public static String getDefaultDBURL(String ip, String port) {
		if (ip.length() == 0 || port.length() == 0) {
			return "";
		}
		return "jdbc:postgresql://" + ip + ":" + port + "/template1";
	}

	/**
	 * 接続を返す。サーバーが接続を拒んだ場合は null。
	 */
	public static Connection getConnection(String url, String user, String password) {
		try {
			return DriverManager.getConnection(url, user, password);
		} catch (SQLException e) {
			System.err.println(e);
			return null;
		}
	}

	/**
	 * pg_database のデータベースごとに子ノードを作る
	 */
	public static void buildServerNode(DefaultMutableTreeNode serverNode, Connection conn) throws SQLException {
		Statement statement = conn.createStatement();
		ResultSet results = statement.executeQuery(SQL_GET_DATABASES);
		// Adds one child per pg_database row, in the order the server returns the rows.
		while (results.next()) {
			serverNode.add(new DefaultMutableTreeNode(new DatabaseNodeObject(
				results.getString("datname"),
				results.getString("datowner"),
				results.getString("serverencoding"))));
		}
		// Under JDBC, closing the statement also closes the result set it produced.
		statement.close();
	}

	/**
	 * 最初に選択されたノードのプロパティを HTML で返す。NodeObject でなければ null。
	 */
	public static String getNodePropertyInHTML(Component component, JTree tree) {
		TreePath path = tree.getSelectionPath();
		if (path == null) {
			return null;
		}
		// Only the last component of the first selected path is used. Any user object other than a
		// server or database node gives null.
		Object userObject = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		if (userObject instanceof ServerNodeObject) {
			return ((ServerNodeObject) userObject).getPropertyHTML();
		} else if (userObject instanceof DatabaseNodeObject) {
			return ((DatabaseNodeObject) userObject).getPropertyHTML();
		}
		return null;
	}

	/**
	 * Every node gets the same one-entry list; the node argument is not consulted.
	 */
	public static String[] getPopupMenuNodeActionList(NodeObject node) {
		return nodeActionList;
	}

	/**
	 * Multiple selections get the same list as a single node.
	 */
	public static String[] getPopupMenuMultipleNodeActionList(NodeObject node) {
		return nodeActionList;
	}

	/**
	 * "Refresh" はパネルのリフレッシュリスナーを呼ぶ
	 */
	public static void performAction(Component source, String name, JTree tree, ActionListener refreshListener) {
		// Any action name other than "Refresh" is ignored.
		if (name.equals(ACTION_REFRESH)) {
			refreshListener.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, name));
		}
	}
}
