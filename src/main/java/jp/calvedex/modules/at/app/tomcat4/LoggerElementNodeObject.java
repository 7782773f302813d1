/*
 * Configures a deletable Logger element node with no text value. It declares seven attributes, of
 * which only className is marked required, and every default is empty.
 */
package jp.calvedex.modules.at.app.tomcat4;

/**
 * Tree node for a Logger element.
 */
public class LoggerElementNodeObject extends DeletableElementNodeObject {
    public LoggerElementNodeObject(String objectName, Object userObject) {
	super(objectName, userObject, false);
	setAllAttr(new String[] { "className", "debug", "directory", "prefix", "suffix", "timestamp", "verbosity", });
	setRequiredAttr(new boolean[] { true, false, false, false, false, false, false, });
	setAttrDefaultValue(new String[] { "", "", "", "", "", "", "", });
    }
}
