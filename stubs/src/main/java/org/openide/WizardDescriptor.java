/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import org.openide.util.HelpCtx;

/** A dialog that steps through its panels with Back and Next; Finish closes it with OK_OPTION. */
public class WizardDescriptor extends DialogDescriptor {
    private final Panel[] panels;
    private final ChangeListener validity = e -> enableButtons();
    private MessageFormat titleFormat;
    private JDialog dialog;
    private JButton back;
    private JButton next;
    private JButton finish;
    private Component shown;
    private int index;

    public WizardDescriptor(Panel[] panels) {
        super(null, null);
        this.panels = panels;
    }

    /** The title of each step: {0} is the step's number and {1} the number of steps. */
    public void setTitleFormat(MessageFormat format) {
        titleFormat = format;
    }

    /** Puts the first panel and the Back, Next and Finish buttons into the dialog. */
    void install(JDialog dialog, JPanel buttons) {
        this.dialog = dialog;
        back = new JButton("< Back");
        next = new JButton("Next >");
        finish = TopManager.closer(dialog, this, "Finish", OK_OPTION);
        back.addActionListener(e -> step(index - 1));
        next.addActionListener(e -> step(index + 1));
        finish.addActionListener(e -> panels[index].storeSettings(this));
        buttons.add(back);
        buttons.add(next);
        buttons.add(finish);
        step(0);
    }

    private void step(int to) {
        if (shown != null) {
            panels[index].storeSettings(this);
            panels[index].removeChangeListener(validity);
            dialog.remove(shown);
        }
        index = to;
        panels[index].readSettings(this);
        panels[index].addChangeListener(validity);
        shown = panels[index].getComponent();
        dialog.add(shown, BorderLayout.CENTER);
        if (titleFormat != null) {
            dialog.setTitle(titleFormat.format(new Object[] { index + 1, panels.length }));
        }
        enableButtons();
        dialog.pack();
        // A panel shown before keeps its size, so packing alone would not paint it again.
        dialog.repaint();
    }

    private void enableButtons() {
        boolean valid = panels[index].isValid();
        back.setEnabled(index > 0);
        next.setEnabled(valid && index < panels.length - 1);
        finish.setEnabled(valid && index == panels.length - 1);
    }

    /** One step of a wizard. */
    public interface Panel {
        Component getComponent();

        HelpCtx getHelp();

        void readSettings(Object settings);

        void storeSettings(Object settings);

        boolean isValid();

        void addChangeListener(ChangeListener l);

        void removeChangeListener(ChangeListener l);
    }
}
