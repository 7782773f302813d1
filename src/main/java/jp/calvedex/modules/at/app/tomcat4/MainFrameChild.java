package jp.calvedex.modules.at.app.tomcat4;

import jp.calvedex.modules.at.app.MainFrame;

/**
 * Tomcat 4.x module
 */
public class MainFrameChild extends MainFrame {
}
