/*
 * Node cookie whose duplicate method DuplicateAction calls on activated nodes.
 */
package jp.calvedex.modules.sketcher.ide;

import org.openide.nodes.Node;

public interface DuplicateCookie extends Node.Cookie {
	public abstract void duplicate();
}
