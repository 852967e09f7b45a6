/*
 * Checks how BootstrapLogMarkerLevelMap.valueOf turns comma-separated marker:level entries into a
 * map keyed by upper-case marker, with ERROR passed in as the default level.
 */
package com.ixrevex.bootstrap;

import static com.ixrevex.bootstrap.BootstrapLogLevel.DEBUG;
import static com.ixrevex.bootstrap.BootstrapLogLevel.ERROR;
import static com.ixrevex.bootstrap.BootstrapLogLevel.INFO;
import static com.ixrevex.bootstrap.BootstrapLogLevel.WARN;
import static com.ixrevex.bootstrap.BootstrapLogMarkerLevelMap.valueOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.collect.ImmutableMap;
import org.junit.jupiter.api.Test;

class BootstrapLogMarkerLevelMapTest {
  @Test
  void readsMarkerLevelMaps() {
    assertEquals(ImmutableMap.of("ALL", ERROR), valueOf("", ERROR));
    // An entry with only a level sets ALL, and a bare word that is not a level, such as net,
    // becomes a marker with the default level.
    assertEquals(ImmutableMap.of("NET", DEBUG, "ALL", INFO), valueOf("net:debug,info", ERROR));
    assertEquals(ImmutableMap.of("NET", ERROR), valueOf("net", ERROR));
    // Marker and level may come in either order, an empty level reads as WARN, and a repeated
    // marker throws.
    assertEquals(valueOf("FOO:DEBUG", ERROR), valueOf("DEBUG:FOO", ERROR));
    assertEquals(ImmutableMap.of("FOO", WARN), valueOf("FOO:", ERROR));
    assertThrows(IllegalArgumentException.class, () -> valueOf("A:DEBUG,A:INFO", ERROR));
  }
}
