/*
 * Holds one database row's name, owner and encoding. toString gives the tree label, and
 * getPropertyHTML gives the property view.
 */
package jp.calvedex.modules.db.app;

import jp.calvedex.modules.at.app.NodeObject;

/**
 * ツリーのデータベースノード (pg_database の一行)
 */
public class DatabaseNodeObject implements NodeObject {
	private String name;
	private String owner;
	private String encoding;

	public DatabaseNodeObject(String name, String owner, String encoding) {
		this.name = name;
		this.owner = owner;
		this.encoding = encoding;
	}

	/**
	 * For name sales, owner postgres and encoding UTF8, this gives "<B>Database
	 * sales</B><BR>Owner: postgres<BR>Encoding: UTF8<BR>".
	 */
	public String getPropertyHTML() {
		return "<B>Database " + name + "</B><BR>"
			+ "Owner: " + owner + "<BR>"
			+ "Encoding: " + encoding + "<BR>";
	}

	public String toString() {
		return name;
	}
}
