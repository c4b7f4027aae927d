/*
 * Checks the text of posted message dialogs, answering each one with Ok.
 */
package XELF.framework;

import static XELF.gui.mainGUI.TestSupport.answer;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class MessageTest {

  @Test
  void argumentsAreFormattedIntoTheMessageAndOnlyThen() throws Exception {
    assertEquals(List.of("Unable to locate: /opt/x.sh", "It's {0}"), answer(() -> {
      Message.postError(null, "Unable to locate: {0}", "/opt/x.sh");
      // With no arguments, the placeholder stays in the text as written.
      Message.postInformation(null, "It's {0}");
    }, "Ok", "Ok"));
  }
}
