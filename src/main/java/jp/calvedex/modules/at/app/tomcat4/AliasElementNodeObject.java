package jp.calvedex.modules.at.app.tomcat4;

/**
 * Tree node for an Alias element: a host name as its text value, no attributes.
 */
public class AliasElementNodeObject extends DeletableElementNodeObject {
    public AliasElementNodeObject(String objectName, Object userObject) {
	super(objectName, userObject, true);
	setAllAttr(new String[0]);
	setRequiredAttr(new boolean[0]);
	setAttrDefaultValue(new String[0]);
    }
}
