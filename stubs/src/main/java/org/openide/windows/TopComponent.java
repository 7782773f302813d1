/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.windows;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.openide.TopManager;
import org.openide.nodes.Node;

/** A component that opens in a window of the current workspace. */
public class TopComponent extends JPanel {
    private JFrame frame;

    public TopComponent() {
        super(new BorderLayout());
    }

    /** Shows this component in its window, titled by its name or else its class. */
    public void open() {
        if (frame == null) {
            final WindowManager manager = TopManager.getDefault().getWindowManager();
            final JFrame window = new JFrame(getName() != null ? getName() : getClass().getSimpleName());
            window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            window.add(this);
            window.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    manager.closed(window);
                    frame = null;
                    closeNotify();
                }
            });
            window.pack();
            window.setSize(Math.max(window.getWidth(), 450), Math.max(window.getHeight(), 350));
            window.setLocationRelativeTo(null);
            manager.opened(window);
            frame = window;
        }
        frame.setVisible(true);
        frame.toFront();
    }

    /** Called when the window of this component has been closed. */
    protected void closeNotify() {
    }

    /** Where the activated nodes are read. */
    public interface Registry {
        Node[] getActivatedNodes();
    }
}
