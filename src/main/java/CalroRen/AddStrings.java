/*
 * Builds a Swing window that shows a two-row grid of labels and text fields, with File and Help
 * menus above it. main creates the frame and makes it visible, and the constructor fills it
 * through initComponents. Closing the window ends the whole process through exitForm.
 */
package CalroRen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

public class AddStrings extends JFrame {

  /**
   * All component fields stay null until initComponents assigns them, so the constructor must call
   * it before anything touches them.
   */
  public AddStrings() {
    initComponents();
  }

  private JLabel lblA;
  private JTextField tfSum;
  private JLabel lblB;
  private JTextField tfA;
  private JTextField tfB;
  private JLabel lblSum;
  private JMenuBar jMenuBar1;
  private JMenu FileMenu;
  private JMenuItem ExitItem;
  private JMenu HelpMenu;
  private JMenuItem HelpItem;
  private JMenuItem AboutItem;

  private void initComponents() {

    lblA = new JLabel();
    lblB = new JLabel();
    lblSum = new JLabel();
    tfA = new JTextField();
    tfB = new JTextField();
    tfSum = new JTextField();
    jMenuBar1 = new JMenuBar();
    FileMenu = new JMenu();
    ExitItem = new JMenuItem();
    HelpMenu = new JMenu();
    HelpItem = new JMenuItem();
    AboutItem = new JMenuItem();
    // GridLayout(2, 3) fills its cells row by row in the order components are added, so the three
    // labels form the top row and the three fields the bottom row; changing the add order below
    // moves the cells.
    getContentPane().setLayout(new GridLayout(2, 3));
    setTitle("Add Strings 1.0");
    setBackground(new Color(255, 153, 51));
    setForeground(Color.orange);
    // Closing the window ends the program instead of only hiding the frame.
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent evt) {
        exitForm(evt);
      }
    });

    lblA.setText("A");
    lblA.setPreferredSize(new Dimension(80, 30));
    getContentPane().add(lblA);

    lblB.setText("B");
    lblB.setPreferredSize(new Dimension(80, 30));
    getContentPane().add(lblB);

    lblSum.setText("A + B");
    lblSum.setPreferredSize(new Dimension(80, 30));
    getContentPane().add(lblSum);

    tfA.setText("A Default");
    tfA.setPreferredSize(new Dimension(80, 30));
    getContentPane().add(tfA);

    tfB.setText("B Default");
    tfB.setPreferredSize(new Dimension(80, 30));
    getContentPane().add(tfB);

    // The user cannot type in the result field, so it only ever shows text set by code.
    tfSum.setEditable(false);
    tfSum.setText("Result");
    tfSum.setPreferredSize(new Dimension(80, 30));
    getContentPane().add(tfSum);

    FileMenu.setText("File");
    FileMenu.setToolTipText("File");

    ExitItem.setText("Exit");
    ExitItem.setToolTipText("Exit");

    FileMenu.add(ExitItem);

    jMenuBar1.add(FileMenu);

    HelpMenu.setText("Help");
    HelpMenu.setToolTipText("Help");

    HelpItem.setText("Help");
    HelpItem.setToolTipText("Help");
    HelpMenu.add(HelpItem);

    AboutItem.setText("About");
    AboutItem.setToolTipText("About");
    HelpMenu.add(AboutItem);

    jMenuBar1.add(HelpMenu);

    setJMenuBar(jMenuBar1);

    // pack sizes the frame from the preferred sizes: six cells of 80x30 in a 3-by-2 grid give
    // about 240x60 for the content, plus the menu bar and window borders.
    pack();
    // end of automatically generated code

  } // end of initComponents


  /**
   * Status 0 ends the JVM normally; the event argument is not read.
   */
  private void exitForm(WindowEvent evt) {
    System.exit(0);
  }

  public static void main(String[] args) {
    // show makes the frame visible.
    new AddStrings().show();
  }

}
