/*
 * Minimal wizard step that shows just one button labelled "test".
 */
package jp.calvedex.modules.at.app.wizards;

import javax.swing.JButton;

public class TestWizardlet extends Wizardlet {
	public TestWizardlet(){
		this.add(new JButton("test"));
	}
}
