package modules.turbosqlide.extra.src.jp.calvedex.swing.plaf.tsql;

import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * The theme TSQLLookAndFeel installs: Metal's default colours and fonts under its own name.
 */
public class DefaultTSQLTheme extends DefaultMetalTheme {

	public String getName() {
		return "TSQL";
	}
}
