/*
 * Context action labeled Delete, enabled only while every activated node offers a DeleteCookie; it
 * then calls delete on each node's cookie.
 */
package jp.calvedex.modules.sketcher.ide;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.RequestProcessor;
import org.openide.util.actions.CookieAction;

public class DeleteAction extends CookieAction {

	public String getName() {
		return "Delete";
	}

	public HelpCtx getHelpCtx() {
		return HelpCtx.DEFAULT_HELP;
	}

	protected int mode() {
		return MODE_ALL;
	}

	protected Class[] cookieClasses() {
		return new Class[]{ DeleteCookie.class };
	}

	protected void performAction(final Node[] activatedNodes) {
		// The loop runs later on a request processor thread, so the node array is captured as
		// final and read only when the task runs.
		RequestProcessor.postRequest( new Runnable () {
			public void run() {
				for ( int i = 0; i < activatedNodes.length; i++) {
					DeleteCookie dc = (DeleteCookie) activatedNodes[i].getCookie(DeleteCookie.class);
					if (dc != null) dc.delete();
				}
			}
		} );
	}

}
