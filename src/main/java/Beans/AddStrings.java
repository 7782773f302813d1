/*
 * Provides a reusable panel with two editable text fields, A and B, and a read-only field that
 * shows their texts joined. Pressing Enter in A or B, or calling setTextA or setTextB from
 * outside, stores the value and mirrors it into the field. The same call recomputes the joined
 * text and sends a PropertyChangeEvent to each registered listener. Listeners are kept in a lazily
 * created EventListenerList, and getTextSum reads the joined result back from the display field.
 */
package Beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

/* テキストフィールドの値を設定/取得 します
 * テキストフィールド A B は 値を変えたときに、propertyChange イベントが発生します。
    イベント : PropertyChangeEvent
   イベントリスナー : PropertyChangeListener
 */

public class AddStrings extends JPanel implements Serializable {

    private JTextField tfSum;
    private JButton    jButton1;
    private JLabel     lblSum;
    private JTextField tfB;
    private JTextField tfA;
    private JLabel     lblB;
    private JLabel     lblA;
    
    /**
     * Starts as null, so getTextA returns null until setTextA runs, even though tfA shows "A
     * Default"; the first event's old value is then null.
     */
    private String textA;  //  @ビーン属性

    private String textB;  //  @ビーン属性

    /** Creates a new instance of AddStrings */
    public AddStrings() {
      initComponents();
    }
    
    private void initComponents() {
        lblA = new JLabel();
        lblB = new JLabel();
        lblSum = new JLabel();
        jButton1 = new JButton();
        tfA = new JTextField();
        tfB = new JTextField();
        tfSum = new JTextField();

        // Row 0 holds the three captions, row 1 the A, B and result fields, and row 2 the button
        // spanning all three columns.
        setLayout(new GridBagLayout());

	lblA.setBackground(new Color(255, 204, 51));
        lblA.setFont(new Font("東風ゴシック", Font.BOLD, 12));
        lblA.setForeground(Color.red);
        lblA.setHorizontalAlignment(SwingConstants.CENTER);
        lblA.setText("あ");
        lblA.setPreferredSize(new Dimension(80, 30));
        // Each component gets a fresh constraints object, so settings such as gridwidth never
        // carry over to the next component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(lblA, gridBagConstraints);

        lblB.setHorizontalAlignment(SwingConstants.CENTER);
        lblB.setText("B");
        lblB.setPreferredSize(new Dimension(80, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(lblB, gridBagConstraints);

        lblSum.setHorizontalAlignment(SwingConstants.CENTER);
        lblSum.setText("A + B");
        lblSum.setPreferredSize(new Dimension(80, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(lblSum, gridBagConstraints);

        jButton1.setText("give results");
        jButton1.setToolTipText("give results");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill     = GridBagConstraints.HORIZONTAL;
        add(jButton1, gridBagConstraints);

        tfA.setHorizontalAlignment(JTextField.CENTER);
        tfA.setText("A Default");
        tfA.setPreferredSize(new Dimension(80, 30));
        tfA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tfAActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(tfA, gridBagConstraints);

        tfB.setHorizontalAlignment(JTextField.CENTER);
        tfB.setText("B Default");
        tfB.setPreferredSize(new Dimension(80, 30));
        tfB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tfBActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(tfB, gridBagConstraints);

        // The result field is read-only and has no fill, so it keeps its preferred 80 by 30 size.
        tfSum.setEditable(false);
        tfSum.setHorizontalAlignment(JTextField.CENTER);
        tfSum.setText("Result");
        tfSum.setPreferredSize(new Dimension(80, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        add(tfSum, gridBagConstraints);

    }

    /**
     * Enter in tfB routes through the public setter, so typing in the panel notifies listeners the
     * same way an outside call does.
     */
    private void tfBActionPerformed(ActionEvent evt) {
      setTextB(tfB.getText());
    }

    private void tfAActionPerformed(ActionEvent evt) {
      setTextA(tfA.getText());

    }

    /**
     * Joins the texts currently shown in tfA and tfB, not the stored properties; with "ab" and
     * "cd" the result reads "abcd".
     */
    private void updateTfSum() {
      tfSum.setText(tfA.getText() + tfB.getText());
    }
    
    /////////////////////////////////////////////
    // 属性 TextA , プロパティ変更通知クラス //
    ///////////////////////////////////////////

    /**
    * テキストフィールド A
    */
    public String getTextA() {
	return textA;
    }
    
    /**
    * テキストフィールド A
    */
    public void setTextA(String textA) {
        // The old value is captured before it is overwritten so the event carries both values, and
        // the sum is recomputed before firing so listeners that call getTextSum see the new
        // result.
        String oldTextA = this.textA;
	this.textA = textA;
        tfA.setText(textA);
        updateTfSum();
        PropertyChangeEvent evt = new PropertyChangeEvent
            (this, "textA", oldTextA, this.textA);
        firePropertyChangeListenerPropertyChange (evt);
    }
    
    
    /////////////////////////////////////////////
    // 属性 TextB , プロパティ変更通知クラス  //
    //////////////////////////////////////////

    /**
    * テキストフィールド B
    */
    public String getTextB() {
	return textB;
    }
    
    /**
    * テキストフィールド B
    */
    public void setTextB(String textB) {
        // Follows the same order as setTextA: store the value, show it in tfB, recompute the sum,
        // then notify listeners under the property name textB.
        String oldTextB = this.textB;
	this.textB = textB;
        tfB.setText(textB);
        updateTfSum();
        PropertyChangeEvent evt = new PropertyChangeEvent
            (this, "textB", oldTextB, this.textB);
        firePropertyChangeListenerPropertyChange (evt);
    }

    
    //////////////
    // 一般属性 //
    /////////////

    /**
    * テキストフィールド A＋B の値を返す。
    * @return テキストフィールド A＋B の値
    */
    public String getTextSum() {
	// Returns the display text, so before any setter runs it is the initial "Result" caption.
	return tfSum.getText();
    }
    
    
    //////////////////
    // イベントソース //
    /////////////////

    private EventListenerList listenerList = null;

    public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
     // The list is created on first registration; until then, removal and firing return without
     // doing anything.
     if (listenerList == null ) {
       listenerList = new EventListenerList();
     }
     listenerList.add (java.beans.PropertyChangeListener.class, listener);
    }

    public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
     if (listenerList == null) return;
     listenerList.remove (java.beans.PropertyChangeListener.class, listener);
    }

    /**
     * EventListenerList stores class-and-listener pairs in one flat array, so the loop steps by
     * two from the last pair and calls listeners in reverse order of registration. With L1 added
     * and then L2, the array is [class, L1, class, L2], and L2 is called first.
     */
    private void firePropertyChangeListenerPropertyChange(java.beans.PropertyChangeEvent evt) {
      if (listenerList == null) return;
      Object[] listeners = listenerList.getListenerList();
      for (int i = listeners.length-2; i>=0; i-=2) {
       if (listeners[i]==java.beans.PropertyChangeListener.class) {
	  ((java.beans.PropertyChangeListener)listeners[i+1]).propertyChange(evt);
       }
      }
    }

}
