package jp.calvedex.modules.at.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

/**
 * Main window of the Tomcat 4 configuration editor: a desktop pane holding MainInternalFrame.
 */
public class MainFrame extends JFrame {
    JDesktopPane desktop = new JDesktopPane();
    MainInternalFrame internalFrame = new MainInternalFrame();

    public MainFrame() {
        super("calvedex");
        desktop.add(internalFrame);
        internalFrame.setVisible(true);
        setContentPane(desktop);
        //the internal frame is sized from the screen, so the window takes the whole screen
        setSize(MainInternalFrame.screenSize);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        //-1 (Cancel) and 1 (a failed save) keep the window open
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                if (internalFrame.exitApplication() == 0) {
                    System.exit(0);
                }
            }
        });
    }

    public static void main(String[] args) {
        new MainFrame().setVisible(true);
    }
}
