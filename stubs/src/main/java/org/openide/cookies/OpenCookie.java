/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.cookies;

import org.openide.nodes.Node;

/** A cookie for what can be opened. */
public interface OpenCookie extends Node.Cookie {
    void open();
}
