package org.netbeans.mymodules.wizarduidemo;

import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

public class FirstPanelClass implements WizardDescriptor.Panel
{

     /**
      * Each call builds a new FirstPanel, so text typed into an earlier instance is not carried
      * over.
      */
     public java.awt.Component getComponent ()
     {

     FirstPanel firstPanel = new FirstPanel();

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
