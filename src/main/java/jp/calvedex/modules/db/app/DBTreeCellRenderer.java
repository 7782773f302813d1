package jp.calvedex.modules.db.app;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * データベースツリーのセルレンダラ。ノードは toString() の名前で表示される。
 */
public class DBTreeCellRenderer extends DefaultTreeCellRenderer {
}
