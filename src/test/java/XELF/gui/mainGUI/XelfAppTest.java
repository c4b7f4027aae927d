/*
 * Drives the main window as a user would: the menus, the filter table, the reload, test, delete
 * and reconfigure items, and the About box. Two filter configs are written before the window is
 * built, so startup lists them, and the configuration folder is restored after the class. Dialogs
 * are answered through TestSupport.answer, which clicks the named buttons and returns the dialogs'
 * messages.
 */
package XELF.gui.mainGUI;

import static XELF.gui.mainGUI.TestSupport.answer;
import static XELF.gui.mainGUI.TestSupport.app;
import static XELF.gui.mainGUI.TestSupport.rows;
import static XELF.gui.mainGUI.TestSupport.writeConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import XELF.config.XELFconfig;
import XELF.filters.DSIFilterInfo;
import XELF.filters.FilterManager;
import XELF.filters.FilterType;
import XELF.filters.LPRFilterInfo;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class XelfAppTest {
  static final String LPR_ROW = "LPR inQ: t1|Pass Through|printer1|first filter";

  @BeforeAll
  static void start() throws Exception {
    TestSupport.saveConfig();
    // These are written before app() so the startup load reads them; transform type 1 is captioned
    // Pass Through and type 3 PCL to PostScript.
    writeConfig("t1.lpr.config", "filter.input.queue=t1", "filter.output.queue=printer1",
        "filter.transform.type=1", "filter.description=\"first filter\"");
    writeConfig("9101.dsi.config", "server.port=9101", "filter.output.queue=printer2",
        "filter.transform.type=3", "filter.description=\"second filter\"");
    app();
  }

  @AfterAll
  static void restore() throws Exception {
    TestSupport.restoreConfig();
  }

  @Test
  void startShowsMainWindowWithTableHostAndLicenceStatus() {
    XelfApp app = app();
    assertTrue(app.isShowing());
    JMenuBar bar = app.getJMenuBar();
    List<String> menus = new ArrayList<>();
    for (int i = 0; i < bar.getMenuCount(); i++) {
      // getMenu returns null for bar entries that are not menus, so those entries are skipped.
      if (bar.getMenu(i) != null) {
        menus.add(bar.getMenu(i).getText());
      }
    }
    assertEquals(List.of("File", "Filter", "Setup", "Help"), menus);
    assertEquals("Filter Input", app.filterlistTable.getColumnName(0));
    assertTrue(rows().contains(LPR_ROW), rows().toString());
    assertEquals(XELFconfig.HOSTNAME, app.hostNameValue.getText());
    assertEquals("Invalid or expired license detected", app.licenseStatusValue.getText());
  }

  @Test
  void startupListsLprAndDsiFiltersWithTheirTypeCaptions() {
    assertTrue(rows().contains(LPR_ROW), rows().toString());
    assertTrue(rows().contains("DSI Port: 9101|PCL to PostScript|printer2|second filter"),
        rows().toString());
  }

  @Test
  void reloadMenuItemReadsConfigsAddedSince() throws Exception {
    // This file is written after startup, so its row appears only once the Reload item has read
    // the folder again.
    writeConfig("r1.lpr.config", "filter.input.queue=r1", "filter.output.queue=printer2",
        "filter.transform.type=2", "filter.description=\"added later\"");
    app().reloadMenuItem.doClick(0);
    assertTrue(rows().contains("LPR inQ: r1|Text to PostScript|printer2|added later"),
        rows().toString());
  }

  @Test
  void testAndDeleteMenuItemsActOnTheSelectedFilter() throws Exception {
    XelfApp app = app();
    writeConfig("d1.lpr.config", "filter.input.queue=d1", "filter.output.queue=printer1",
        "filter.transform.type=1", "filter.description=\"to delete\"");
    app.reloadMenuItem.doClick(0);
    // With no row selected, the Test item is disabled.
    assertFalse(app.testfilterMenuItem.isEnabled());

    int row = rows().indexOf("LPR inQ: d1|Pass Through|printer1|to delete");
    Rectangle cell = app.filterlistTable.getCellRect(row, 0, true);
    // A mouse release over the row's first cell, sent on the event thread, selects the filter and
    // enables Test.
    SwingUtilities.invokeAndWait(() -> app.filterlistTable.dispatchEvent(new MouseEvent(
        app.filterlistTable, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
        cell.x + 2, cell.y + 2, 1, false)));
    assertTrue(app.testfilterMenuItem.isEnabled());

    Path job = TestSupport.XR.resolve("spool/printer1/test.d1.lpr.job");
    // Any old job is removed first, so if the job exists afterwards, this test produced it.
    Files.deleteIfExists(job);
    // answer runs the click on another thread because each message dialog blocks until one of its
    // buttons is pressed.
    assertEquals(List.of("Filter successfully tested. Job spooled."),
        answer(() -> app.testfilterMenuItem.doClick(0), "Ok"));
    assertTrue(Files.exists(job));
    Files.delete(job);

    // Delete first asks for confirmation and then reports the result; afterwards the config file
    // and the row are both gone, and Test is disabled again.
    assertEquals(List.of("Confirm filter delete!", "Filter successfully deleted."),
        answer(() -> app.deletefilterMenuItem.doClick(0), "Yes", "Ok"));
    assertFalse(Files.exists(TestSupport.CONFIG.resolve("d1.lpr.config")));
    assertFalse(rows().toString().contains("d1"), rows().toString());
    assertFalse(app.testfilterMenuItem.isEnabled());
  }

  @Test
  void reconfigureMenuItemReloadsTheFilterServices() throws Exception {
    assertEquals(List.of("Filters successfully reconfigured."),
        answer(() -> app().reconfigureMenuItem.doClick(0), "Ok"));
  }

  @Test
  void deleteTestAndReconfigureReportTheirFailures() throws Exception {
    app();
    FilterType type = (FilterType) FilterManager.FilterTypes.get(0);
    // No config file exists for none1, so the delete fails after the Yes.
    LPRFilterInfo noConfig = new LPRFilterInfo("none1", type, "printer1", "x");
    assertEquals(List.of("Confirm filter delete!", "Error deleting filter."),
        answer(() -> FilterManager.delete(noConfig), "Yes", "Ok"));
    // Port 9999 has no filter, so testing it reports an error.
    assertEquals(List.of("Error testing filter."),
        answer(() -> FilterManager.test(new DSIFilterInfo("9999", type, "printer1", "x")), "Ok"));
    // reconfigure.sh is moved away only for this call and put back afterwards.
    assertEquals(List.of("Error reconfiguring filters."), TestSupport.withoutScript(
        "/opt/XRXelf/lprmain/reconfigure.sh", () -> answer(FilterManager::reconfigure, "Ok")));
  }

  @Test
  void aboutShowsVersionDateAndCopyrightOfTheService() throws Exception {
    String[] ver = Files.readAllLines(TestSupport.XR.resolve("VER")).get(0).split(" ");
    String copyright = Files.readString(TestSupport.XR.resolve("COPYRIGHT"));
    AboutGUI about = new AboutGUI(app(), true);
    List<String> texts = new ArrayList<>();
    // the match never holds, so find visits every text area in order
    TestSupport.find(about.getContentPane(), JTextArea.class, t -> !texts.add(t.getText().trim()));
    assertEquals(List.of(ver[4], copyright.trim(), ver[5]), texts);
    about.dispose();
  }
}
