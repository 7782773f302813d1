/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.nodes;

import java.beans.FeatureDescriptor;
import java.util.ArrayList;
import java.util.List;

/** The property sets of a node. */
public final class Sheet {
    public static final String PROPERTIES = "properties";

    private final List<Set> sets = new ArrayList<>();

    /** A sheet holding one empty set named PROPERTIES. */
    public static Sheet createDefault() {
        Set properties = new Set();
        properties.setName(PROPERTIES);
        properties.setDisplayName("Properties");
        Sheet sheet = new Sheet();
        sheet.put(properties);
        return sheet;
    }

    public synchronized Set get(String name) {
        for (Set set : sets) {
            if (set.getName().equals(name)) {
                return set;
            }
        }
        return null;
    }

    /** Adds the set, in place of one of the same name. */
    public synchronized void put(Set set) {
        sets.remove(get(set.getName()));
        sets.add(set);
    }

    public synchronized Set[] toArray() {
        return sets.toArray(new Set[0]);
    }

    /** A named group of properties. */
    public static final class Set extends FeatureDescriptor {
        private final List<Node.Property> properties = new ArrayList<>();

        /** Adds the property, in place of one of the same name. */
        public synchronized void put(Node.Property property) {
            properties.removeIf(p -> p.getName().equals(property.getName()));
            properties.add(property);
        }

        public synchronized Node.Property[] getProperties() {
            return properties.toArray(new Node.Property[0]);
        }
    }
}
