/*
 * Checks two frame versions of Add Strings, reaching their private components through reflection.
 * Version 1, from CalroRen, is only inspected for title, initial result text, menu and component
 * count. Version 2, in this package, is driven: Enter in field B and the results button join the
 * two fields, a "text" property change on field A is reported in the result field, and label A
 * changes colour on mouse enter and exit.
 */
package ElveTra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AddStringsTest {

  static Object field(Object owner, String name) throws Exception {
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  @Test
  void version1ShowsItsLayoutAndMenus() throws Exception {
    JFrame frame = new CalroRen.AddStrings();
    assertEquals("Add Strings 1.0", frame.getTitle());
    assertEquals("Result", ((JTextField) field(frame, "tfSum")).getText());
    assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
    assertEquals("Exit", frame.getJMenuBar().getMenu(0).getItem(0).getText());
    assertEquals(6, frame.getContentPane().getComponentCount());
  }

  @Test
  void version2JoinsOnEnterAndButtonAndTracksFieldA() throws Exception {
    AddStrings frame = new AddStrings();
    assertEquals("Add Strings 2.0", frame.getTitle());
    JTextField tfA = (JTextField) field(frame, "tfA");
    JTextField tfB = (JTextField) field(frame, "tfB");
    JTextField tfSum = (JTextField) field(frame, "tfSum");
    SwingUtilities.invokeAndWait(() -> {
      tfA.setText("1");
      tfB.setText("2");
      // postActionEvent on field B stands for pressing Enter there, so "1" and "2" join to "12".
      tfB.postActionEvent();
    });
    assertEquals("12", tfSum.getText());

    JButton giveResults = (JButton) field(frame, "jButton1");
    SwingUtilities.invokeAndWait(() -> {
      // With B emptied the click joins "1" and "", giving "1".
      tfB.setText("");
      giveResults.doClick();
    });
    assertEquals("1", tfSum.getText());

    // Property change listeners run inside firePropertyChange, so the result can be asserted
    // straight away.
    tfA.firePropertyChange("text", 0, 1);
    assertEquals("tfA changed", tfSum.getText());

    JLabel lblA = (JLabel) field(frame, "lblA");
    for (int id : new int[] {MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_EXITED}) {
      lblA.dispatchEvent(new MouseEvent(lblA, id, 0, 0, 1, 1, 0, false));
      assertEquals(id == MouseEvent.MOUSE_ENTERED ? Color.orange : Color.red, lblA.getForeground());
    }
    assertEquals(1, frame.getJMenuBar().getMenu(0).getItem(0).getActionListeners().length);
  }
}
