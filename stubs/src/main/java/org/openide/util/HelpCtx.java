/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.util;

/** Help context of an action; the modules only ever give the default one. */
public final class HelpCtx {
    public static final HelpCtx DEFAULT_HELP = new HelpCtx();

    private HelpCtx() {
    }
}
