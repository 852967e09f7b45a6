/*
 * Converts bootstrap log levels between numbers 0 to 5, case-insensitive names and enum constants,
 * with each constant keeping its number. The string parser tries a number first and falls back to
 * names.
 */
package com.ixrevex.bootstrap;

public enum BootstrapLogLevel {
  OFF(0),
  ERROR(1),
  WARN(2),
  INFO(3),
  DEBUG(4),
  TRACE(5);

  private final int number;

  public static BootstrapLogLevel valueOfV7(final int level) {
    switch (level) {
      case 0:
        return OFF;
      case 1:
        return ERROR;
      case 2:
        return WARN;
      case 3:
        return INFO;
      case 4:
        return DEBUG;
      case 5:
        return TRACE;
      default:
        throw new IllegalArgumentException("level must be >= 0 and <= 5");
    }
  }

  /**
   * An empty string gives WARN. A numeric string such as "7" parses, then fails in the int
   * overload with its range message, because that exception is not a NumberFormatException.
   */
  public static BootstrapLogLevel valueOfV7(final String level) {
    if (level.isEmpty()) {
      return WARN;
    } else {
      try {
        return valueOfV7(Integer.parseInt(level));
      } catch (NumberFormatException e) {
        // SUPPRESS is another name for OFF, and DEFAULT and WARNING are other names for WARN. Any
        // other name throws with the input as the message.
        switch (level.toUpperCase()) {
          case "DEBUG":
            return DEBUG;
          case "ERROR":
            return ERROR;
          case "INFO":
            return INFO;
          case "OFF":
          case "SUPPRESS":
            return OFF;
          case "TRACE":
            return TRACE;
          case "DEFAULT":
          case "WARN":
          case "WARNING":
            return WARN;
          default:
            throw new IllegalArgumentException(level);
        }
      }
    }
  }

  BootstrapLogLevel(final int number) {
    this.number = number;
  }

  public int getNumber() {
    return number;
  }
}
