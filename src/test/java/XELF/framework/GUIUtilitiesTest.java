/*
 * Checks that disabling a form's children also reaches buttons held in nested panels.
 */
package XELF.framework;

import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class GUIUtilitiesTest {

  @Test
  void setChildrenEnableReachesPlainPanelsInsideAPanelSubclass() {
    // This is an anonymous JPanel subclass, while the nested panel is a plain JPanel.
    JPanel form = new JPanel() {};
    JPanel nested = new JPanel();
    JButton button = new JButton();
    nested.add(button);
    form.add(nested);
    GUIUtilities.setChildrenEnable(form, false);
    assertFalse(button.isEnabled());
  }
}
