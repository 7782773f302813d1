package jp.calvedex.modules.at.app;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JInternalFrame;

public class MainInternalFrame extends JInternalFrame{

    TomcatPanel panel;
    static int openFrameCount = 0;
    static final int xOffset = 30, yOffset = 30;
    /**
     * Read once when the class loads, so the frame size follows the screen at that time. A
     * 1920x1080 screen gives a 1900x980 frame placed at (10,10).
     */
    static final Dimension screenSize =
        Toolkit.getDefaultToolkit().getScreenSize();

    //MainInternalFrame constructor
    public MainInternalFrame() {
        //resizable, closable, maximizable and iconifiable internal frame
        super("calvedex", true, true, true, true);
        //size the internal frame relative to the screen
        setSize(screenSize.width-20,
              screenSize.height-100);

        //adjust frame location
        setLocation(10, 10);

        panel = new TomcatPanel();
        //add the panel to the frame's content pane
        getContentPane().add(panel);
    }

    /**
     * Passes the panel's result through unchanged.
     */
    public int exitApplication(){
        return panel.exitApplication();
    }
}
