/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.windows;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.openide.TopManager;
import org.openide.nodes.Node;

/** The IDE's workspaces and the nodes activated in it. The host starts in workspace "default". */
public class WindowManager {
    private final List<Workspace> workspaces = new ArrayList<>();
    private Workspace current = createWorkspace("default");
    private volatile Node[] activated = new Node[0];
    private final Registry registry = () -> activated.clone();

    /** The workspace of that name, or null if the host made none. */
    public synchronized Workspace findWorkspace(String name) {
        for (Workspace workspace : workspaces) {
            if (workspace.getName().equals(name)) {
                return workspace;
            }
        }
        return null;
    }

    /** Makes a workspace of that name, unless there is one. */
    public synchronized Workspace createWorkspace(String name) {
        Workspace workspace = findWorkspace(name);
        if (workspace == null) {
            workspace = new Workspace(name);
            workspaces.add(workspace);
        }
        return workspace;
    }

    public synchronized Workspace getCurrentWorkspace() {
        return current;
    }

    public Registry getRegistry() {
        return registry;
    }

    public void setActivatedNodes(Node[] nodes) {
        activated = nodes.clone();
    }

    /** Hides the windows of the current workspace and shows those of the given one. */
    void activate(Workspace workspace) {
        synchronized (this) {
            if (workspace != current) {
                for (Window window : current.windows) {
                    window.setVisible(false);
                }
                for (Window window : workspace.windows) {
                    window.setVisible(true);
                }
                current = workspace;
            }
        }
        TopManager.getDefault().setStatusText("Workspace " + workspace.getName() + " is current");
    }

    synchronized void opened(Window window) {
        current.windows.add(window);
    }

    synchronized void closed(Window window) {
        for (Workspace workspace : workspaces) {
            workspace.windows.remove(window);
        }
    }

    /** Where the activated nodes are read; the same as TopComponent.Registry. */
    public interface Registry extends TopComponent.Registry {
    }
}
