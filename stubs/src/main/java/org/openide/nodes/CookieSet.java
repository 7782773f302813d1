/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.nodes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The cookies an object hands out. */
public final class CookieSet {
    private final List<Node.Cookie> cookies = new CopyOnWriteArrayList<>();

    public void add(Node.Cookie cookie) {
        cookies.add(cookie);
    }

    /** The first cookie that is an instance of type, or null. */
    public Node.Cookie getCookie(Class type) {
        for (Node.Cookie cookie : cookies) {
            if (type.isInstance(cookie)) {
                return cookie;
            }
        }
        return null;
    }
}
