/*
 * Capability a node exposes so that DeleteAction can ask it to delete itself.
 */
package com.example.nb.tutorial.chapter_5;

import org.openide.nodes.Node;

public interface DeleteCookie extends Node.Cookie {
    public void delete();
}
