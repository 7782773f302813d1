/*
 * Builds the database explorer's top-level window: a desktop pane holding one MainInternalFrame,
 * sized to MainInternalFrame.screenSize. Closing is handled by hand so that the internal frame
 * decides whether the program exits.
 */
package jp.calvedex.modules.db.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * メインウインドウ。MainInternalFrame をデスクトップペインに置く。
 */
public class MainFrame extends JFrame {
	JDesktopPane desktop = new JDesktopPane();
	MainInternalFrame internalFrame = new MainInternalFrame();

	public MainFrame() {
		super("calvedex");
		desktop.add(internalFrame);
		internalFrame.setVisible(true);
		setContentPane(desktop);
		setSize(MainInternalFrame.screenSize);
		// Without DO_NOTHING_ON_CLOSE, the window would close before exitApplication gave its
		// answer.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Only YES_OPTION exits; any other answer keeps the window open.
				if (internalFrame.exitApplication() == JOptionPane.YES_OPTION) {
					System.exit(0);
				}
			}
		});
	}

	public static void main(String[] args) {
		new MainFrame().setVisible(true);
	}
}
