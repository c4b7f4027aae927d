/*
 * An icon is found by its name plus extension: sort_up exists as a gif but not as a png.
 */
package XELF.framework;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class IconUtilityTest {

  @Test
  void anIconIsLookedUpByNameAndExtensionAndIsNullWhenMissing() {
    assertNotNull(IconUtility.getImageIcon("sort_up", "gif"));
    assertNull(IconUtility.getImageIcon("sort_up", "png"));
  }
}
