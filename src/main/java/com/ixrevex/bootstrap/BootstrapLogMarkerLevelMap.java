package com.ixrevex.bootstrap;

import com.google.common.collect.ImmutableMap;

/**
 * Parses comma-separated "marker:level" entries after uppercasing them. An entry holding only a
 * level is keyed "ALL", and a marker without a level gets the default level.
 */
public final class BootstrapLogMarkerLevelMap {
  public static ImmutableMap<String, BootstrapLogLevel> valueOf(final String markerLevelMapString,
      final BootstrapLogLevel defaultMarkerLevel) {
    if (markerLevelMapString.isEmpty()) {
      return ImmutableMap.of("ALL", defaultMarkerLevel);
    } else {
      ImmutableMap.Builder<String, BootstrapLogLevel> markerLevelsBuilder = ImmutableMap.builder();
      String[] markerLevelStrings = markerLevelMapString.toUpperCase().split(",");
      for (String markerLevelString : markerLevelStrings) {
        // Limit 2 keeps further colons in the second token. Each token is classified on its own,
        // so "FOO:DEBUG" equals "DEBUG:FOO". If both tokens are levels, or both are markers, the
        // last one wins.
        String[] markerLevelStringSplit = markerLevelString.split(":", 2);
        BootstrapLogLevel level_ = null;
        String marker = null;
        for (String string : markerLevelStringSplit) {
          string = string.trim();
          switch (string) {
            case "DEBUG":
              level_ = BootstrapLogLevel.DEBUG;
              break;
            case "ERROR":
              level_ = BootstrapLogLevel.ERROR;
              break;
            case "INFO":
              level_ = BootstrapLogLevel.INFO;
              break;
            case "OFF":
            case "SUPPRESS":
              level_ = BootstrapLogLevel.OFF;
              break;
            case "TRACE":
              level_ = BootstrapLogLevel.TRACE;
              break;
            case "DEFAULT":
            case "WARN":
            case "WARNING":
            // An empty token, as in "FOO:" or ",,", counts as WARN rather than the default level.
            case "":
              level_ = BootstrapLogLevel.WARN;
              break;
            default:
              marker = string.toUpperCase();
          }
        }
        if (marker != null) {
          if (level_ != null) {
            markerLevelsBuilder.put(marker, level_);
          } else {
            markerLevelsBuilder.put(marker, defaultMarkerLevel);
          }
        } else if (level_ != null) {
          markerLevelsBuilder.put("ALL", level_);
        }
      }
      // Guava's build() throws IllegalArgumentException on duplicate keys, such as
      // "A:DEBUG,A:INFO" or two entries holding only a level.
      return markerLevelsBuilder.build();
    }
  }

  private BootstrapLogMarkerLevelMap() {
  }
}
