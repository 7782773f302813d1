package jp.calvedex.modules.sketcher.app;

import jp.calvedex.modules.sketcher.ide.DemoWindow;

/**
 * The sketcher's window, which ExplorerAction opens: a DemoWindow holding the database browser.
 */
public class Sketcher extends DemoWindow {
}
