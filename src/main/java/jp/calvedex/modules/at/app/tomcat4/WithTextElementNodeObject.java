package jp.calvedex.modules.at.app.tomcat4;

import jp.calvedex.modules.at.app.ElementNodeObject;

/**
 * Tree node for an element that holds a text value.
 */
public class WithTextElementNodeObject extends ElementNodeObject {
    public WithTextElementNodeObject(String objectName, Object userObject) {
	super(objectName, userObject, true);
    }
}
