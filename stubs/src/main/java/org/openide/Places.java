/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.openide.filesystems.FileChangeAdapter;
import org.openide.filesystems.FileEvent;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/** Where the IDE's well-known things are found. */
public class Places {
    public Nodes nodes() {
        return new Nodes();
    }

    /** The IDE's well-known nodes. */
    public static class Nodes {
        /** A node whose children are the mounted folders. */
        public Node repository() {
            FileObject[] roots = TopManager.getDefault().getRepository().getRoots();
            final Node[] folders = new Node[roots.length];
            for (int i = 0; i < roots.length; i++) {
                folders[i] = folder(roots[i], FileUtil.toFile(roots[i]).getPath());
            }
            Node repository = new Node(new Children() {
                public Node[] getNodes() {
                    return folders;
                }
            });
            repository.setName("Repository");
            return repository;
        }
    }

    private static Node folder(FileObject fo, String name) {
        Node folder = new Node(new FolderChildren(fo));
        folder.setName(name);
        return folder;
    }

    /** A folder's subfolders and the nodes of its data objects; they follow the folder's changes. */
    private static final class FolderChildren extends Children {
        private final FileObject folder;
        private final Map<FileObject, Node> subfolders = new HashMap<>();
        private Node[] nodes;
        private boolean listening;

        FolderChildren(FileObject folder) {
            this.folder = folder;
        }

        public synchronized Node[] getNodes() {
            if (nodes == null) {
                if (!listening) {
                    listening = true;
                    folder.addFileChangeListener(new FileChangeAdapter() {
                        public void fileFolderCreated(FileEvent fe) {
                            changed();
                        }

                        public void fileDataCreated(FileEvent fe) {
                            changed();
                        }

                        public void fileDeleted(FileEvent fe) {
                            changed();
                        }
                    });
                }
                Set<Node> list = new LinkedHashSet<>();
                for (FileObject fo : folder.getChildren()) {
                    try {
                        list.add(fo.isFolder() ? subfolders.computeIfAbsent(fo, f -> folder(f, f.getNameExt())) : DataObject.find(fo).getNodeDelegate());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                nodes = list.toArray(new Node[0]);
            }
            return nodes;
        }

        private void changed() {
            SwingUtilities.invokeLater(() -> {
                synchronized (this) {
                    nodes = null;
                }
                fireChange();
            });
        }
    }
}
