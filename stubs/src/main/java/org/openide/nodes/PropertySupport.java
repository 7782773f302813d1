/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.nodes;

/** Ready-made kinds of node properties. */
public final class PropertySupport {
    private PropertySupport() {
    }

    /** A property that can be read and not set. */
    public abstract static class ReadOnly extends Node.Property {
        public ReadOnly(String name, Class type, String displayName, String shortDescription) {
            super(type);
            setName(name);
            setDisplayName(displayName);
            setShortDescription(shortDescription);
        }
    }
}
