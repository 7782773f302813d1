package jp.calvedex.modules.sketcher.ide;

import jp.calvedex.modules.db.app.MainInternalFrame;

/**
 * The internal frame a DemoWindow holds: the calvedex PostgreSQL explorer.
 */
public class DatabaseBrowse extends MainInternalFrame {
}
