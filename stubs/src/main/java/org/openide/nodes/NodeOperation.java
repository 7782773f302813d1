/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.nodes;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.openide.TopManager;
import org.openide.util.actions.SystemAction;
import org.openide.windows.TopComponent;

/** Shows nodes to the user. */
public class NodeOperation {
    /**
     * Opens an explorer window on the node's tree. Selected nodes become the activated nodes, and
     * a right click offers the node's actions.
     */
    public void explore(Node node) {
        NodeTreeModel model = new NodeTreeModel(node);
        final JTree tree = new JTree(model) {
            // Rows show only the node's display name and no node icon, unlike the NetBeans
            // explorer, which draws each node's icon beside its name.
            public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focus) {
                return ((Node) value).getDisplayName();
            }
        };
        tree.addTreeExpansionListener(model);
        tree.addTreeSelectionListener(e -> {
            TreePath[] paths = tree.getSelectionPaths();
            Node[] nodes = new Node[paths == null ? 0 : paths.length];
            for (int i = 0; i < nodes.length; i++) {
                nodes[i] = (Node) paths[i].getLastPathComponent();
            }
            TopManager.getDefault().getWindowManager().setActivatedNodes(nodes);
        });
        tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            private void popup(MouseEvent e) {
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (!e.isPopupTrigger() || path == null) {
                    return;
                }
                if (!tree.isPathSelected(path)) {
                    tree.setSelectionPath(path);
                }
                JPopupMenu menu = new JPopupMenu();
                for (SystemAction action : ((Node) path.getLastPathComponent()).getActions()) {
                    if (action == null) {
                        menu.addSeparator();
                    } else {
                        menu.add(action.createMenuItem());
                    }
                }
                if (menu.getComponentCount() > 0) {
                    menu.show(tree, e.getX(), e.getY());
                }
            }
        });
        TopComponent window = new TopComponent();
        window.setName("Explorer: " + node.getDisplayName());
        window.add(new JScrollPane(tree));
        window.open();
        tree.expandRow(0);
    }

    /** The tree of a node; an expanded node's tree is redrawn when its children change. */
    private static final class NodeTreeModel implements TreeModel, TreeExpansionListener {
        private final Node root;
        private final List<TreeModelListener> listeners = new CopyOnWriteArrayList<>();
        private final Set<Node> watched = new HashSet<>();

        NodeTreeModel(Node root) {
            this.root = root;
        }

        public Object getRoot() {
            return root;
        }

        public Object getChild(Object parent, int index) {
            return ((Node) parent).getChildren().getNodes()[index];
        }

        public int getChildCount(Object parent) {
            return ((Node) parent).getChildren().getNodes().length;
        }

        public boolean isLeaf(Object node) {
            return ((Node) node).getChildren() == Children.LEAF;
        }

        public int getIndexOfChild(Object parent, Object child) {
            return Arrays.asList(((Node) parent).getChildren().getNodes()).indexOf(child);
        }

        public void valueForPathChanged(TreePath path, Object newValue) {
        }

        public void addTreeModelListener(TreeModelListener l) {
            listeners.add(l);
        }

        public void removeTreeModelListener(TreeModelListener l) {
            listeners.remove(l);
        }

        public void treeExpanded(TreeExpansionEvent event) {
            final TreePath path = event.getPath();
            Node node = (Node) path.getLastPathComponent();
            if (watched.add(node)) {
                node.getChildren().addChangeListener(e -> {
                    TreeModelEvent changed = new TreeModelEvent(this, path);
                    for (TreeModelListener l : listeners) {
                        l.treeStructureChanged(changed);
                    }
                });
            }
        }

        public void treeCollapsed(TreeExpansionEvent event) {
        }
    }
}
