/*
 * Builds on GenericPropertyPane with two empty fields and overrides applyChanges. OK hands the
 * typed name and value to the element node object instead of running the inherited attribute loop,
 * and reports the returned message through showResult.
 */
package jp.calvedex.modules.at.app.dialogs;

import java.awt.event.ActionListener;

import org.w3c.dom.Node;

import jp.calvedex.modules.at.app.ElementNodeObject;

/**
 * Option pane asking for a new attribute's name and value; OK adds it through createAttr.
 */
public class AttributeAddPane extends GenericPropertyPane{

    protected ElementNodeObject elementNodeObject;

    public AttributeAddPane(ElementNodeObject elementNodeObject,ActionListener refreshListener){
        super((Node)elementNodeObject.getUserObject(),elementNodeObject.getDocumentFromNodeObject(),false,refreshListener,"New attribute",null);
        this.elementNodeObject = elementNodeObject;
        add("name","");
        add("value","");
    }

    protected void applyChanges(){
        // Index 0 is the name field and index 1 the value field, matching the order of the add
        // calls in the constructor.
        showResult(elementNodeObject.createAttr(getFieldText(0),getFieldText(1)));
    }
}
