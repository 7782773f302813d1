/*
 * Builds the same window as the previous test, but the frame also registers as a property change
 * listener on AddStrings, so changes flow both ways. Pressing Enter in an outside field calls the
 * panel's setter, which updates the panel and notifies this frame; the label then shows the
 * panel's computed sum. When the panel's own fields change a property, propertyChange copies the
 * new value back into the matching outside field.
 */
package Beans;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class AStest3       extends JFrame  implements PropertyChangeListener  {

  
  private AddStrings addStrings1;

  private JTextField jTextField2;
  private JTextField jTextField1;
  private JLabel jLabel1;

  public AStest3() {
    initComponents();
  }

  private void initComponents() {
    addStrings1 = new AddStrings();
    // Registered before any setter runs, so every later textA or textB change reaches
    // propertyChange.
    addStrings1.addPropertyChangeListener(this);
    jLabel1 = new JLabel();
    jTextField1 = new JTextField();
    jTextField2 = new JTextField();
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        exitForm(evt);
      }
    });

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

  private void jTextField2ActionPerformed(ActionEvent evt) {
    // By the time setTextB returns, the panel has already recomputed its sum and notified this
    // frame, so getTextSum gives the fresh result.
    addStrings1.setTextB	(jTextField2.getText());
    jLabel1.setText(
	addStrings1.getTextSum()
    );

  }
  private void jTextField1ActionPerformed(ActionEvent evt) {
    addStrings1.setTextA	(jTextField1.getText());
    jLabel1.setText(
	  addStrings1.getTextSum()
    );
  }


  private void exitForm(WindowEvent evt) {
    System.exit(0);
  }


  public static void main(String[] args) {
 new AStest3().show();
  }

  // PropertyChangeListener のメソッド
  public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
    // イベントの送信元が AddStrings の場合
    if(propertyChangeEvent.getSource() == addStrings1) {
      // 変更されたプロパティ名を取得する。
      String propertyName     = propertyChangeEvent.getPropertyName();
      // Both properties AddStrings reports are set through String parameters, so the cast holds
      // for events from that source.
      String propertyNewValue = (String)propertyChangeEvent.getNewValue();

      if (propertyName == "textA") {
	// Writes only when the text differs; when the change started from this field, the text already
	// matches and is left alone.
	if (! jTextField1.getText ().equals (propertyNewValue)) {
	  jTextField1.setText (propertyNewValue);
	}
      } else  if (propertyName == "textB") {
	if (! jTextField2.getText ().equals (propertyNewValue)) {
	  jTextField2.setText (propertyNewValue);
	}
      }

    }
  }

}
