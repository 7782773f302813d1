/*
 * Shows an AddStrings panel alone in a window, where it fills the content pane's center. Closing
 * the window ends the process.
 */
package Beans;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class ASTest1 extends JFrame {

  
  private AddStrings addStrings1;

  public ASTest1() {
    initComponents();
  }

  private void initComponents() {
    addStrings1 = new AddStrings();
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        exitForm(evt);
      }
    });

    getContentPane().add(addStrings1, BorderLayout.CENTER);

    // Sizes the frame to the panel's preferred layout before main shows it.
    pack();
  }

  private void exitForm(WindowEvent evt) {
    System.exit(0);
  }


  public static void main(String[] args) {
 new ASTest1().show();
  }
}
