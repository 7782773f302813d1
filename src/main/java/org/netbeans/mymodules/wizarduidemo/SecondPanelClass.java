package org.netbeans.mymodules.wizarduidemo;

import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

public class SecondPanelClass implements WizardDescriptor.Panel
{

     /**
      * Each call builds a new SecondPanel, so text typed into an earlier instance is not carried
      * over.
      */
     public java.awt.Component getComponent ()
     {

     SecondPanel secondPanel = new SecondPanel();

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
