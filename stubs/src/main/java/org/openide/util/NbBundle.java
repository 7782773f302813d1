/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.util;

import java.util.Locale;
import java.util.ResourceBundle;

/** Reads the Bundle.properties that sits in the package of a class. */
public final class NbBundle {
    private NbBundle() {
    }

    public static ResourceBundle getBundle(Class type) {
        String pkg = type.getPackageName();
        return ResourceBundle.getBundle(pkg.isEmpty() ? "Bundle" : pkg + ".Bundle", Locale.getDefault(), type.getClassLoader());
    }

    public static String getMessage(Class type, String key) {
        return getBundle(type).getString(key);
    }
}
