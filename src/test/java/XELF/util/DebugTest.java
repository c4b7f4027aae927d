/*
 * Checks Debug's line format by capturing System.out; a call at level 1 with no source prints Name
 * N/A where a name would go.
 */
package XELF.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class DebugTest {

  @Test
  void aLineFromNoSourceIsPrintedWithoutAName() {
    Debug.initialize();
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      Debug.println(null, 1, "no source");
    } finally {
      // System.out is restored in finally, so later tests print to the original stream even if
      // println throws.
      System.setOut(out);
    }
    assertEquals("Debug 1: Name N/A :: no source", printed.toString().trim());
  }
}
