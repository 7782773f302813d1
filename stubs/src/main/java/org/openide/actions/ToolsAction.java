/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.actions;

/** Named in the modules' menus; not part of this host. */
public class ToolsAction extends PlaceholderAction {
    public String getName() {
        return "Tools";
    }
}
