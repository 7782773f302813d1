/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openide.filesystems.Repository;
import org.openide.nodes.NodeOperation;
import org.openide.windows.WindowManager;

/** The IDE as the modules see it. */
public class TopManager {
    private static final TopManager DEFAULT = new TopManager();

    private final WindowManager windowManager = new WindowManager();
    private final Repository repository = new Repository();
    private JFrame mainWindow;
    private JLabel status;

    public static TopManager getDefault() {
        return DEFAULT;
    }

    /** Shows the message in a modal dialog; gives OK_OPTION, or CLOSED_OPTION if it was closed. */
    public Object notify(NotifyDescriptor descriptor) {
        JOptionPane pane = new JOptionPane(descriptor.getMessage(), JOptionPane.INFORMATION_MESSAGE);
        JDialog dialog = pane.createDialog(null, descriptor.getTitle());
        dialog.setVisible(true);
        dialog.dispose();
        descriptor.setValue(Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue()) ? NotifyDescriptor.OK_OPTION : NotifyDescriptor.CLOSED_OPTION);
        return descriptor.getValue();
    }

    /**
     * A modal dialog holding the descriptor's component with OK and Cancel, or stepping through a
     * wizard's panels; the button pressed sets the descriptor's value (CLOSED_OPTION if none).
     */
    public Dialog createDialog(DialogDescriptor descriptor) {
        JDialog dialog = new JDialog((Frame) null, descriptor.getTitle(), true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        descriptor.setValue(NotifyDescriptor.CLOSED_OPTION);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        if (descriptor instanceof WizardDescriptor) {
            ((WizardDescriptor) descriptor).install(dialog, buttons);
        } else {
            dialog.add((Component) descriptor.getMessage(), BorderLayout.CENTER);
            buttons.add(closer(dialog, descriptor, "OK", NotifyDescriptor.OK_OPTION));
        }
        buttons.add(closer(dialog, descriptor, "Cancel", NotifyDescriptor.CANCEL_OPTION));
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        return dialog;
    }

    /** A button that sets the descriptor's value and closes the dialog. */
    static JButton closer(JDialog dialog, NotifyDescriptor descriptor, String label, Object value) {
        JButton button = new JButton(label);
        button.addActionListener(e -> {
            descriptor.setValue(value);
            dialog.dispose();
        });
        return button;
    }

    /** Shows the text in the status line of the main window and prints it. */
    public void setStatusText(String text) {
        System.out.println("Status: " + text);
        getMainWindow();
        status.setText(text);
    }

    /** The host's main window, with its status line; the host decides when to show it. */
    public synchronized JFrame getMainWindow() {
        if (mainWindow == null) {
            mainWindow = new JFrame("Module Host");
            status = new JLabel(" ");
            mainWindow.add(status, BorderLayout.SOUTH);
            mainWindow.setSize(520, 140);
        }
        return mainWindow;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public Repository getRepository() {
        return repository;
    }

    public Places getPlaces() {
        return new Places();
    }

    public NodeOperation getNodeOperation() {
        return new NodeOperation();
    }
}
