/*
 * Configures a deletable Engine element node without a text value. It declares five attributes, of
 * which name and defaultHost are marked required, and every default is empty.
 */
package jp.calvedex.modules.at.app.tomcat4;

/**
 * Tree node for an Engine element.
 */
public class EngineElementNodeObject extends DeletableElementNodeObject {
    public EngineElementNodeObject(String objectName, Object userObject) {
	super(objectName, userObject, false);
	setAllAttr(new String[] { "name", "defaultHost", "className", "debug", "jvmRoute", });
	setRequiredAttr(new boolean[] { true, true, false, false, false, });
	setAttrDefaultValue(new String[] { "", "", "", "", "", });
    }
}
