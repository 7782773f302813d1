package jp.calvedex.modules.at.app.wizards;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.w3c.dom.Document;

/**
 * Wizard step that asks for an element's attributes. A subclass fills the parallel arrays below
 * (index i describes allAttr[i]) and then calls doAllAttrProcessing().
 */
public class GenericWizardlet extends Wizardlet {
	protected String[] allAttr;
	protected boolean[] requiredAttr;
	protected String[] attrDefaultValue;
	protected boolean[] hasComboBoxValues;
	protected String[][] comboBoxValues;
	protected boolean[] useFileChooser;
	protected boolean[] chooseOnlyDirectories;

	protected Document doc;
	protected String originalTextValue;
	protected String defaultTextValue;
	protected boolean hasTextElement;
	protected int adjustedHeight;

	protected JTextField textValueField;
	//the input of allAttr[i]: a JComboBox or a JTextField
	protected Component[] attrInputs;

	/**
	 * Lays out one labelled input per attribute, then the text value field when hasTextElement.
	 */
	public void doAllAttrProcessing() {
		setLayout(new GridLayout(0, 2, 4, 4));
		attrInputs = new Component[allAttr.length];

		for (int i = 0; i < allAttr.length; i++) {
			add(new JLabel(allAttr[i]));
			if (hasComboBoxValues[i]) {
				attrInputs[i] = new JComboBox(comboBoxValues[i]);
				add(attrInputs[i]);
			} else {
				final JTextField field = new JTextField(attrDefaultValue[i], 20);
				attrInputs[i] = field;
				if (useFileChooser[i]) {
					final boolean onlyDirectories = chooseOnlyDirectories[i];
					JButton chooseButton = new JButton("...");
					chooseButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							JFileChooser chooser = new JFileChooser();
							if (onlyDirectories) {
								chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
							}
							if (chooser.showOpenDialog(GenericWizardlet.this) == JFileChooser.APPROVE_OPTION) {
								field.setText(chooser.getSelectedFile().getPath());
							}
						}
					});
					JPanel choosePanel = new JPanel(new BorderLayout());
					choosePanel.add(field, BorderLayout.CENTER);
					choosePanel.add(chooseButton, BorderLayout.EAST);
					add(choosePanel);
				} else {
					add(field);
				}
			}
		}

		if (hasTextElement) {
			textValueField = new JTextField(defaultTextValue, 20);
			add(new JLabel("VALUE"));
			add(textValueField);
		}
	}

	/**
	 * Returns what was entered or chosen for the named attribute, or "" for an unknown name.
	 */
	public String getPropertyValueForPropertyName(String propertyName) {
		for (int i = 0; i < allAttr.length; i++) {
			if (allAttr[i].equals(propertyName)) {
				if (attrInputs[i] instanceof JComboBox) {
					return (String) ((JComboBox) attrInputs[i]).getSelectedItem();
				}
				return ((JTextField) attrInputs[i]).getText();
			}
		}
		return "";
	}
}
