/*
 * Parses a comma-separated list of marker:level entries into an immutable map from upper-cased
 * marker to level. An entry that has only a level is stored under the key ALL. An empty input maps
 * only ALL to the given default.
 */
package com.ixrevex.bootstrap;

import com.google.common.collect.ImmutableMap;

public final class BootstrapLogMarkerLevelMap {
  public static ImmutableMap<String, BootstrapLogLevel> valueOf(final String markerLevelMapString,
      final BootstrapLogLevel defaultMarkerLevel) {
    if (markerLevelMapString.isEmpty()) {
      return ImmutableMap.of("ALL", defaultMarkerLevel);
    } else {
      ImmutableMap.Builder<String, BootstrapLogLevel> markerLevelsBuilder = ImmutableMap.builder();
      String[] markerLevelStrings = markerLevelMapString.toUpperCase().split(",");
      for (String markerLevelString : markerLevelStrings) {
        // The entry splits at its first colon only. Each token is then sorted by content, not by
        // position, so "INFO:FOO" and "FOO:INFO" both give FOO=INFO. If neither token is a level
        // name, the second token replaces the first as the marker.
        String[] markerLevelStringSplit = markerLevelString.split(":", 2);
        BootstrapLogLevel level = null;
        String marker = null;
        for (String token : markerLevelStringSplit) {
          token = token.trim();
          switch (token) {
            case "DEBUG":
              level = BootstrapLogLevel.DEBUG;
              break;
            case "ERROR":
              level = BootstrapLogLevel.ERROR;
              break;
            case "INFO":
              level = BootstrapLogLevel.INFO;
              break;
            case "OFF":
            case "SUPPRESS":
              level = BootstrapLogLevel.OFF;
              break;
            case "TRACE":
              level = BootstrapLogLevel.TRACE;
              break;
            case "DEFAULT":
            case "WARN":
            case "WARNING":
            // An empty token counts as WARN. So "FOO:" gives FOO=WARN, and an empty entry such as
            // the middle of "A,,B" gives ALL=WARN.
            case "":
              level = BootstrapLogLevel.WARN;
              break;
            default:
              marker = token.toUpperCase();
          }
        }
        if (marker != null) {
          if (level != null) {
            markerLevelsBuilder.put(marker, level);
          } else {
            markerLevelsBuilder.put(marker, defaultMarkerLevel);
          }
        } else if (level != null) {
          markerLevelsBuilder.put("ALL", level);
        }
      }
      // Guava's build throws IllegalArgumentException on duplicate keys, so an input like
      // "INFO,DEBUG" fails because both entries are stored under ALL.
      return markerLevelsBuilder.build();
    }
  }

  private BootstrapLogMarkerLevelMap() {
  }
}
