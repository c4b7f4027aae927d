package XELF.gui.mainGUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * Test helpers: starts the program the way XelfApp.main does, answers the message dialogs it
 * posts, and puts /opt/XRXelf/configuration back as a test class found it.
 */
public final class TestSupport {
  public static final Path XR = Paths.get("/opt/XRXelf");
  public static final Path CONFIG = XR.resolve("configuration");

  private static XelfApp app;
  private static Map<String, byte[]> savedConfig;

  private TestSupport() {
  }

  /** The main window, built and shown once for the test class. */
  public static XelfApp app() {
    if (app == null) {
      app = new XelfApp();
      app.setVisible(true);
    }
    return app;
  }

  /** The filter table's rows as the user sees them, columns joined with "|". */
  public static List<String> rows() {
    TableModel model = app().filterlistTable.getModel();
    List<String> rows = new ArrayList<>();
    for (int r = 0; r < model.getRowCount(); r++) {
      List<String> cells = new ArrayList<>();
      for (int c = 0; c < model.getColumnCount(); c++) {
        cells.add(String.valueOf(model.getValueAt(r, c)));
      }
      rows.add(String.join("|", cells));
    }
    return rows;
  }

  /**
   * Runs the action on its own thread and answers each message dialog it posts by the button
   * named in turn; returns the dialogs' messages.
   */
  public static List<String> answer(Runnable action, String... buttons) throws Exception {
    AtomicReference<Throwable> failure = new AtomicReference<>();
    Thread thread = new Thread(() -> {
      try {
        action.run();
      } catch (Throwable t) {
        failure.set(t);
      }
    });
    thread.start();
    List<String> messages = new ArrayList<>();
    for (String button : buttons) {
      JOptionPane pane = null;
      for (int tries = 0; pane == null; tries++) {
        if (tries == 200) {
          throw new AssertionError("no dialog to answer " + button + " after " + messages);
        }
        Thread.sleep(50);
        for (Window window : Window.getWindows()) {
          if (pane == null && window instanceof JDialog && window.isShowing()) {
            pane = find((JDialog) window, JOptionPane.class, p -> true);
          }
        }
      }
      messages.add(String.valueOf(pane.getMessage()));
      AbstractButton choice = find(pane, AbstractButton.class, b -> button.equals(b.getText()));
      Window window = SwingUtilities.getWindowAncestor(pane);
      SwingUtilities.invokeAndWait(() -> choice.doClick(0));
      while (window.isShowing()) {
        Thread.sleep(20);
      }
    }
    thread.join(10000);
    if (failure.get() != null) {
      throw new AssertionError(failure.get());
    }
    if (thread.isAlive()) {
      throw new AssertionError("a dialog is still open after " + messages);
    }
    return messages;
  }

  /** The first component of the type below the container that matches, or null. */
  public static <T> T find(Container container, Class<T> type, Predicate<T> match) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child) && match.test(type.cast(child))) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        T found = find((Container) child, type, match);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Writes a filter config file into the configuration folder. */
  public static void writeConfig(String name, String... lines) throws IOException {
    Files.createDirectories(CONFIG);
    Files.write(CONFIG.resolve(name), List.of(lines));
  }

  /** Runs the action while the stand-in's script at path is missing; returns its result. */
  public static <T> T withoutScript(String path, Callable<T> action) throws Exception {
    Path script = Paths.get(path);
    Path away = Paths.get(path + ".away");
    Files.move(script, away);
    try {
      return action.call();
    } finally {
      Files.move(away, script);
    }
  }

  public static void saveConfig() throws IOException {
    savedConfig = null;
    if (Files.isDirectory(CONFIG)) {
      savedConfig = new HashMap<>();
      for (Path file : configFiles()) {
        savedConfig.put(file.getFileName().toString(), Files.readAllBytes(file));
      }
    }
  }

  public static void restoreConfig() throws IOException {
    for (Path file : configFiles()) {
      Files.delete(file);
    }
    if (savedConfig == null) {
      Files.deleteIfExists(CONFIG);
      return;
    }
    for (Map.Entry<String, byte[]> entry : savedConfig.entrySet()) {
      Files.write(CONFIG.resolve(entry.getKey()), entry.getValue());
    }
  }

  private static List<Path> configFiles() throws IOException {
    if (!Files.isDirectory(CONFIG)) {
      return List.of();
    }
    try (Stream<Path> files = Files.list(CONFIG)) {
      return files.filter(Files::isRegularFile).collect(Collectors.toList());
    }
  }
}
