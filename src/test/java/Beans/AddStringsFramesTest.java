/*
 * Tests three frames built around the AddStrings bean by reading their private fields through
 * reflection and typing into text fields on the event thread. ASTest1 checks the bean's own joined
 * result, AStest2 checks that the frame's fields feed the bean and the frame's label, and AStest3
 * also checks that edits made inside the bean are written back into the frame's fields.
 */
package Beans;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AddStringsFramesTest {

  /**
   * Only fields declared on the owner's exact class are found; an inherited field makes
   * getDeclaredField throw.
   */
  static Object field(Object owner, String name) throws Exception {
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  /** Types the text into the field and presses Enter, on the event thread. */
  static void enter(JTextField field, String text) throws Exception {
    // invokeAndWait makes the text change and the action event finish before the caller's next
    // assertion.
    SwingUtilities.invokeAndWait(() -> {
      field.setText(text);
      field.postActionEvent();
    });
  }

  @Test
  void asTest1JoinsTheBeansFieldsOnEnter() throws Exception {
    AddStrings bean = (AddStrings) field(new ASTest1(), "addStrings1");
    enter((JTextField) field(bean, "tfA"), "12");
    enter((JTextField) field(bean, "tfB"), "3");
    assertEquals("123", bean.getTextSum());
    assertEquals("12", bean.getTextA());
  }

  @Test
  void asTest2PushesTheFrameFieldsIntoTheBean() throws Exception {
    JFrame frame = new AStest2();
    AddStrings bean = (AddStrings) field(frame, "addStrings1");
    enter((JTextField) field(frame, "jTextField1"), "ab");
    enter((JTextField) field(frame, "jTextField2"), "cd");
    assertEquals("abcd", ((JLabel) field(frame, "jLabel1")).getText());
    assertEquals("cd", bean.getTextB());
  }

  @Test
  void asTest3ShowsTheBeansResultAndWritesBackIntoTheFrame() throws Exception {
    JFrame frame = new AStest3();
    AddStrings bean = (AddStrings) field(frame, "addStrings1");
    JTextField frameA = (JTextField) field(frame, "jTextField1");
    JTextField frameB = (JTextField) field(frame, "jTextField2");
    enter(frameA, "x");
    // Only A was entered, so the result is "x" followed by what B still holds, "B Default".
    assertEquals("xB Default", ((JLabel) field(frame, "jLabel1")).getText());

    enter((JTextField) field(bean, "tfA"), "from bean A");
    enter((JTextField) field(bean, "tfB"), "from bean B");
    assertEquals("from bean A", frameA.getText());
    assertEquals("from bean B", frameB.getText());
  }
}
