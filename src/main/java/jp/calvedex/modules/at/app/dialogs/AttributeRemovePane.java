/*
 * Fills a combo box from the element's attributes when the pane is built and overrides
 * applyChanges. OK then passes the chosen name to removeAttr and reports the returned message
 * through showResult, while Cancel leaves the element as it is.
 */
package jp.calvedex.modules.at.app.dialogs;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import jp.calvedex.modules.at.app.ElementNodeObject;

/**
 * Option pane offering the element's attributes by name; OK removes the chosen one through
 * removeAttr.
 */
public class AttributeRemovePane extends GenericPropertyPane{

    protected ElementNodeObject elementNodeObject;
    protected JComboBox nameBox = new JComboBox();

    public AttributeRemovePane(ElementNodeObject elementNodeObject,ActionListener refreshListener){
        super((Node)elementNodeObject.getUserObject(),elementNodeObject.getDocumentFromNodeObject(),false,refreshListener,"Attribute to remove",null);
        this.elementNodeObject = elementNodeObject;

        // nodeObject was set by the super call, so the list shows the attributes present when the
        // pane opens; later changes are not picked up.
        NamedNodeMap namedNodeMap = nodeObject.getAttributes();
        for (int i=0;i<namedNodeMap.getLength();i++){
            nameBox.addItem(namedNodeMap.item(i).getNodeName());
        }
        // The label and combo box go straight into fieldPanel rather than through add, so names
        // and fields stay empty.
        fieldPanel.add(new JLabel("name"));
        fieldPanel.add(nameBox);
    }

    protected void applyChanges(){
        // When the element has no attributes the combo box is empty, and getSelectedItem returns
        // null.
        showResult(elementNodeObject.removeAttr((String)nameBox.getSelectedItem()));
    }
}
