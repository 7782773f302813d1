/*
 * Capability a node exposes so that DuplicateAction can ask it to duplicate itself.
 */
package com.example.nb.tutorial.chapter_5;

import org.openide.nodes.Node;

public interface DuplicateCookie extends Node.Cookie {
    public void duplicate();
}
