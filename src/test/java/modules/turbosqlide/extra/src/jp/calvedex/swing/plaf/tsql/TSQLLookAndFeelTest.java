/*
 * Installs TSQLLookAndFeel by class name, checks that it is the active look and feel and that its
 * Metal theme is named TSQL, then restores the cross-platform look and feel so later tests start
 * from it.
 */
package modules.turbosqlide.extra.src.jp.calvedex.swing.plaf.tsql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.Test;

class TSQLLookAndFeelTest {

	@Test
	void installsItsOwnTheme() throws Exception {
		UIManager.setLookAndFeel(TSQLLookAndFeel.class.getName());
		try {
			assertEquals(TSQLLookAndFeel.class, UIManager.getLookAndFeel().getClass());
			assertEquals("TSQL", MetalLookAndFeel.getCurrentTheme().getName());
		} finally {
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		}
	}
}
