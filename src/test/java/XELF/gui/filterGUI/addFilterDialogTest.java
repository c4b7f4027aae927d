/*
 * Checks what the add and modify filter dialogs offer. The output queue box is filled from
 * queues.list. When the licence is refused, the type box is empty and the OK button is disabled.
 */
package XELF.gui.filterGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import XELF.filters.FilterLicense;
import XELF.filters.FilterManager;
import XELF.filters.FilterType;
import XELF.filters.LPRFilterInfo;
import XELF.gui.mainGUI.TestSupport;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class addFilterDialogTest {

  @Test
  void outputQueueBoxListsThePrintServersQueues() throws Exception {
    // The box starts with an empty entry, then lists each line of queues.list that is neither
    // blank nor a # comment, in file order.
    List<String> expected = new ArrayList<>(List.of(""));
    for (String line : Files.readAllLines(TestSupport.XR.resolve("xelfgui/queues.list"))) {
      if (!line.isEmpty() && !line.startsWith("#")) {
        expected.add(line);
      }
    }
    addFilterDialog dialog = new addFilterDialog(TestSupport.app());
    List<Object> items = new ArrayList<>();
    for (int i = 0; i < dialog.outQComboBox.getItemCount(); i++) {
      items.add(dialog.outQComboBox.getItemAt(i));
    }
    assertEquals(expected, items);
    dialog.dispose();
  }

  @Test
  void licenceIsRefusedSoNoTypeCanBeAddedOrModified() {
    TestSupport.app();
    // The key is refused, so both dialogs built after this point are checked with no licence in
    // place.
    assertFalse(FilterLicense.createLicense("ABCDEFGHIJ1234567890", "31", "DEC", "2030"));
    addFilterDialog dialog = new addFilterDialog(TestSupport.app());
    assertEquals(0, dialog.filterTypeComboBox.getItemCount());
    assertFalse(dialog.okButton.isEnabled());
    dialog.dispose();

    // The filter's type comes straight from FilterManager, because the dialog's box is empty.
    FilterType type = (FilterType) FilterManager.FilterTypes.get(0);
    modifyFilterDialog modify =
        new modifyFilterDialog(TestSupport.app(), new LPRFilterInfo("m1", type, "printer1", "x"));
    assertEquals(0, modify.filterTypeComboBox.getItemCount());
    assertFalse(modify.okButton.isEnabled());
    modify.dispose();
  }
}
