/*
 * Window component that embeds one DatabaseBrowse frame and disposes of it when the window closes.
 */
package com.example.nb.tutorial.chapter_5;

import java.beans.PropertyVetoException;

import jp.calvedex.modules.sketcher.ide.DatabaseBrowse;

import org.openide.windows.TopComponent;

public class DemoWindow extends TopComponent {
    DatabaseBrowse frame;

    public DemoWindow() {
        frame = new DatabaseBrowse();

        frame.setVisible(true);
        add(frame);

        try {
            // Selecting the frame can be vetoed; a veto is ignored and the frame stays unselected.
            frame.setSelected(true);
        } catch (PropertyVetoException e) {}
    }

    protected void closeNotify() {
        frame.dispose();
    }
}
