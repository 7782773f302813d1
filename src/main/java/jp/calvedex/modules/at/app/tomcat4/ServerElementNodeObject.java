package jp.calvedex.modules.at.app.tomcat4;

import jp.calvedex.modules.at.app.ElementNodeObject;

/**
 * Tree node for the Server element, the document's root; it has no delete action.
 */
public class ServerElementNodeObject extends ElementNodeObject {
    public ServerElementNodeObject(String objectName, Object userObject) {
	super(objectName, userObject);
	setAllAttr(new String[] { "port", "shutdown", "className", "debug", });
	setRequiredAttr(new boolean[] { true, true, false, false, });
	setAttrDefaultValue(new String[] { "", "", "", "", });
    }
}
