/*
 * Loads a Tomcat server.xml with the Xerces parser, shows the parsed DOM as a Swing tree and
 * writes the DOM back to disk. fileURL and doc are the shared state: readFromFile() fills doc from
 * fileURL, buildTree() turns doc into a fresh serverNode through processNode(), and writeToFile()
 * serializes doc back to fileURL. Reading must therefore come before building, and DOM edits reach
 * the file only through writeToFile(). The popup and property methods take the node object stored
 * in the selected tree node and hand the request to it according to its concrete class.
 */
package jp.calvedex.modules.at.app.tomcat4;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import jp.calvedex.modules.at.app.ElementNodeObject;
import jp.calvedex.modules.at.app.NodeObject;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ServerXMLObject {
    private static final String defaultDirectory = "/var/tomcat4/conf/";

    private static final String defaultFile = "server.xml";

    private static final String defaultActionList_default = "no action";

    /**
     * Returned by both action list methods for any object that is not an element node object,
     * including null.
     */
    private static final String[] defaultActionList = { defaultActionList_default, };

    /**
     * Root of the displayed tree, wrapping the document element; it stays null until a parse
     * succeeds, so getRootNode() can return null.
     */
    private DefaultMutableTreeNode serverNode;

    private String fileURL;

    /**
     * Set only after a successful parse, so a failed reread keeps the previous document and a
     * failed first read leaves it null.
     */
    private Document doc;

    private ActionListener refreshListener;

    public ServerXMLObject(ActionListener refreshListener) {
	this(defaultDirectory + defaultFile, refreshListener);
    }

    /**
     * Reads before building because buildTree() works from doc; if parsing fails here, buildTree()
     * returns early and getRootNode() gives null.
     */
    public ServerXMLObject(String fileURL, ActionListener refreshListener) {
	this.fileURL = fileURL;
	this.refreshListener = refreshListener;
	this.readFromFile();
	this.buildTree();
    }

    public String getFileURL() {
	return fileURL;
    }

    /**
     * Only the path changes: doc and the tree stay as they are until refreshTreeFromFile() is
     * called, while writeToFile() already targets the new path.
     */
    public void setFileURL(String fileURL) {
	this.fileURL = fileURL;
    }

    /**
     * processNode() adds one child for the document element to a throwaway parent. That child
     * becomes serverNode, and removeAllChildren() detaches it so it has no parent. A null doc
     * leaves serverNode unchanged.
     */
    public void buildTree() {
	DefaultMutableTreeNode tempServerNode = new DefaultMutableTreeNode(defaultFile);
	if (doc == null) {
	    return;
	}
	((DocumentImpl) doc).createNodeIterator(doc.getDocumentElement(), org.w3c.dom.traversal.NodeFilter.SHOW_ELEMENT, null, true);
	Node root = doc.getDocumentElement();
	this.processNode(root, tempServerNode);
	serverNode = (DefaultMutableTreeNode) tempServerNode.getFirstChild();
	tempServerNode.removeAllChildren();
	tempServerNode = null;
    }

    /**
     * Rebuilds from the DOM in memory without touching the disk, so every tree node and node
     * object is created anew and callers must fetch getRootNode() again to see the new tree.
     */
    public void refreshInMemoryTree() {
	this.buildTree();
    }

    /**
     * If the read fails the old doc is kept, so the tree is rebuilt from the previous contents.
     */
    public void refreshTreeFromFile() {
	this.readFromFile();
	this.buildTree();
    }

    public DefaultMutableTreeNode getRootNode() {
	return serverNode;
    }

    /**
     * Appends one tree node for node under treeNode and recurses into its children below that new
     * node, so the tree follows DOM nesting; node must not be null because its type is read on the
     * first line.
     */
    public void processNode(Node node, DefaultMutableTreeNode treeNode) {
	String type = getTypeName(node.getNodeType());
	DefaultMutableTreeNode nodeTreeNode = null;
	if (node == null) {
	    return;
	}
	// Text and Comment nodes get no tree node: the whitespace text between <Server> and a nested
	// <Service> adds nothing, and any children they had would attach to treeNode directly.
	if (type.equals("Text") || type.equals("Comment")) {
	    // walk further down tree
	    if (!node.hasChildNodes()) {
		return;
	    }
	    NodeList children = node.getChildNodes();
	    for (int i = 0; i < children.getLength(); i++) {
		Node child = children.item(i);
		processNode(child, treeNode);
	    }
	    return;
	}
	// cast to a specific ServerElementNodeObject ... if not a ElementNodeObject
	if (type.equals("Element")) {
	    NamedNodeMap attrSet = node.getAttributes();
	    String labelName = node.getNodeName();
	    // Known Tomcat element names get their own node object class, which supplies that
	    // element's menu actions and property display; elements named name or value use the
	    // ElementNodeObject constructor with an extra true flag.
	    if (labelName.equals("Server")) {
		nodeTreeNode = new DefaultMutableTreeNode(new ServerElementNodeObject(labelName, node));
	    } else if (labelName.equals("Engine")) {
		nodeTreeNode = new DefaultMutableTreeNode(new EngineElementNodeObject(labelName, node));
	    } else if (labelName.equals("Host")) {
		nodeTreeNode = new DefaultMutableTreeNode(new HostElementNodeObject(labelName, node));
	    } else if (labelName.equals("Context")) {
		nodeTreeNode = new DefaultMutableTreeNode(new ContextElementNodeObject(labelName, node));
	    } else if (labelName.equals("Alias")) {
		nodeTreeNode = new DefaultMutableTreeNode(new AliasElementNodeObject(labelName, node));
	    } else if (labelName.equals("Valve")) {
		nodeTreeNode = new DefaultMutableTreeNode(new ValveElementNodeObject(labelName, node));
	    } else if (labelName.equals("Logger")) {
		nodeTreeNode = new DefaultMutableTreeNode(new LoggerElementNodeObject(labelName, node));
	    } else if (labelName.equals("name") || labelName.equals("value") || labelName.equals("Alias")) {
		nodeTreeNode = new DefaultMutableTreeNode(new ElementNodeObject(labelName, node, true));
	    } else {
		// is an element...but not found explicitly...check for name
		if (attrSet != null) {
		    Node namedItem = attrSet.getNamedItem("name");
		    if (namedItem != null) {
			labelName = labelName + ": " + namedItem.getNodeValue();
		    } else {
			namedItem = attrSet.getNamedItem("className");
			if (namedItem != null) {
			    labelName = labelName + ": " + namedItem.getNodeValue();
			}
		    }
		}
		nodeTreeNode = new DefaultMutableTreeNode(new ElementNodeObject(labelName, node));
	    }
	} else {
	    // Remaining node types, such as CDATA sections or processing instructions, are wrapped as
	    // the raw DOM Node, so the popup and property methods fall back to their defaults for
	    // them.
	    nodeTreeNode = new DefaultMutableTreeNode(node);
	}
	treeNode.add(nodeTreeNode);

	// walk further down tree
	if (!node.hasChildNodes()) {
	    return;
	}
	NodeList children = node.getChildNodes();
	for (int i = 0; i < children.getLength(); i++) {
	    Node child = children.item(i);
	    processNode(child, nodeTreeNode);
	}
    }

    /**
     * processNode() decides by comparing these strings, so renaming "Element", "Text" or "Comment"
     * would change how nodes are classified; unknown codes become "Unknown Type" and end up
     * wrapped raw.
     */
    public static String getTypeName(int type) {
	switch (type) {
	case Node.ELEMENT_NODE:
	    return "Element";
	case Node.ATTRIBUTE_NODE:
	    return "Attribute";
	case Node.TEXT_NODE:
	    return "Text";
	case Node.CDATA_SECTION_NODE:
	    return "CDATA Section";
	case Node.ENTITY_REFERENCE_NODE:
	    return "Entity Reference";
	case Node.ENTITY_NODE:
	    return "Entity";
	case Node.PROCESSING_INSTRUCTION_NODE:
	    return "Processing Instruction";
	case Node.COMMENT_NODE:
	    return "Comment";
	case Node.DOCUMENT_NODE:
	    return "Document";
	case Node.DOCUMENT_TYPE_NODE:
	    return "Document Type Declaration";
	case Node.DOCUMENT_FRAGMENT_NODE:
	    return "Document Fragment";
	case Node.NOTATION_NODE:
	    return "Notation";
	default:
	    return "Unknown Type";
	}
    }

    /**
     * Returns 0 on success and 1 when parsing or I/O fails, after printing the exception to
     * standard error; other runtime exceptions are not caught.
     */
    public int readFromFile() {
	// use Xerces DOM implementation
	int returnval = 0;
	// Parse the document
	DOMParser parser = new DOMParser();
	try {
	    // do not resolve external entities
	    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    parser.parse(fileURL);
	    doc = parser.getDocument();
	} catch (SAXException se) {
	    System.err.println(se);
	    returnval = 1;
	} catch (IOException exp) {
	    System.err.println(exp);
	    returnval = 1;
	}
	return returnval;
    }

    /**
     * The current file is moved aside to a "~" backup before anything is written, so the previous
     * contents survive a failed write. 1 is returned when the rename fails, so nothing is written,
     * or when an IOException occurs while writing.
     */
    public int writeToFile() {
	int returnval = 0;
	// The output is written in ISO-8859-1, with indentation turned on by the third OutputFormat
	// argument.
	String fileEncoding = "iso-8859-1";

	OutputFormat format = new OutputFormat(doc, fileEncoding, true);
	File fromFile = new File(fileURL);
	// The backup sits next to the file with a tilde appended, so server.xml becomes server.xml~;
	// File.renameTo depends on the platform, and an existing backup can make it fail on some
	// systems.
	File toFile = new File(fileURL + "~");

	boolean isRenamed = fromFile.renameTo(toFile);
	// only write to file if the rename was successful...
	if (isRenamed) {
	    // Opening the stream truncates the file, so an error during serialization leaves a partial
	    // file while the backup holds the previous contents; try-with-resources closes the stream
	    // in either case.
	    try (FileOutputStream out = new FileOutputStream(fileURL)) {
		XMLSerializer serial = new XMLSerializer(out, format);
		serial.serialize(doc);
		out.flush();
	    } catch (IOException exp) {
		System.err.println(exp);
		returnval = 1;
	    }
	} else {
	    returnval = 1;
	}
	return returnval;
    }

    // returns the single node action list
    public String[] getPopupMenuNodeActionList(NodeObject nodeObject) {
	// The specific classes are tested before ElementNodeObject because at least
	// ValveElementNodeObject extends it, and testing the base first would catch it; a null
	// nodeObject fails every instanceof test and gets defaultActionList.
	String[] actionList;
	if (nodeObject instanceof ServerElementNodeObject) {
	    actionList = ((ServerElementNodeObject) nodeObject).getNodeActionList();
	} else if (nodeObject instanceof EngineElementNodeObject) {
	    actionList = ((EngineElementNodeObject) nodeObject).getNodeActionList();
	} else if (nodeObject instanceof HostElementNodeObject) {
	    actionList = ((HostElementNodeObject) nodeObject).getNodeActionList();
	} else if (nodeObject instanceof ContextElementNodeObject) {
	    actionList = ((ContextElementNodeObject) nodeObject).getNodeActionList();
	} else if (nodeObject instanceof AliasElementNodeObject) {
	    actionList = ((AliasElementNodeObject) nodeObject).getNodeActionList();
	} else if (nodeObject instanceof ValveElementNodeObject) {
	    actionList = ((ValveElementNodeObject) nodeObject).getNodeActionList();
	} else if (nodeObject instanceof LoggerElementNodeObject) {
	    actionList = ((LoggerElementNodeObject) nodeObject).getNodeActionList();
	} else if (nodeObject instanceof WithTextElementNodeObject) {
	    actionList = ((WithTextElementNodeObject) nodeObject).getNodeActionList();
	} else if (nodeObject instanceof ElementNodeObject) {
	    actionList = ((ElementNodeObject) nodeObject).getNodeActionList();
	} else {
	    actionList = defaultActionList;
	}
	return actionList;
    }

    // prints the selected node's properties in HTML
    // react to what kind of node it is and from there choose the right kind of
    // display
    public String getNodePropertyInHTML(java.awt.Component parentComponent, JTree jTree1) {
	// Only the first selected node decides the result; "" is returned when nothing is selected or
	// when its user object is none of the element node object classes.
	int associatedCount = jTree1.getSelectionCount();

	if (associatedCount == 0) {
	    // "You must select a node"
	} else {
	    // we have had entries selected...get rows...
	    TreePath[] paths = jTree1.getSelectionPaths();

	    // handle multiple entries...
	    Object[] userObjects = new Object[associatedCount];
	    for (int c = 0; c < associatedCount; c++) {
		// Each selection path must end in a DefaultMutableTreeNode, as the trees built by
		// buildTree() do, or this cast fails.
		DefaultMutableTreeNode temp = (DefaultMutableTreeNode) paths[c].getLastPathComponent();
		userObjects[c] = temp.getUserObject();
	    }

	    // handle first item
	    if (userObjects[0] instanceof ServerElementNodeObject) {
		return ((ServerElementNodeObject) userObjects[0]).getPropertyHTML();
	    } else if (userObjects[0] instanceof EngineElementNodeObject) {
		return ((EngineElementNodeObject) userObjects[0]).getPropertyHTML();
	    } else if (userObjects[0] instanceof HostElementNodeObject) {
		return ((HostElementNodeObject) userObjects[0]).getPropertyHTML();
	    } else if (userObjects[0] instanceof ContextElementNodeObject) {
		return ((ContextElementNodeObject) userObjects[0]).getPropertyHTML();
	    } else if (userObjects[0] instanceof AliasElementNodeObject) {
		return ((AliasElementNodeObject) userObjects[0]).getPropertyHTML();
	    } else if (userObjects[0] instanceof ValveElementNodeObject) {
		return ((ValveElementNodeObject) userObjects[0]).getPropertyHTML();
	    } else if (userObjects[0] instanceof LoggerElementNodeObject) {
		return ((LoggerElementNodeObject) userObjects[0]).getPropertyHTML();
	    } else if (userObjects[0] instanceof WithTextElementNodeObject) {
		return ((WithTextElementNodeObject) userObjects[0]).getPropertyHTML();
	    } else if (userObjects[0] instanceof ElementNodeObject) {
		return ((ElementNodeObject) userObjects[0]).getPropertyHTML();
	    }
	} // end else...made some node selections
	return "";
    }

    /**
     * Only the first selected node's type is consulted, and an action runs only when exactly one
     * node is selected. menuComponent must sit inside a popup menu, because
     * getParentFromPopupComponent() casts its top ancestor to JPopupMenu.
     */
    public void performAction(java.awt.Component menuComponent, java.lang.String actionName, JTree jTree1,
	    ActionListener refreshListener) {
	int associatedCount = jTree1.getSelectionCount();
	if (associatedCount == 0) {
	    // "You must select a node"
	    Component parent = getParentFromPopupComponent(menuComponent);
	    // With nothing selected, a modal information dialog titled "test" shows the parent
	    // component's class name, and show() blocks until it is closed.
	    JDialog dialog = new JOptionPane(parent.getClass().toString(), JOptionPane.INFORMATION_MESSAGE)
		    .createDialog(parent, "test");
	    dialog.show();
	} else {
	    // we have had entries selected...get rows...
	    TreePath[] paths = jTree1.getSelectionPaths();

	    // handle multiple entries...
	    Object[] userObjects = new Object[associatedCount];
	    // userObjects has one entry per selected path, so the length checks below count
	    // selections; with two or more nodes selected no branch runs an action.
	    for (int c = 0; c < associatedCount; c++) {
		DefaultMutableTreeNode temp = (DefaultMutableTreeNode) paths[c].getLastPathComponent();
		userObjects[c] = temp.getUserObject();
	    }

	    // handle first item
	    if (userObjects[0] instanceof ServerElementNodeObject) {
		if (userObjects.length == 1) {
		    // single node actions
		    ((ServerElementNodeObject) userObjects[0]).performSingleNodeAction(
			    getParentFromPopupComponent(menuComponent), actionName, jTree1, refreshListener);
		} else {
		    // multiple node actions
		}
	    } else if (userObjects[0] instanceof EngineElementNodeObject) {
		if (userObjects.length == 1) {
		    // single node actions
		    ((EngineElementNodeObject) userObjects[0]).performSingleNodeAction(
			    getParentFromPopupComponent(menuComponent), actionName, jTree1, refreshListener);
		} else {
		    // multiple node actions
		}
	    } else if (userObjects[0] instanceof HostElementNodeObject) {
		if (userObjects.length == 1) {
		    // single node actions
		    ((HostElementNodeObject) userObjects[0]).performSingleNodeAction(
			    getParentFromPopupComponent(menuComponent), actionName, jTree1, refreshListener);
		} else {
		    // multiple node actions
		}
	    } else if (userObjects[0] instanceof ContextElementNodeObject) {
		if (userObjects.length == 1) {
		    // single node actions
		    ((ContextElementNodeObject) userObjects[0]).performSingleNodeAction(
			    getParentFromPopupComponent(menuComponent), actionName, jTree1, refreshListener);
		} else {
		    // multiple node actions
		}
	    } else if (userObjects[0] instanceof AliasElementNodeObject) {
		if (userObjects.length == 1) {
		    // single node actions
		    ((AliasElementNodeObject) userObjects[0]).performSingleNodeAction(
			    getParentFromPopupComponent(menuComponent), actionName, jTree1, refreshListener);
		} else {
		    // multiple node actions
		}
	    } else if (userObjects[0] instanceof ValveElementNodeObject) {
		if (userObjects.length == 1) {
		    // single node actions
		    ((ValveElementNodeObject) userObjects[0]).performSingleNodeAction(
			    getParentFromPopupComponent(menuComponent), actionName, jTree1, refreshListener);
		} else {
		    // multiple node actions
		}
	    } else if (userObjects[0] instanceof LoggerElementNodeObject) {
		if (userObjects.length == 1) {
		    // single node actions
		    ((LoggerElementNodeObject) userObjects[0]).performSingleNodeAction(
			    getParentFromPopupComponent(menuComponent), actionName, jTree1, refreshListener);
		} else {
		    // multiple node actions
		}
	    } else if (userObjects[0] instanceof WithTextElementNodeObject) {
		if (userObjects.length == 1) {
		    // single node actions
		    ((WithTextElementNodeObject) userObjects[0]).performSingleNodeAction(
			    getParentFromPopupComponent(menuComponent), actionName, jTree1, refreshListener);
		} else {
		    // multiple node actions
		}
	    } else if (userObjects[0] instanceof ElementNodeObject) {
		if (userObjects.length == 1) {
		    // single node actions
		    ((ElementNodeObject) userObjects[0]).performSingleNodeAction(
			    getParentFromPopupComponent(menuComponent), actionName, jTree1, refreshListener);
		} else {
		    // multiple node actions
		}
	    } else {
		// got down here...default to this....either single or not
		// as a result, cannot call multi-node action
		if (userObjects.length == 1) {
		    // single node actions
		} else {
		    // multiple node actions
		}
	    }
	}
    }

    // returns the multiple node action list
    public String[] getPopupMenuMultipleNodeActionList(NodeObject nodeObject) {
	// Only ServerElementNodeObject is tested ahead of ElementNodeObject; every other element
	// subclass, Valve included, goes through the ElementNodeObject branch, and anything else,
	// including null, gets defaultActionList.
	String[] actionList;
	if (nodeObject instanceof ServerElementNodeObject) {
	    actionList = ((ServerElementNodeObject) nodeObject).getMultipleNodeActionList();
	} else if (nodeObject instanceof ElementNodeObject) {
	    actionList = ((ElementNodeObject) nodeObject).getMultipleNodeActionList();
	} else {
	    actionList = defaultActionList;
	}
	return actionList;
    }

    // walks up to the popup menu, then from its invoker up to the top-level
    // component
    public Component getParentFromPopupComponent(Component comp) {
	// The first loop climbs to the topmost ancestor of the menu item, which the cast below
	// requires to be a JPopupMenu or a ClassCastException is thrown. The second loop climbs from
	// the component the popup was invoked on up to its top-level container, such as from the JTree
	// to its window.
	Component tester = comp;
	while (tester.getParent() != null) {
	    tester = tester.getParent();
	}
	// tester is a JPopupMenu...continue from its invoker
	JPopupMenu tempMenu = (JPopupMenu) tester;
	tester = tempMenu.getInvoker();
	// now go tracking again...
	while (tester.getParent() != null) {
	    tester = tester.getParent();
	}
	return tester;
    }
}
