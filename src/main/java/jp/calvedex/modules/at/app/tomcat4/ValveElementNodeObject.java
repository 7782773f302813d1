/*
 * Tree node object for a Tomcat Valve element. The constructor reads the element's className and,
 * for five known classes, swaps the inherited attribute metadata for that class's attribute list,
 * required flags and defaults. It also installs its own action lists, adding a delete action that
 * performSingleNodeAction() handles here while every other action goes to the superclass.
 */
package jp.calvedex.modules.at.app.tomcat4;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import jp.calvedex.modules.at.app.ElementNodeObject;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ValveElementNodeObject extends ElementNodeObject {
    /**
     * performSingleNodeAction() matches the chosen menu text against this string with equals(), so
     * the label offered in the list and the label checked are the same field.
     */
    protected String nodeActionList_deleteValveAction = "Delete Valve";

    /**
     * Field initializers run only after the superclass constructor returns, which is why the
     * constructor copies these arrays into the inherited fields right after super(...); the first
     * three labels come from the superclass.
     */
    protected String[] nodeActionList = { nodeActionList_addAttributesAction,
	    nodeActionList_removeAttributesAction, nodeActionList_viewAttributesAction, nodeActionList_deleteValveAction, };

    protected String multipleNodeActionList_viewAttributesAction = "Do nothing";

    protected String[] multipleNodeActionList = { multipleNodeActionList_viewAttributesAction, };

    // AccessLogValve attributes
    protected String[] allAttr1 = { "className", "directory", "pattern", "prefix", "resolveHosts", "suffix", };

    protected boolean[] requiredAttr1 = { true, false, false, false, false, false, };

    protected String[] attrDefaultValue1 = { "", "", "", "", "", "", };

    protected boolean hasTextElement1 = false;

    // RemoteAddrValve attributes
    protected String[] allAttr2 = { "className", "allow", "deny", };

    protected boolean[] requiredAttr2 = { true, false, false, };

    protected String[] attrDefaultValue2 = { "", "", "", };

    protected boolean hasTextElement2 = false;

    // RemoteHostValve attributes
    protected String[] allAttr3 = { "className", "allow", "deny", };

    protected boolean[] requiredAttr3 = { true, false, false, };

    protected String[] attrDefaultValue3 = { "", "", "", };

    protected boolean hasTextElement3 = false;

    // RequestDumperValve attributes
    protected String[] allAttr4 = { "className", };

    protected boolean[] requiredAttr4 = { true, };

    protected String[] attrDefaultValue4 = { "", };

    protected boolean hasTextElement4 = false;

    // SingleSignOn attributes
    protected String[] allAttr5 = { "className", "debug", };

    protected boolean[] requiredAttr5 = { true, false, };

    protected String[] attrDefaultValue5 = { "", "", };

    protected boolean hasTextElement5 = false;

    /**
     * userObject must be null, which keeps the inherited attribute metadata, or a DOM Node that has
     * a className attribute, because that is dereferenced without a check.
     */
    public ValveElementNodeObject(String objectName, Object userObject) {
	super(objectName, userObject);
	super.nodeActionList = nodeActionList;
	super.multipleNodeActionList = multipleNodeActionList;
	// get the correct metadata for this Valve type
	Node correctNode = (Node) userObject;
	if (correctNode == null)
	    return;
	NamedNodeMap attrSet = correctNode.getAttributes();
	Node namedItem = attrSet.getNamedItem("className");
	String nodeValue = namedItem.getNodeValue();
	// className is compared exactly: "org.apache.catalina.valves.RemoteAddrValve" selects set 2,
	// giving className, allow and deny with only className required. Any other class name, such as
	// a custom valve, leaves the inherited metadata untouched.
	if (nodeValue.equals("org.apache.catalina.valves.AccessLogValve")) {
	    allAttr = allAttr1;
	    requiredAttr = requiredAttr1;
	    attrDefaultValue = attrDefaultValue1;
	    hasTextElement = hasTextElement1;
	} else if (nodeValue.equals("org.apache.catalina.valves.RemoteAddrValve")) {
	    allAttr = allAttr2;
	    requiredAttr = requiredAttr2;
	    attrDefaultValue = attrDefaultValue2;
	    hasTextElement = hasTextElement2;
	} else if (nodeValue.equals("org.apache.catalina.valves.RemoteHostValve")) {
	    allAttr = allAttr3;
	    requiredAttr = requiredAttr3;
	    attrDefaultValue = attrDefaultValue3;
	    hasTextElement = hasTextElement3;
	} else if (nodeValue.equals("org.apache.catalina.valves.RequestDumperValve")) {
	    allAttr = allAttr4;
	    requiredAttr = requiredAttr4;
	    attrDefaultValue = attrDefaultValue4;
	    hasTextElement = hasTextElement4;
	} else if (nodeValue.equals("org.apache.catalina.authenticator.SingleSignOn")) {
	    allAttr = allAttr5;
	    requiredAttr = requiredAttr5;
	    attrDefaultValue = attrDefaultValue5;
	    hasTextElement = hasTextElement5;
	}

    }

    /**
     * Both shorter constructors pass a null node, so no className lookup happens; the no-argument
     * one also leaves the name null.
     */
    public ValveElementNodeObject(String objectName) {
	this(objectName, null);
    }

    public ValveElementNodeObject() {
	this(null, null);
    }

    /**
     * Delete Valve is handed to performDeleteElementAction() with the prompt text "Delete Valve
     * Element?"; the attribute actions and any unknown name both go to the superclass, so the two
     * later branches behave the same.
     */
    public void performSingleNodeAction(Component parentComponent, String actionName, JTree jTree1,
	    ActionListener refreshListener) {
	// handle menu actions within this node type...
	if (actionName.equals(nodeActionList_deleteValveAction)) {
	    performDeleteElementAction("Delete Valve Element?", parentComponent, actionName, jTree1, refreshListener);
	} else if (actionName.equals(nodeActionList_addAttributesAction)
		|| actionName.equals(nodeActionList_removeAttributesAction)
		|| actionName.equals(nodeActionList_viewAttributesAction)) {
	    // attribute actions are handled by the super class
	    super.performSingleNodeAction(parentComponent, actionName, jTree1, refreshListener);
	} else {
	    // forward this to the super class...see if it can handle
	    super.performSingleNodeAction(parentComponent, actionName, jTree1, refreshListener);
	}

    }
}
