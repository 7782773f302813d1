package jp.calvedex.modules.db.app;

import jp.calvedex.modules.at.app.NodeObject;

/**
 * ツリーのサーバーノード
 */
public class ServerNodeObject implements NodeObject {
	private String name;
	private String user;
	private String host;
	private String port;

	/**
	 * The password is not kept: the node shows only where and as whom the tree was read.
	 */
	public ServerNodeObject(String name, String user, String password, String host, String port) {
		this.name = name;
		this.user = user;
		this.host = host;
		this.port = port;
	}

	public String getPropertyHTML() {
		return "<B>Server " + name + "</B><BR>"
			+ "Host: " + host + "<BR>"
			+ "Port: " + port + "<BR>"
			+ "User ID: " + user + "<BR>";
	}

	public String toString() {
		return name;
	}
}
