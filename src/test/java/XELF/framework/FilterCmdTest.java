/*
 * Exercises FilterCmd against the configuration folder under /opt/XRXelf and checks the results
 * through the main window's filter table. The folder is saved before the class and restored after
 * it. The window is started once, so rows() has a table to read.
 */
package XELF.framework;

import static XELF.gui.mainGUI.TestSupport.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import XELF.filters.DSIFilterInfo;
import XELF.filters.FilterManager;
import XELF.filters.FilterType;
import XELF.filters.LPRFilterInfo;
import XELF.gui.mainGUI.TestSupport;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FilterCmdTest {

  @BeforeAll
  static void start() throws Exception {
    TestSupport.saveConfig();
    TestSupport.app();
  }

  @AfterAll
  static void restore() throws Exception {
    TestSupport.restoreConfig();
  }

  /**
   * Type numbers start at 1, so type(2) is FilterTypes entry 1, which the table captions as Text
   * to PostScript.
   */
  static FilterType type(int number) {
    return (FilterType) FilterManager.FilterTypes.get(number - 1);
  }

  @Test
  void addFilterWritesLprAndDsiFiltersAndRefusesExistingOnes() {
    LPRFilterInfo lpr = new LPRFilterInfo("a1", type(2), "printer1", "lpr added");
    DSIFilterInfo dsi = new DSIFilterInfo("9102", type(3), "printer2", "dsi added");
    assertEquals(0, FilterCmd.addFilter(lpr));
    assertEquals(0, FilterCmd.addFilter(dsi));
    // The table shows the new filters only after this reload.
    FilterManager.reloadFilters();
    assertTrue(rows().contains("LPR inQ: a1|Text to PostScript|printer1|lpr added"), rows().toString());
    assertTrue(rows().contains("DSI Port: 9102|PCL to PostScript|printer2|dsi added"), rows().toString());

    // A second add of the same input queue or port is refused, with 200 for LPR and 254 for DSI.
    assertEquals(200, FilterCmd.addFilter(lpr));
    assertEquals(254, FilterCmd.addFilter(dsi));
  }

  @Test
  void modifyFilterRewritesAnExistingFilterOnly() {
    LPRFilterInfo filter = new LPRFilterInfo("m1", type(1), "printer1", "before");
    assertEquals(0, FilterCmd.addFilter(filter));
    // Input queue m1 stays as it was while the type, output queue and comments change, so the
    // rewritten row keeps its key.
    filter.setFilterType(type(2));
    filter.setOutQ("color_queue");
    filter.setComments("after");
    assertEquals(0, FilterCmd.modifyFilter(filter));
    FilterManager.reloadFilters();
    assertTrue(rows().contains("LPR inQ: m1|Text to PostScript|color_queue|after"), rows().toString());

    // Port 9998 was never added, so there is nothing to modify.
    assertNotEquals(0, FilterCmd.modifyFilter(new DSIFilterInfo("9998", type(1), "printer1", "x")));
  }

  /**
   * addfilter.sh is moved away only for this call and put back afterwards, even if the call
   * throws.
   */
  @Test
  void addFilterAnswers297WhenItsScriptIsMissing() throws Exception {
    assertEquals(297, TestSupport.withoutScript("/opt/XRXelf/lprmain/addfilter.sh",
        () -> FilterCmd.addFilter(new LPRFilterInfo("s1", type(1), "printer1", "x"))));
  }
}
