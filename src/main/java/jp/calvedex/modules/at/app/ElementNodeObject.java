/*
 * Wraps a DOM element for the tree viewer: it offers action names for the node's popup menu, opens
 * Swing dialogs to view, add or remove attributes, and renders the attributes as an HTML summary.
 * Three arrays, set through the setters and read at the same index, act as a schema: known
 * attribute names, required flags and default values. That schema decides how attributes are
 * grouped and styled, and without it every attribute is shown as it is. The owning Document is
 * found by walking up parent links from the wrapped node. createAttr, removeAttr and element
 * deletion change the live DOM directly, and the caller's refresh listener is passed to the
 * dialogs or fired after deletion.
 */
package jp.calvedex.modules.at.app;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;

import jp.calvedex.modules.at.app.dialogs.AttributeAddPane;
import jp.calvedex.modules.at.app.dialogs.AttributeRemovePane;
import jp.calvedex.modules.at.app.dialogs.GenericPropertyPane;
import jp.calvedex.modules.at.app.wizards.Wizardlet;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Object class representing an XML element node in the tree viewer.
 */



public class ElementNodeObject extends AbstractNodeObject{

    //Classes which extends NodeObject must provide these values
    protected String nodeActionList_addAttributesAction = "Add Attributes";
    protected String nodeActionList_viewAttributesAction = "Edit Attributes";
    protected String nodeActionList_removeAttributesAction = "Remove Attributes";
    /**
     * performSingleNodeAction compares the chosen action name with these exact label strings, so
     * changing a label here changes which names select which branch; this array is what
     * getNodeActionList hands out.
     */
    protected String[] nodeActionList = { nodeActionList_addAttributesAction,
                                          nodeActionList_removeAttributesAction,
                                          nodeActionList_viewAttributesAction };

    protected String multipleNodeActionList_viewAttributesAction = "Do nothing";
    /**
     * Returned by getMultipleNodeActionList; nothing in this class acts on this name.
     */
    protected String[] multipleNodeActionList = { multipleNodeActionList_viewAttributesAction };

    /**
     * Same object as userObject, cast once in the constructor so the DOM calls need no further
     * casts; a userObject that is not a Node fails that cast.
     */
    protected Node nodeObject;
    /**
     * requiredAttr and attrDefaultValue are read at the same index i as allAttr, so both must be
     * at least as long as allAttr; a null allAttr means there is no schema.
     */
    protected String[] allAttr;
    protected boolean[] requiredAttr;
    protected String[] attrDefaultValue;

    /**
     * Quoted hex colours spliced directly after color= in the HTML built by getPropertyHTML, which
     * is why the double quotes are part of each string.
     */
    protected final static String htmlOrange = "\"ff3300\"";
    protected final static String htmlRed = "\"ff0000\"";
    protected final static String htmlGreen = "\"00ff00\"";
    protected final static String htmlBlue = "\"0000ff\"";
    protected final static String htmlYellow = "\"00ffff\"";
    protected final static String htmlGray = "\"808080\"";

    /**
     * Set once in the constructor; the methods below fetch the document again through
     * getDocumentFromNodeObject instead of reading this field.
     */
    protected Document doc;
    /**
     * When true, the element's first text child is shown as its value, both in the attributes
     * dialog and in the HTML summary.
     */
    protected boolean hasTextElement=false;

    /**
     * userObject must be null, which leaves doc null, or a DOM Node whose topmost ancestor is a
     * Document, because the document is found by walking up the parents and casting.
     */
    public ElementNodeObject(String objectName,Object userObject,boolean hasTextElement){
        this.objectName = objectName;
        this.userObject = userObject;
        this.nodeObject = (Node)userObject;
        this.hasTextElement = hasTextElement;

        // Skipping the lookup for a null node lets the name-only and no-argument constructors
        // build an object with doc left null.
        if (nodeObject != null)
            doc = getDocumentFromNodeObject();
    }

    public ElementNodeObject(String objectName,Object userObject){
        this(objectName,userObject,false);
    }

    public ElementNodeObject(String objectName){
        this(objectName,null,false);
    }

    public ElementNodeObject(){
        this(null);
    }

    public String[] getNodeActionList(){
        return nodeActionList;
    }

    public String[] getMultipleNodeActionList(){
        return multipleNodeActionList;
    }


    public void setAllAttr(String[] allAttr){
        this.allAttr = allAttr;
    }

    public String[] getAllAttr(){
        return allAttr;
    }

    public void setRequiredAttr(boolean[] requiredAttr){
        this.requiredAttr = requiredAttr;
    }

    public boolean[] getRequiredAttr(){
        return requiredAttr;
    }


    public void setAttrDefaultValue(String[] attrDefaultValue){
        this.attrDefaultValue = attrDefaultValue;
    }

    public String[] getAttrDefaultValue(){
        return attrDefaultValue;
    }



    public void performSingleNodeAction(Component parentComponent,
            String actionName,
            JTree jTree,
            ActionListener refreshListener){

        // Action names are matched with equals against the label fields; a name that matches none
        // of them falls through every branch and nothing happens.
        if (actionName.equals(nodeActionList_viewAttributesAction)){

            // The pane receives the element, its document and its first text child (null when
            // there is none); rows are added to it below before the dialog is created.
            GenericPropertyPane propertyPane = new GenericPropertyPane(nodeObject,getDocumentFromNodeObject(),hasTextElement,refreshListener,"Attributes",getTextNode());

            NamedNodeMap namedNodeMap = nodeObject.getAttributes();

            //allAttr is null when it does not have specified attribute list.
            if (allAttr!=null){
                // getAttributes returns null for DOM nodes other than elements, and in that case
                // the schema defaults are listed instead of instance values.
                if (namedNodeMap!=null){
                    //List out pre-defined attributes
                    int foundAttrCount=0;

                    // Each known attribute becomes a row whether or not it is set: an unset one
                    // gets an empty value, and foundAttrCount counts only the set ones.
                    for (int i=0;i<allAttr.length;i++){

                        if (requiredAttr[i]){

                            Node tempNode = namedNodeMap.getNamedItem(allAttr[i]);

                            String attrValue;
                            if(tempNode==null){ //case when the attribute is NOT SET
                                attrValue = "";
                            }
                            else{
                                attrValue = tempNode.getNodeValue();
                                foundAttrCount = foundAttrCount+1;
                            }

                            //finally, add to the property pane (1: required)
                            propertyPane.add(allAttr[i], attrValue, 1);
                        }
                        else{
                            Node tempNode = namedNodeMap.getNamedItem(allAttr[i]);

                            String attrValue;
                            if(tempNode==null){ //case when the attribute is NOT SET
                                attrValue = "";
                            }
                            else{
                                attrValue = tempNode.getNodeValue();
                                foundAttrCount = foundAttrCount+1;
                            }

                            //finally, add to the property pane (0: optional)
                            propertyPane.add(allAttr[i], attrValue, 0);
                        }
                    }
                        // If fewer known names were found than the element has attributes, the
                        // rest are extras. Example: allAttr {"name","port"} and attributes name,
                        // port and debug give a count of 2 against 3, so debug is added with code
                        // 2.
                        if (foundAttrCount!=namedNodeMap.getLength()){

                            //specific name-value pairs might be written in IMM
                            //and require to display them all (2: not pre-defined).
                            for (int i=0;i<namedNodeMap.getLength();i++){
                                if(!isKnownAttr(namedNodeMap.item(i).getNodeName())){
                                    propertyPane.add(namedNodeMap.item(i).getNodeName()
                                                    ,namedNodeMap.item(i).getNodeValue()
                                                    ,2);
                                }
                            }
                        }
                }
                else{
                    //case when this element has pre-defined attribute name list
                    //but has not instance values
                    for (int i=0;i<allAttr.length;i++){
                        // Values come from attrDefaultValue[i], so that array must be set whenever
                        // allAttr is.
                        if (requiredAttr[i]){
                            propertyPane.add(allAttr[i],attrDefaultValue[i], 1);
                        }
                        else{
                            propertyPane.add(allAttr[i],attrDefaultValue[i], 0);
                        }
                    }
                }
            }
            //case when nodeObject has no pre-defined attr list: list out all attributes
            else if (namedNodeMap!=null){
                // With no schema every attribute is added through the two-argument add, with no
                // required or optional code.
                for (int i=0;i<namedNodeMap.getLength();i++){
                    propertyPane.add(namedNodeMap.item(i).getNodeName(),namedNodeMap.item(i).getNodeValue());
                }
            }

            //add node value only in case of hasTextElement==true
            if(hasTextElement){
                propertyPane.addTextValue(getNodeTextValue());
            }

            // The dialog is built only after every row, and the text value if any, has been added.
            JDialog dialog = propertyPane.createDialog(parentComponent,"Attributes");
            dialog.show();
        }
        else if (actionName.equals(nodeActionList_addAttributesAction)){
            //pops up a panel to add attributes
            AttributeAddPane pane = new AttributeAddPane(this,refreshListener);
            JDialog dialog = pane.createDialog(parentComponent, "Add Attribute");
            dialog.show();
        }

        else if (actionName.equals(nodeActionList_removeAttributesAction)){

            //pops up a dialog to remove attributes
            AttributeRemovePane pane = new AttributeRemovePane(this,refreshListener);
            JDialog dialog = pane.createDialog(parentComponent, "Remove Attribute");
            dialog.show();
        }
    }


    /**
     * Return HTML formatted text of attribute names and their values.
     */
    public String getPropertyHTML(){

        // Bold orange marks required schema attributes, italic orange optional ones, bold gray
        // attributes outside the schema, and red the text value.
        String propertyStr = "<B>"+nodeObject.getNodeName()+" attributes</B><BR>";
        NamedNodeMap namedNodeMap = nodeObject.getAttributes();

        //allAttr is null when it does not have specified attribute list.
        if (allAttr!=null){
            if (namedNodeMap!=null){
                //List out pre-defined attributes
                int foundAttrCount=0;
                // Set names with their values and unset names are collected separately, so that
                // set ones print first and unset ones follow under an Unused attributes heading.
                String foundPropertyStr="";
                String unfoundPropertyStr = "";

                for (int i=0;i<allAttr.length;i++){

                    if (requiredAttr[i]){

                        Node tempNode = namedNodeMap.getNamedItem(allAttr[i]);

                        boolean attrNotFound = false;
                        String attrValue;
                        if(tempNode==null){ //case when the attribute is NOT SET
                            attrValue = "";
                            attrNotFound = true;
                            
                            // The first unset name gets no leading comma, so the names join as "a,
                            // b, c".
                            if (unfoundPropertyStr.equals("")){
                                unfoundPropertyStr = unfoundPropertyStr+"<B><FONT color="+htmlOrange+">"+allAttr[i]+"</FONT></B>";
                            }
                            else{
                                unfoundPropertyStr = unfoundPropertyStr+", <B><FONT color="+htmlOrange+">"+allAttr[i]+"</FONT></B>";
                            }
                        }
 
                            else{
                           attrValue = tempNode.getNodeValue();
                           foundAttrCount = foundAttrCount+1;

                           //finally, add to the property string
                           foundPropertyStr = foundPropertyStr + "<B><FONT color="+htmlOrange+">"+allAttr[i]+"</FONT></B>: "+attrValue+"<BR>";
                    }
                }

                else{
                        Node tempNode = namedNodeMap.getNamedItem(allAttr[i]);

                    String attrValue;
                    if(tempNode==null){ //case when the attribute is NOT SET
                        attrValue = "";
                        if (unfoundPropertyStr.equals("")){
                            unfoundPropertyStr = unfoundPropertyStr+"<I><FONT color="+htmlOrange+">"+allAttr[i]+"</FONT></I>";
                        }
                        else{
                            unfoundPropertyStr = unfoundPropertyStr+", <I><FONT color="+htmlOrange+">"+allAttr[i]+"</FONT></I>";
                        }
                    }
                    else{
                           attrValue = tempNode.getNodeValue();
                           foundAttrCount = foundAttrCount+1;

                           //finally, add to the property string
                           foundPropertyStr = foundPropertyStr + "<I><FONT color="+htmlOrange+">"+allAttr[i]+"</FONT></I>: "+attrValue+"<BR>";

                               }
                }
                }


                // Same extras check as in the dialog: attributes not in the schema are appended in
                // gray after the known ones.
                if (foundAttrCount!=namedNodeMap.getLength()){

                    //specific name-value pairs might be written in IMM
                    //and require to display them all.
                    for (int i=0;i<namedNodeMap.getLength();i++){

                        if(!isKnownAttr(namedNodeMap.item(i).getNodeName())){
                            foundPropertyStr = foundPropertyStr + "<B><FONT color="+htmlGray+">"+namedNodeMap.item(i).getNodeName()+"</FONT></B>: "+namedNodeMap.item(i).getNodeValue()+"<BR>";
                        }
                    }
                }

                //displays set attributes, then not-set attribute names
                if (!(foundPropertyStr.equals(""))){
                    propertyStr = propertyStr+foundPropertyStr;
                }
                if (!(unfoundPropertyStr.equals(""))){
                    propertyStr = propertyStr + "<BR><B>Unused attributes</B><BR>"+unfoundPropertyStr;
                }
            }
            else{
                //case when this element has pre-defined attribute name list
                //but has not instance values
                for (int i=0;i<allAttr.length;i++){
                    // Without instance values the defaults print in the same bold or italic style
                    // that set values would use.
                    if (requiredAttr[i]){
                        propertyStr = propertyStr + "<B><FONT color="+htmlOrange+">"+allAttr[i]+"</FONT></B>: "+attrDefaultValue[i]+"<BR>";
                    }
                    else{
                        propertyStr = propertyStr + "<I><FONT color="+htmlOrange+">"+allAttr[i]+"</FONT></I>: "+attrDefaultValue[i]+"<BR>";
                    }
                }
            }
        }
        //case when nodeObject has no pre-defined attr list: list out all attributes
        else if (namedNodeMap!=null){
            // Without a schema all attributes print in plain orange, in the map's index order.
            for (int i=0;i<namedNodeMap.getLength();i++){
                propertyStr = propertyStr + "<FONT color="+htmlOrange+">"+namedNodeMap.item(i).getNodeName()+"</FONT>: "+namedNodeMap.item(i).getNodeValue()+"<BR>";
            }
        }

        //add node value only in case of hasTextElement==true
        if (hasTextElement){
            propertyStr = propertyStr+"<FONT color="+htmlRed+">VALUE</FONT>: "+getNodeTextValue()+"<BR>";
        }

        return propertyStr;
    }

    /**
     * Linear scan of allAttr, which must be non-null; both callers here run inside the allAttr !=
     * null branch, so that holds.
     */
    public boolean isKnownAttr(String attrName){
        for(int i=0;i<allAttr.length;i++){
            if (allAttr[i].equals(attrName)){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the schema index of a name, or -1 when it is absent; that index lines up with
     * requiredAttr and attrDefaultValue.
     */
    public int indexOfAttrName(String attrName){
        for(int i=0;i<allAttr.length;i++){
            if (allAttr[i].equals(attrName)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Throws ClassCastException when the topmost ancestor is not a Document, for example after the
     * element has been detached from its tree.
     */
    public Document getDocumentFromNodeObject(){
        return (Document)getTopNode(nodeObject);
    }

    /**
     * Recurses once per ancestor, so the stack depth equals the node's depth in the tree; a node
     * with no parent is returned as it is.
     */
    public Node getTopNode(Node node){
        if (node.getParentNode()!=null){
            return getTopNode(node.getParentNode());
        }
        else{
            return node;
        }
    }

    /**
     * Return error messages of create attributes...
     */
    public String createAttr(String attrName,String attrValue){

        //This message is used as return value of this method
        String errorMSG = "";

        Document doc = getDocumentFromNodeObject();
        NamedNodeMap namedNodeMap = nodeObject.getAttributes();

        // An empty return string means success. An existing attribute is left unchanged and
        // reported, and a DOMException from createAttribute (for example for an illegal name) or
        // setNamedItem is returned as its message.
        Node tempNode = namedNodeMap.getNamedItem(attrName);
        if (tempNode==null){
            try{
                Node attrNode = doc.createAttribute(attrName);
                attrNode.setNodeValue(attrValue);
                namedNodeMap.setNamedItem(attrNode);
            }
            catch(DOMException DOMe){
                errorMSG = DOMe.getMessage();
            }
        }
        else{
            errorMSG = "Attribute already exists.";
        }

        return errorMSG;
    }

    /**
     * Return error messages of remove attributes...
     */
    public String removeAttr(String attrName){

        String errorMSG = "";
        getDocumentFromNodeObject();
        NamedNodeMap namedNodeMap = nodeObject.getAttributes();

        try{
            // removeNamedItem throws a DOMException with NOT_FOUND_ERR when no attribute has that
            // name, so removing a missing name returns that message instead of failing; an empty
            // string means success.
            namedNodeMap.removeNamedItem(attrName);
        }
        catch(DOMException DOMe){
            errorMSG = DOMe.getMessage();
        }

        return errorMSG;
    }

    /**
     * Returns the value of nodeObject's child text node if exists.
     * If do not, returns ""(zero-length-string).
     */
    public String getNodeTextValue(){

        // Only the first child of type TEXT_NODE counts. CDATA sections and text inside child
        // elements are skipped, and when the text is split over several text nodes only the first
        // piece is returned.
        NodeList childNodeList = nodeObject.getChildNodes();

        if (childNodeList.getLength()!=0){
            for (int i=0;i<childNodeList.getLength();i++){
                Node childNode = childNodeList.item(i);
                    if (childNode.getNodeType()==Node.TEXT_NODE){
                        return childNode.getNodeValue();
                    }
                }
        }
        return "";
    }

    /**
     * Returns the nodeObject's child text node if exists. 
     */
    public Node getTextNode(){

        // Same scan as getNodeTextValue, but it returns the node itself, or null, rather than its
        // value.
        NodeList childNodeList = nodeObject.getChildNodes();

        if (childNodeList.getLength()!=0){
            for (int i=0;i<childNodeList.getLength();i++){
                Node childNode = childNodeList.item(i);
                    if (childNode.getNodeType()==Node.TEXT_NODE){
                        return childNode;
                    }
                }
        }
        return null;
    }


    /**
     * Always null for a plain element.
     */
    public Wizardlet getWizardlet(){
        return null;
    }
    
    protected void performDeleteElementAction(String message,Component parentComponent, String actionName, JTree jTree,  ActionListener refreshListener){

        // The element is removed only when the user picks Yes; No or closing the dialog leaves the
        // DOM untouched.
        if(JOptionPane.showConfirmDialog(parentComponent,message,"msg",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){

            Node parentNode = nodeObject.getParentNode();
            // After this the element has no parent, so getDocumentFromNodeObject on this object no
            // longer reaches a Document.
            parentNode.removeChild(nodeObject);

            if (refreshListener!=null){
                // Listeners get the command "data modified"; with a null listener the change still
                // happens but nobody is notified.
                refreshListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"data modified"));
            }
         }
    }
}
