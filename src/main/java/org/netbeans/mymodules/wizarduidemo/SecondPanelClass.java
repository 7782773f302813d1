package org.netbeans.mymodules.wizarduidemo;

import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

public class SecondPanelClass implements WizardDescriptor.Panel
{

     private SecondPanel secondPanel;

     /**
      * The SecondPanel is built on the first call and returned on every later one, so text typed
      * into it is kept when the user comes back to this page.
      */
     public java.awt.Component getComponent ()
     {

     if (secondPanel == null)
          secondPanel = new SecondPanel();

     return secondPanel;

     }

     /**
      * Always valid, so this page never blocks Next or Finish.
      */
     public boolean isValid()
     {

     return true;

     }

     public org.openide.util.HelpCtx getHelp()
     {

     return HelpCtx.DEFAULT_HELP;

     }

     public void readSettings(Object obj)
     {

     }

     public void storeSettings(Object obj)
     {

     }

     /**
      * Listeners are not kept. Since isValid never changes, no change event is ever needed.
      */
     public void addChangeListener(javax.swing.event.ChangeListener chg)
     {

     }

     public void removeChangeListener(javax.swing.event.ChangeListener chg)
     {

     }

}
