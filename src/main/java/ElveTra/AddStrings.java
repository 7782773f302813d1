/*
 * Joins the text of two input fields and shows the result in a read-only field. The constructor
 * builds the components through initComponents, then attaches a TextListener to both fields and
 * the button, so pressing Enter in a field or clicking the button writes tfA's text followed by
 * tfB's text into tfSum. A GridBagLayout puts the labels in row 0, the fields in row 1 and the
 * button across row 2. The first label changes color while the mouse is over it, and a "text"
 * property change on tfA writes a fixed message into tfSum. The Exit menu item and closing the
 * window both end the process.
 */
package ElveTra;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AddStrings extends JFrame {

  /**
   * The listeners are attached only after initComponents, because tfA, tfB and jButton1 are null
   * until it runs.
   */
  public AddStrings() {

    initComponents();

    // install action listeners for:
    // - the two text input fields
    tfA.addActionListener(new TextListener());
    // Each source gets its own TextListener, but each one reads both fields at the moment of the
    // event, so they all behave the same.
    tfB.addActionListener(new TextListener());

    // - the button
    jButton1.addActionListener(new TextListener());



  }

  private JLabel lblA;
  private JTextField tfSum;
  private JLabel lblB;
  private JTextField tfA;
  private JTextField tfB;
  private JButton jButton1;
  private JLabel lblSum;
  private JMenuBar jMenuBar1;
  private JMenu FileMenu;
  private JMenuItem ExitItem;
  private JMenu HelpMenu;
  private JMenuItem HelpItem;
  private JMenuItem AboutItem;

  /**
   * setHorizontalAlignment()
   * - the content of the component is horizontally
   *   aligned wrt the component.
   */
  private void initComponents() {

    lblA = new JLabel();
    lblB = new JLabel();
    lblSum = new JLabel();
    jButton1 = new JButton();
    tfA = new JTextField();
    tfB = new JTextField();
    tfSum = new JTextField();
    jMenuBar1 = new JMenuBar();
    FileMenu = new JMenu();
    ExitItem = new JMenuItem();
    HelpMenu = new JMenu();
    HelpItem = new JMenuItem();
    AboutItem = new JMenuItem();
    // With GridBagLayout, each component's cell comes from its own constraints and not from the
    // add order; a fresh constraints object for each component keeps settings such as the button's
    // gridwidth from carrying over to other components.
    getContentPane().setLayout(new GridBagLayout());
    setTitle("Add Strings 2.0");
    setBackground(new Color(255, 153, 51));
    setForeground(Color.orange);
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent evt) {
        exitForm(evt);
      }
    });

    lblA.setBackground(new Color(255, 204, 51));
    lblA.setFont(new Font("東風ゴシック", Font.BOLD, 12));
    lblA.setForeground(Color.red);
    // CENTER centers the label text inside the label's own bounds, not the label inside its cell.
    lblA.setHorizontalAlignment(SwingConstants.CENTER);
    lblA.setText("あ");
    lblA.setPreferredSize(new Dimension(80, 30));
    // Entering the label turns it orange and leaving it turns it back to red, the color set a few
    // lines above, so it rests red when the mouse is away.
    lblA.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseExited(MouseEvent evt) {
        lblAMouseExited(evt);
      }
      @Override
      public void mouseEntered(MouseEvent evt) {
        lblAMouseEntered(evt);
      }
    });
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    // HORIZONTAL stretches the label to the full width of its column, so its centered text lines
    // up with the field below it.
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(lblA, gridBagConstraints);

    lblB.setHorizontalAlignment(SwingConstants.CENTER);
    lblB.setText("B");
    lblB.setPreferredSize(new Dimension(80, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(lblB, gridBagConstraints);

    lblSum.setHorizontalAlignment(SwingConstants.CENTER);
    lblSum.setText("A + B");
    lblSum.setPreferredSize(new Dimension(80, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(lblSum, gridBagConstraints);

    jButton1.setText("give results");
    jButton1.setToolTipText("give results");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    // A gridwidth of 3 makes the button span columns 0 to 2, so it is as wide as all three columns
    // together.
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(jButton1, gridBagConstraints);

    tfA.setHorizontalAlignment(SwingConstants.CENTER);
    tfA.setText("A Default");
    tfA.setPreferredSize(new Dimension(80, 30));
    // Property changes on tfA go to tfAPropertyChange, which reacts only to the one named "text".
    tfA.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        tfAPropertyChange(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(tfA, gridBagConstraints);

    tfB.setHorizontalAlignment(SwingConstants.CENTER);
    tfB.setText("B Default");
    tfB.setPreferredSize(new Dimension(80, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(tfB, gridBagConstraints);

    tfSum.setEditable(false);
    tfSum.setHorizontalAlignment(SwingConstants.CENTER);
    tfSum.setText("Result");
    tfSum.setPreferredSize(new Dimension(80, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    // tfSum gets no fill, so unlike the other cells it keeps its preferred 80-pixel width even
    // when its column grows wider.
    getContentPane().add(tfSum, gridBagConstraints);

    FileMenu.setText("File");
    FileMenu.setToolTipText("File");

    ExitItem.setText("Exit");
    ExitItem.setToolTipText("Exit");
    // Choosing Exit ends the process in the same way as closing the window.
    ExitItem.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        ExitItemActionPerformed(evt);
      }
    });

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

    pack();
    // end of automatically generated code

  } // end of initComponents

  /**
   * Puts back the red foreground when the mouse leaves the label.
   */
  private void lblAMouseExited(MouseEvent evt) {
    lblA.setForeground(Color.red);
  }

  /**
   * Shows orange while the mouse is over the label.
   */
  private void lblAMouseEntered(MouseEvent evt) {
    lblA.setForeground(Color.orange);
  }

  private void ExitItemActionPerformed(ActionEvent evt) {
    System.exit(0);
  }

  /**
   * Any other property name is ignored; the message stays in tfSum until the next TextListener
   * event overwrites it with the joined text.
   */
  private void tfAPropertyChange(PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("text")) {
      tfSum.setText("tfA changed");
    }
  }

  /**
   * Window-closing handler; it ends the JVM with status 0 and does not read the event.
   */
  private void exitForm(WindowEvent evt) {
    System.exit(0);
  }

  public static void main(String[] args) {
    // show makes the built frame visible.
    new AddStrings().show();
  }

  // handles events from the two text fields and the button
  class TextListener implements ActionListener {
    /**
     * Being an inner class, TextListener reads the fields of the enclosing frame.
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
      // The strings are joined, not added as numbers: "12" and "3" give "123", the default texts
      // give "A DefaultB Default", and two empty fields give an empty result.
      tfSum.setText(tfA.getText() + tfB.getText());
    }
  }

}
