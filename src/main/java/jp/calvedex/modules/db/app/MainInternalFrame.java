/*
 * Internal frame titled "calvedex" that hosts a single DatabasePanel. It is resizable, closable,
 * maximizable and iconifiable. It is sized to the screen less 20 pixels wide and 100 high, using a
 * screen size read once when the class loads, and placed at (10, 10).
 */
package jp.calvedex.modules.db.app;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * メインの内部ウインドウ。
 */
public class MainInternalFrame extends JInternalFrame {

	static int openFrameCount = 0;
	static final int xOffset = 30, yOffset = 30;
	static final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	
	public MainInternalFrame() {
		super("calvedex", true, true, true, true);
		
		//サイズ設定
		setSize(screenSize.width-20, screenSize.height-100);
		
        //Set the window's location.
        setLocation(10, 10);
		
		getContentPane().add(new DatabasePanel());
	}
	
	/** 常に JOptionPane.YES_OPTION を返します。*/
	public int exitApplication() {
		return JOptionPane.YES_OPTION;
	}
}
