/*
 * A Host node whose menu puts "Add Alias" before the delete entry. Choosing it runs an
 * AliasElementWizardlet in a confirm dialog, appends the resulting element under this Host and
 * notifies refreshListener with "data modified". Every other action falls through to
 * DeletableElementNodeObject.
 */
package jp.calvedex.modules.at.app.tomcat4;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTree;

import jp.calvedex.modules.at.app.wizards.Wizardlet;

import org.w3c.dom.Node;

/**
 * Tree node for a Host element. Besides the attribute and delete actions it adds an Alias
 * element through AliasElementWizardlet.
 */
public class HostElementNodeObject extends DeletableElementNodeObject {
    protected String nodeActionList_addAliasAction = "Add Alias";

    public HostElementNodeObject(String objectName, Object userObject) {
	super(objectName, userObject, false);
	// The list is rebuilt here because nodeActionList_addAliasAction is only initialised after the
	// super constructor returns. The list the superclass built could not include it.
	nodeActionList = new String[] { nodeActionList_addAttributesAction, nodeActionList_removeAttributesAction,
		nodeActionList_viewAttributesAction, nodeActionList_addAliasAction, nodeActionList_deleteElementAction, };
	// Nine attributes; only name and appBase are marked required, and every default is empty.
	setAllAttr(new String[] { "name", "appBase", "autoDeploy", "className", "debug", "deployXML", "liveDeploy",
		"unpackWARs", "workDir", });
	setRequiredAttr(new boolean[] { true, true, false, false, false, false, false, false, false, });
	setAttrDefaultValue(new String[] { "", "", "", "", "", "", "", "", "", });
    }

    public void performSingleNodeAction(Component parentComponent, String actionName, JTree jTree1,
	    ActionListener refreshListener) {
	if (actionName.equals(nodeActionList_addAliasAction)) {
	    // OK appends the Alias element the wizardlet builds; Cancel adds nothing.
	    Wizardlet wizardlet = getWizardlet();
	    if (JOptionPane.showConfirmDialog(parentComponent, wizardlet, wizardlet.getStepName(),
		    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
		// The wizardlet was built with this node's doc, and its result is cast to a DOM Node
		// before being appended as the last child.
		nodeObject.appendChild((Node) wizardlet.createUserObject());
		refreshListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "data modified"));
	    }
	} else {
	    super.performSingleNodeAction(parentComponent, actionName, jTree1, refreshListener);
	}
    }

    /**
     * Each call builds a new wizardlet, so a cancelled dialog leaves nothing behind for the next
     * "Add Alias".
     */
    public Wizardlet getWizardlet() {
	return new AliasElementWizardlet(doc);
    }
}
