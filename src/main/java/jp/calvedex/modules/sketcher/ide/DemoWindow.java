/*
 * Window component that hosts one DatabaseBrowse frame, shows and selects it when built, and
 * disposes of it when closed.
 */
package jp.calvedex.modules.sketcher.ide;

import java.beans.PropertyVetoException;

import org.openide.windows.TopComponent;

public class DemoWindow extends TopComponent {
    DatabaseBrowse frame;
	public DemoWindow() {
        frame = new DatabaseBrowse();
        frame.setVisible( true );
		add( frame );
        try {
        	frame.setSelected(true);
        } catch (PropertyVetoException e2) {}
	}
	protected void closeNotify() {
		frame.dispose();
	}
}
