package jp.calvedex.modules.at.app;

/**
 * Base of the tree's node objects: a name shown as the tree label and the object it stands for.
 */

public abstract class AbstractNodeObject implements NodeObject{

    protected String objectName;
    protected Object userObject;

    public Object getUserObject(){
        return userObject;
    }

    public String toString(){
        return objectName;
    }
}
