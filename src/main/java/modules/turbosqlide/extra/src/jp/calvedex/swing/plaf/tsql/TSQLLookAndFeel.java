/*
 * Metal look and feel that installs DefaultTSQLTheme as the current theme instead of Metal's
 * default.
 */
package modules.turbosqlide.extra.src.jp.calvedex.swing.plaf.tsql;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class TSQLLookAndFeel extends MetalLookAndFeel {

	public TSQLLookAndFeel() {
		super();
	}

	protected void createDefaultTheme() {
		MetalLookAndFeel.setCurrentTheme(new DefaultTSQLTheme());
	}
}
