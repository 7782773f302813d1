/*
 * Builds a DOM Alias element from the values entered in one wizard step. The constructor copies
 * this class's attribute metadata into the inherited fields before doAllAttrProcessing() runs; the
 * metadata is empty here, with a text element enabled. createUserObject() later creates the
 * element in the given Document, adds each non-empty attribute value and any non-empty text, and
 * keeps the result as userObject.
 */
package jp.calvedex.modules.at.app.tomcat4;

import jp.calvedex.modules.at.app.wizards.GenericWizardlet;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class AliasElementWizardlet extends GenericWizardlet {
    protected String[] allAttr = new String[0];

    protected boolean[] requiredAttr = new boolean[0];

    protected String[] attrDefaultValue = new String[0];

    protected boolean[] hasComboBoxValues = new boolean[0];

    protected String[][] comboBoxValues = new String[0][];

    protected boolean[] useFileChooser = new boolean[0];

    protected boolean[] chooseOnlyDirectories = new boolean[0];

    protected String originalTextValue = "";

    protected String defaultTextValue = "";

    protected boolean hasTextElement = true;

    protected int adjustedHeight = 0;

    /**
     * The inherited fields are filled and doc is stored first, so doAllAttrProcessing() is called
     * only once they hold this step's values.
     */
    public AliasElementWizardlet(Document doc) {
	super.allAttr = allAttr;
	super.requiredAttr = requiredAttr;
	super.attrDefaultValue = attrDefaultValue;
	super.hasComboBoxValues = hasComboBoxValues;
	super.comboBoxValues = comboBoxValues;
	super.useFileChooser = useFileChooser;
	super.chooseOnlyDirectories = chooseOnlyDirectories;
	this.doc = doc;
	super.originalTextValue = originalTextValue;
	super.defaultTextValue = defaultTextValue;
	super.hasTextElement = hasTextElement;
	super.adjustedHeight = adjustedHeight;
	doAllAttrProcessing();
    }

    public Object createUserObject() {
	Node rootUserObjectNode = doc.createElement("Alias");

	NamedNodeMap attrSet = rootUserObjectNode.getAttributes();
	for (int i = 0; i < allAttr.length; i++) {
	    String attrValue = getPropertyValueForPropertyName(allAttr[i]);
	    // A blank value leaves the attribute out entirely instead of writing it as an empty
	    // string.
	    if (!attrValue.equals("")) {
		Node tempAttr = doc.createAttribute(allAttr[i]);
		tempAttr.setNodeValue(attrValue);
		attrSet.setNamedItem(tempAttr);
	    }
	}

	// handle embedded text element
	if ((hasTextElement == true) && (!textValueField.getText().equals(""))) {
	    Node embeddedTextElement = doc.createTextNode(textValueField.getText());
	    rootUserObjectNode.appendChild(embeddedTextElement);
	}

	userObject = rootUserObjectNode;

	return userObject;
    }

    public String getStepName() {
	return "Enter Alias Attributes";
    }
}
