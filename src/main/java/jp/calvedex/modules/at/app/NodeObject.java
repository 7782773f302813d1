package jp.calvedex.modules.at.app;

/**
 * Interface implemented by classes which act as XML node
 * representation objects in the tree viewer.
 */

public interface NodeObject{
}
