package org.netbeans.mymodules.wizarduidemo;

import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

public class FirstPanelClass implements WizardDescriptor.Panel
{

     private FirstPanel firstPanel;

     /**
      * The FirstPanel is built on the first call and returned on every later one, so text typed
      * into it is kept when the user comes back to this page.
      */
     public java.awt.Component getComponent ()
     {

     if (firstPanel == null)
          firstPanel = new FirstPanel();

     return firstPanel;

     }

     /**
      * Always valid, so this page never blocks Next.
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
