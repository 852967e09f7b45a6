/*
 * Checks that BootstrapLogLevel.valueOfV7 reads a level from a number or from text. Numbers 0 to 5
 * give the constant at that position. Text may be empty, a digit, a name in any case, or one of
 * the aliases suppress, default and warning.
 */
package com.ixrevex.bootstrap;

import static com.ixrevex.bootstrap.BootstrapLogLevel.valueOfV7;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class BootstrapLogLevelTest {
  @Test
  void readsNumbers() {
    for (int number = 0; number <= 5; number++) {
      assertEquals(BootstrapLogLevel.values()[number], valueOfV7(number));
      assertEquals(number, valueOfV7(number).getNumber());
    }
    // Values just outside 0 to 5 throw instead of being clamped.
    assertThrows(IllegalArgumentException.class, () -> valueOfV7(-1));
    assertThrows(IllegalArgumentException.class, () -> valueOfV7(6));
  }

  @Test
  void readsText() {
    // Empty text reads as WARN.
    assertEquals(BootstrapLogLevel.WARN, valueOfV7(""));
    assertEquals(BootstrapLogLevel.INFO, valueOfV7("3"));
    assertThrows(IllegalArgumentException.class, () -> valueOfV7("7"));
    assertEquals(BootstrapLogLevel.DEBUG, valueOfV7("dEbug"));
    assertEquals(BootstrapLogLevel.OFF, valueOfV7("suppress"));
    assertEquals(BootstrapLogLevel.WARN, valueOfV7("Default"));
    assertEquals(BootstrapLogLevel.WARN, valueOfV7("warning"));
    assertThrows(IllegalArgumentException.class, () -> valueOfV7("verbose"));
  }
}
