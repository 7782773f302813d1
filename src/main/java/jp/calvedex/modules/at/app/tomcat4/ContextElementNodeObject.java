/*
 * Configures a deletable Context element node with no text value. It declares twelve attributes,
 * of which only path and docBase are marked required, and every default is empty.
 */
package jp.calvedex.modules.at.app.tomcat4;

/**
 * Tree node for a Context element.
 */
public class ContextElementNodeObject extends DeletableElementNodeObject {
    public ContextElementNodeObject(String objectName, Object userObject) {
	super(objectName, userObject, false);
	setAllAttr(new String[] { "path", "docBase", "className", "cookies", "crossContext", "debug", "override",
		"privileged", "reloadable", "useNaming", "workDir", "wrapperClass", });
	setRequiredAttr(new boolean[] { true, true, false, false, false, false, false, false, false, false, false,
		false, });
	setAttrDefaultValue(new String[] { "", "", "", "", "", "", "", "", "", "", "", "", });
    }
}
