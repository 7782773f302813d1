/*
 * Adds to the element node's actions a delete entry named after the wrapped DOM element. That one
 * action is routed to performDeleteElementAction, and every other action is passed up to
 * ElementNodeObject.
 */
package jp.calvedex.modules.at.app.tomcat4;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import jp.calvedex.modules.at.app.ElementNodeObject;

import org.w3c.dom.Node;

/**
 * Tree node for an element that can be deleted: the attribute actions plus "Delete <element
 * name>", handled as ValveElementNodeObject handles "Delete Valve".
 */
public class DeletableElementNodeObject extends ElementNodeObject {
    protected String nodeActionList_deleteElementAction;

    public DeletableElementNodeObject(String objectName, Object userObject, boolean hasTextElement) {
	super(objectName, userObject, hasTextElement);
	// For a Host element this gives "Delete Host". userObject must be a DOM Node because it is
	// cast here.
	nodeActionList_deleteElementAction = "Delete " + ((Node) userObject).getNodeName();
	// Replaces the action list the superclass built. Subclasses that add actions, such as
	// HostElementNodeObject, rebuild it again with this entry.
	nodeActionList = new String[] { nodeActionList_addAttributesAction, nodeActionList_removeAttributesAction,
		nodeActionList_viewAttributesAction, nodeActionList_deleteElementAction, };
    }

    public void performSingleNodeAction(Component parentComponent, String actionName, JTree jTree1,
	    ActionListener refreshListener) {
	// Actions are matched by their exact label string.
	if (actionName.equals(nodeActionList_deleteElementAction)) {
	    // The confirmation question repeats the element name, for example "Delete Host Element?".
	    performDeleteElementAction("Delete " + nodeObject.getNodeName() + " Element?", parentComponent, actionName,
		    jTree1, refreshListener);
	} else {
	    super.performSingleNodeAction(parentComponent, actionName, jTree1, refreshListener);
	}
    }
}
