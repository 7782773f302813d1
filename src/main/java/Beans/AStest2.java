/*
 * Places an AddStrings panel in one window with two outside text fields and a label. Pressing
 * Enter in either outside field pushes its text into the matching AddStrings property. The label
 * then shows the two outside fields joined together, computed here rather than read back from the
 * panel. Closing the window exits the process.
 */
package Beans;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class AStest2 extends JFrame {

  
  private AddStrings addStrings1;

  private JTextField jTextField2;
  private JTextField jTextField1;
  private JLabel jLabel1;

  public AStest2() {
    initComponents();
  }

  private void initComponents() {
    addStrings1 = new AddStrings();
    jLabel1 = new JLabel();
    jTextField1 = new JTextField();
    jTextField2 = new JTextField();
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        exitForm(evt);
      }
    });

    // The panel sits below, the label on the left, field 1 in the center and field 2 on the right.
    getContentPane().add(addStrings1, BorderLayout.SOUTH);

    jLabel1.setText("jLabel1");
    getContentPane().add(jLabel1, BorderLayout.WEST);

    jTextField1.setText("jTextField1");
    jTextField1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextField1ActionPerformed(evt);
      }
    });

    getContentPane().add(jTextField1, BorderLayout.CENTER);

    jTextField2.setText("jTextField2");
    jTextField2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextField2ActionPerformed(evt);
      }
    });

    getContentPane().add(jTextField2, BorderLayout.EAST);

    pack();
  }

  /**
   * Only the field that fired is pushed into the panel, but the label joins the current text of
   * both fields, so with "ab" and "cd" it reads "abcd".
   */
  private void jTextField2ActionPerformed(ActionEvent evt) {
    addStrings1.setTextB	(jTextField2.getText());
    jLabel1.setText(
	(jTextField1.getText()
	  + jTextField2.getText())
    );

  }
  private void jTextField1ActionPerformed(ActionEvent evt) {
    addStrings1.setTextA	(jTextField1.getText());
    jLabel1.setText(
	(jTextField1.getText()
	  + jTextField2.getText())
    );
  }


  private void exitForm(WindowEvent evt) {
    System.exit(0);
  }


  public static void main(String[] args) {
 new AStest2().show();
  }
}
