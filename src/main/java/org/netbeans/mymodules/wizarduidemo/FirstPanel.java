/*
 * Builds a fixed two-column wizard page. The left column shows four stacked labels on a white
 * background. The right column shows a subtitle at the top; in the middle, two
 * label-and-text-field rows and a label-and-editable-combo row; and a single line of text at the
 * bottom. Everything is built once, in the constructor, and the class declares no accessors, so
 * nothing typed into the page is read back through this code.
 */
package org.netbeans.mymodules.wizarduidemo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class FirstPanel extends JPanel 

{
  
     public FirstPanel() 
     {

             initComponents ();

     }
  
    // <editor-fold defaultstate="" desc=" Generated Code ">

    private void initComponents () {//GEN-BEGIN:initComponents
        leftPanel = new JPanel();
        jLabel10 = new JLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        rightPanel = new JPanel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jLabel5 = new JLabel();
        jTextField7 = new JTextField();
        jLabel6 = new JLabel();
        jTextField8 = new JTextField();
        jPanel6 = new JPanel();
        jLabel8 = new JLabel();
        jComboBox4 = new JComboBox<>();
        jPanel5 = new JPanel();
        Subtitle = new JLabel();
        jPanel7 = new JPanel();
        jLabel9 = new JLabel();

        // One row of two equal cells with 8-pixel gaps: leftPanel and rightPanel each get (450 -
        // 8) / 2 = 221 pixels of the preferred width, minus the border insets.
        setLayout(new GridLayout(1, 2, 8, 8));

        setPreferredSize(new Dimension(450, 300));
            setBorder(new TitledBorder("First Panel"));
            // No constraint sets a weight, so GridBagLayout centres the stack of four labels in
            // the white area and does not stretch the cells.
            leftPanel.setLayout(new GridBagLayout());

            leftPanel.setBackground(Color.white);
                jLabel10.setText("jLabel10");
                // Default constraints place components relatively, so this first label lands in
                // cell (0, 0); the next three labels are pinned to rows 1, 2 and 3 of the same
                // column.
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

                leftPanel.add(jLabel10, gridBagConstraints1);

                jLabel1.setText("jLabel1");
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 1;

                leftPanel.add(jLabel1, gridBagConstraints1);

                jLabel2.setText("jLabel2");
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 2;

                leftPanel.add(jLabel2, gridBagConstraints1);

                jLabel3.setText("jLabel3");
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 3;

                leftPanel.add(jLabel3, gridBagConstraints1);

            add(leftPanel);

            // North and South keep their preferred heights and Center takes all remaining space,
            // so the form fills the gap between the subtitle and the text line.
            rightPanel.setLayout(new BorderLayout());

                jPanel3.setLayout(new GridBagLayout());

                // As the Center child, jPanel3 is stretched to the remaining space, so these sizes
                // mainly feed into rightPanel's own preferred and minimum size.
                jPanel3.setPreferredSize(new Dimension(100, 21));
                jPanel3.setMinimumSize(new Dimension(100, 21));
                    jPanel4.setLayout(new GridBagLayout());

                        jLabel5.setText("jLabel5");
                        // Default constraints put jLabel5 at (0, 0), and the field added next,
                        // with a relative gridx, follows it in the same row.
                        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

                        jPanel4.add(jLabel5, gridBagConstraints3);

                        jTextField7.setPreferredSize(new Dimension(100, 21));
                        jTextField7.setText("jTextField7");
                        // Equal preferred and minimum sizes keep the field at 100 by 21 even when
                        // a cramped panel makes GridBagLayout fall back to minimum sizes.
                        jTextField7.setMinimumSize(new Dimension(100, 21));
                        gridBagConstraints3 = new GridBagConstraints();
                        // The span covers columns 1 to 4, but nothing else occupies columns 2 to
                        // 4, so they take no width and the field stays 100 pixels wide.
                        gridBagConstraints3.gridwidth = 4;

                        jPanel4.add(jTextField7, gridBagConstraints3);

                        jLabel6.setText("jLabel6");
                        gridBagConstraints3 = new GridBagConstraints();
                        gridBagConstraints3.gridx = 0;
                        gridBagConstraints3.gridy = 1;

                        jPanel4.add(jLabel6, gridBagConstraints3);

                        jTextField8.setPreferredSize(new Dimension(100, 21));
                        jTextField8.setText("jTextField8");
                        jTextField8.setMinimumSize(new Dimension(100, 21));
                        gridBagConstraints3 = new GridBagConstraints();
                        gridBagConstraints3.gridx = 1;
                        gridBagConstraints3.gridy = 1;
                        // Column 1 with the same span as jTextField7 lines the two fields up one
                        // above the other, with jLabel6 beside this one in column 0.
                        gridBagConstraints3.gridwidth = 4;

                        jPanel4.add(jTextField8, gridBagConstraints3);

                    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

                    // jPanel4, holding both text rows, takes cell (0, 0) of jPanel3; jPanel6 is
                    // placed below it at (0, 1), so the combo row sits under the text rows.
                    jPanel3.add(jPanel4, gridBagConstraints2);

                    jPanel6.setLayout(new GridBagLayout());

                        jLabel8.setText("jLabel8");
                        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

                        jPanel6.add(jLabel8, gridBagConstraints4);

                        jComboBox4.setPreferredSize(new Dimension(100, 27));
                        // The minimum is smaller than the preferred size, so when space runs short
                        // GridBagLayout can shrink the combo to 76 by 26.
                        jComboBox4.setMinimumSize(new Dimension(76, 26));
                            jComboBox4.setBackground(Color.white);
                            // No items are ever added, so the list starts empty and any value has
                            // to be typed.
                            jComboBox4.setEditable(true);
                            gridBagConstraints4 = new GridBagConstraints();

                            jPanel6.add(jComboBox4, gridBagConstraints4);

                        gridBagConstraints2 = new GridBagConstraints();
                        gridBagConstraints2.gridx = 0;
                        gridBagConstraints2.gridy = 1;

                        jPanel3.add(jPanel6, gridBagConstraints2);

                    // BorderLayout accepts only its exact constraint strings; a misspelled one
                    // makes add throw IllegalArgumentException.
                    rightPanel.add(jPanel3, "Center");

                jPanel5.setLayout(new GridBagLayout());

                    Subtitle.setText("Subtitle");
                    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

                    jPanel5.add(Subtitle, gridBagConstraints5);

                rightPanel.add(jPanel5, "North");

                jPanel7.setLayout(new BorderLayout());

                    // The Y alignment is read only by box-style layouts; BorderLayout ignores it.
                    jLabel9.setAlignmentY(Component.BOTTOM_ALIGNMENT);
                    // Keeps the text at the label's top edge if the label ever gets more height
                    // than its text needs; in the North slot it gets only its preferred height.
                    jLabel9.setVerticalAlignment(SwingConstants.TOP);
                    jLabel9.setText("This is a loong line of text");
                    jLabel9.setFont(new Font ("Dialog", Font.PLAIN, 12));
                jPanel7.add(jLabel9, "North");

                // Placed South, so the long text line sits at the bottom of the right column,
                // below the form.
                rightPanel.add(jPanel7, "South");


            add(rightPanel);

    }//GEN-END:initComponents



 




    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel leftPanel;
    private JLabel jLabel10;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel rightPanel;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JLabel jLabel5;
    private JTextField jTextField7;
    private JLabel jLabel6;
    private JTextField jTextField8;
    private JPanel jPanel6;
    private JLabel jLabel8;
    private JComboBox jComboBox4;
    private JPanel jPanel5;
    private JLabel Subtitle;
    private JPanel jPanel7;
    private JLabel jLabel9;
    // End of variables declaration//GEN-END:variables

 
}
