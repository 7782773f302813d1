/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.windows;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.openide.TopManager;

/** A named set of windows; only the current workspace's windows are shown. */
public class Workspace {
    private final String name;
    final List<Window> windows = new ArrayList<>();

    Workspace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Makes this the current workspace. */
    public void activate() {
        TopManager.getDefault().getWindowManager().activate(this);
    }
}
