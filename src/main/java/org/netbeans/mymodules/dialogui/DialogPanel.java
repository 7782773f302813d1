/*
 * Lays out the body of the name-entry dialog: a prompt label above a text field prefilled with
 * "Name". Focus requests on the panel go to the field, and callers get the field itself, so they
 * read its text after the dialog closes.
 */
package org.netbeans.mymodules.dialogui;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class DialogPanel extends JPanel

{



	public DialogPanel()
	{

		initComponents();

	}

	// <editor-fold defaultstate="" desc=" Generated Code ">

	private void initComponents() {//GEN-BEGIN:initComponents
		jLabel1 = new javax.swing.JLabel();
		jTextField1 = new javax.swing.JTextField();

		// Two rows and one column: the label and the field each take half the height, about 75
		// pixels of the 150 before the border's insets.
		setLayout(new java.awt.GridLayout(2, 1));

		setPreferredSize(new java.awt.Dimension(250, 150));
		setBorder(new javax.swing.border.TitledBorder("Dialog"));
		// Preferred and minimum sizes are equal, so layouts that honour minimum size keep the
		// panel at 250 by 150.
		setMinimumSize(new java.awt.Dimension(250, 150));
		jLabel1.setText("Please Enter A Name");
		add(jLabel1);

		// If the user presses OK without editing, DialogAction reports "You entered Name".
		jTextField1.setText("Name");
		// Only input-method text changes are forwarded, to a handler that does nothing; caret
		// changes are ignored.
		jTextField1.addInputMethodListener(new java.awt.event.InputMethodListener() {
			public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
				jTextField1InputMethodTextChanged(evt);
			}

			public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
			}

		}
		);
		add(jTextField1);

	}//GEN-END:initComponents

	private void jTextField1InputMethodTextChanged(java.awt.event.InputMethodEvent evt)//GEN-FIRST:event_jTextField1InputMethodTextChanged
	{//GEN-HEADEREND:event_jTextField1InputMethodTextChanged
		// add your handling code here:
	}//GEN-LAST:event_jTextField1InputMethodTextChanged

	// </editor-fold>
	public void requestFocus ()
	{

		// Sends a focus request on the panel to the text field rather than to the panel.
		jTextField1.requestFocus();

	}

	public JTextField getTextField ()
	{

		// Returns the live field rather than a copy of its text, so callers see whatever it holds
		// when they read it.
		return jTextField1;

	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JLabel jLabel1;
	private javax.swing.JTextField jTextField1;
	// End of variables declaration//GEN-END:variables

}
