/*
 * Base panel for one wizard step: subclasses add their own components and set the protected
 * fields, and the getters return those values to callers as the step name, whether help is
 * offered, and the user object.
 */
package jp.calvedex.modules.at.app.wizards;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class Wizardlet extends JPanel { 
	protected String stepName = "Default Step";
	//デフォルトではヘルプメニュー表示しない
	protected boolean helpMenu = false;
	//ユーザーオブジェクトはデフォルトはnull
	protected Object userObject;
	
	
    public Wizardlet(){
    }
    
    /**
     * Creates nothing: it returns whatever userObject a subclass has stored.
     */
    public Object createUserObject(){
    	return this.userObject;
    }
    
    public String getStepName() {
    	return this.stepName;
    }
    
    public boolean hasHelpMenu() {
    	return this.helpMenu;
    }
    
    /**
     * Always null in this class, which matches helpMenu being false unless a subclass changes it.
     */
    public JDialog getHelpMenu(Component sourceParent){
    	return null;
    }
}
