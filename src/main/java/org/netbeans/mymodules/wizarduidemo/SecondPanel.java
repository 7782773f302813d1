/*
 * Builds a fixed two-column wizard page that nests AWT panels and fields inside Swing panels. The
 * left column holds a text area above Swing's sample tree. The right column holds two text fields
 * in the top two of five equal rows. Every component is created once in the constructor with fixed
 * colours, fonts and sample text, and none of them is exposed outside the class.
 */
package org.netbeans.mymodules.wizarduidemo;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

import javax.swing.JPanel;
import javax.swing.JTree;

public class SecondPanel extends JPanel

{


    /** Creates new form SecondPanel */
    public SecondPanel()
    {

            initComponents();

    }

   // <editor-fold defaultstate="" desc=" Generated Code ">

    private void initComponents ()
    {//GEN-BEGIN:initComponents
        leftPanel = new JPanel();
        panel2 = new Panel();
        panel3 = new Panel();
        // JTree's no-argument constructor fills the tree with Swing's built-in sample model, so
        // demo nodes show without any model being set here.
        jTree1 = new javax.swing.JTree();
        panel4 = new Panel();
        textArea2 = new TextArea();
        rightPanel = new JPanel();
        panel1 = new Panel();
        textField1 = new TextField();
        textField2 = new TextField();

        // Two equal columns with no gap: each gets about 225 pixels of the 450-pixel preferred
        // width, minus the titled border's insets.
        setLayout(new java.awt.GridLayout(1, 2));

        setPreferredSize(new java.awt.Dimension(450, 300));
        setBorder(new javax.swing.border.TitledBorder("Second Panel"));
            leftPanel.setLayout(new BorderLayout());

            // The 5-pixel gaps separate the text-area strip at the top from the tree area below
            // it.
            panel2.setLayout(new BorderLayout(5, 5));

            panel2.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
                // getName() on this panel returns "panel8", not the field name, so any lookup by
                // component name has to use these strings.
                panel2.setName("panel8");
                panel2.setBackground(new java.awt.Color (204, 204, 204));
                panel2.setForeground(java.awt.Color.black);
                    panel3.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
                        panel3.setName("panel9");
                        panel3.setBackground(new java.awt.Color (204, 204, 204));
                        panel3.setForeground(java.awt.Color.black);
                        // java.awt.Panel defaults to FlowLayout, so the tree keeps its preferred
                        // size and sits centred at the top of panel3 instead of filling it.
                        panel3.add(jTree1);

                    panel2.add(panel3, "Center");

                    panel4.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
                        panel4.setName("panel10");
                        panel4.setBackground(new java.awt.Color (204, 204, 204));
                        panel4.setForeground(java.awt.Color.black);
                            textArea2.setBackground(new java.awt.Color (255, 247, 233));
                                textArea2.setName("text2");
                                textArea2.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
                                textArea2.setForeground(java.awt.Color.black);
                            // Under panel4's default FlowLayout the text area keeps its preferred
                            // size, and as the North child panel4 takes only that height.
                            panel4.add(textArea2);

                    panel2.add(panel4, "North");

                leftPanel.add(panel2, "Center");

            add(leftPanel);

            rightPanel.setLayout(new BorderLayout());

                rightPanel.setBackground(java.awt.Color.lightGray);
                // Five equal rows but only two fields: at the 300-pixel preferred height each
                // field gets about 60 pixels before insets, and the bottom three rows stay empty
                // light grey.
                panel1.setLayout(new GridLayout(5, 1));

                panel1.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
                    panel1.setName("panel7");
                    panel1.setBackground(java.awt.Color.lightGray);
                    panel1.setForeground(java.awt.Color.black);
                        // The pale RGB (255, 247, 233) background marks input areas; the text area
                        // on the left uses the same colour.
                        textField1.setBackground(new java.awt.Color (255, 247, 233));
                            textField1.setName("textfield4");
                            textField1.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
                            textField1.setForeground(java.awt.Color.black);
                            textField1.setText("textField1");
                        panel1.add(textField1);

                        textField2.setBackground(new java.awt.Color (255, 247, 233));
                            textField2.setName("textfield5");
                            textField2.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
                            textField2.setForeground(java.awt.Color.black);
                            textField2.setText("textField2");
                        panel1.add(textField2);

                rightPanel.add(panel1, "Center");

            add(rightPanel);

    }//GEN-END:initComponents

 




   // Variables declaration - do not modify//GEN-BEGIN:variables
    private String [] jlistElements = {"One", "Two", "Three", "Four", "Five", "Six"};
    private JPanel leftPanel;
    private Panel panel2;
    private Panel panel3;
    private JTree jTree1;
    private Panel panel4;
    private TextArea textArea2;
    private JPanel rightPanel;
    private Panel panel1;
    private TextField textField1;
    private TextField textField2;
    // End of variables declaration//GEN-END:variables


}
