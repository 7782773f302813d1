package jp.calvedex.modules.at.app.dialogs;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Option pane with one labelled field per attribute (and one for the text value). OK writes the
 * fields back to the element and fires "data modified"; Cancel changes nothing.
 */
public class GenericPropertyPane extends JOptionPane{

    protected Node nodeObject;
    protected Document doc;
    protected ActionListener refreshListener;
    protected Node textNode;

    protected JPanel fieldPanel = new JPanel(new GridLayout(0,2,4,4));
    /**
     * Parallel vectors: fields.elementAt(i) holds the value of the attribute named names.elementAt(i).
     */
    protected Vector names = new Vector();
    protected Vector fields = new Vector();
    protected JTextField textValueField;

    /**
     * textNode is the element's first text child, or null when it has none.
     */
    public GenericPropertyPane(Node nodeObject,Document doc,boolean hasTextElement,ActionListener refreshListener,String title,Node textNode){
        super(null,PLAIN_MESSAGE,OK_CANCEL_OPTION);
        this.nodeObject = nodeObject;
        this.doc = doc;
        this.refreshListener = refreshListener;
        this.textNode = textNode;

        fieldPanel.setBorder(BorderFactory.createTitledBorder(title));
        setMessage(fieldPanel);

        addPropertyChangeListener(VALUE_PROPERTY,new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt){
                //only OK applies; Cancel and closing the dialog leave the element as it is
                if (Integer.valueOf(OK_OPTION).equals(evt.getNewValue())){
                    applyChanges();
                }
            }
        });
    }

    /**
     * kind: 1 for a required attribute (bold label), 0 for an optional one, 2 for one that is
     * not predefined (gray label).
     */
    public void add(String attrName,String attrValue,int kind){
        JLabel label = new JLabel(attrName);
        label.setFont(label.getFont().deriveFont(kind==1 ? Font.BOLD : Font.PLAIN));
        if (kind==2){
            label.setForeground(Color.gray);
        }
        JTextField field = new JTextField(attrValue,20);
        fieldPanel.add(label);
        fieldPanel.add(field);
        names.addElement(attrName);
        fields.addElement(field);
    }

    public void add(String attrName,String attrValue){
        add(attrName,attrValue,0);
    }

    public void addTextValue(String textValue){
        textValueField = new JTextField(textValue,20);
        fieldPanel.add(new JLabel("VALUE"));
        fieldPanel.add(textValueField);
    }

    protected String getFieldText(int index){
        return ((JTextField)fields.elementAt(index)).getText();
    }

    protected void applyChanges(){
        Element element = (Element)nodeObject;
        for (int i=0;i<names.size();i++){
            String attrName = (String)names.elementAt(i);
            //an attribute that is not set and left empty stays unset
            if (element.hasAttribute(attrName) || !getFieldText(i).equals("")){
                element.setAttribute(attrName,getFieldText(i));
            }
        }

        if (textValueField!=null){
            if (textNode!=null){
                textNode.setNodeValue(textValueField.getText());
            }
            else if (!textValueField.getText().equals("")){
                nodeObject.appendChild(doc.createTextNode(textValueField.getText()));
            }
        }
        showResult("");
    }

    /**
     * "" means the change was made and fires "data modified"; anything else is shown as an
     * error message.
     */
    protected void showResult(String errorMSG){
        if (errorMSG.equals("")){
            refreshListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"data modified"));
        }
        else{
            JOptionPane.showMessageDialog(this,errorMSG);
        }
    }
}
