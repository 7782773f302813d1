/*
 * Node cookie whose delete method DeleteAction calls on activated nodes.
 */
package jp.calvedex.modules.sketcher.ide;

import org.openide.nodes.Node;

public interface DeleteCookie extends Node.Cookie {
	public abstract void delete();
}
