/*
 * Empty marker interface; it declares no methods at all.
 */
package jp.calvedex.modules.sketcher.ide;

public interface DatabaseDataObjectInterface {
}
