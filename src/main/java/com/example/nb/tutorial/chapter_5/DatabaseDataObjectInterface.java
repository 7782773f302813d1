package com.example.nb.tutorial.chapter_5;

/**
 * Marker interface with no members, so implementors provide nothing.
 */
public interface DatabaseDataObjectInterface {
}
