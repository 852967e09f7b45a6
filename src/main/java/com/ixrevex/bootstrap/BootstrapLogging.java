/*
 * Sets up java.util.logging at startup. It sets the root logger's level from the ALL entry of the
 * configured level map and removes the root's existing handlers. It then installs a single
 * handler: stdout, or rotating files in a log directory, falling back to stdout if the directory
 * or file cannot be used. The handler is given the same level as the logger and prints one
 * timestamped line per record.
 */
package com.ixrevex.bootstrap;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class BootstrapLogging {
  /**
   * %u and %g are FileHandler pattern tokens for the unique number and the rotation generation.
   */
  public static final String LOG_FILE_NAME_PATTERN = "IxreVex_%u.%g.log";
  /**
   * 100 * 1024 * 1024 bytes per file, so thirty files cap the logs at about 3 GiB.
   */
  private static final int FILE_HANDLER_LIMIT = 104857600;
  private static final int FILE_HANDLER_COUNT = 30;

  public static void configureBootstrapLogging(final BootstrapConfiguration bootstrapConfiguration) {
    Logger rootLogger = Logger.getLogger("");
    // INFO stays when no level is configured or when the map has only marker entries and no ALL
    // key.
    Level rootLevel = Level.INFO;
    if (bootstrapConfiguration.getLogLevel().isPresent()) {
      BootstrapLogLevel bootstrapLevel =
          bootstrapConfiguration.getLogLevel().get().get("ALL");
      if (bootstrapLevel != null) {
        switch (bootstrapLevel) {
          case DEBUG:
            rootLevel = Level.FINE;
            break;
          case ERROR:
            rootLevel = Level.SEVERE;
            break;
          case INFO:
            rootLevel = Level.INFO;
            break;
          case OFF:
            rootLevel = Level.OFF;
            break;
          case TRACE:
            rootLevel = Level.FINEST;
            break;
          case WARN:
            rootLevel = Level.WARNING;
            break;
          default:
            throw new UnsupportedOperationException(bootstrapLevel.name());
        }
      }
    }
    rootLogger.setLevel(rootLevel);
    // Removing the existing handlers, such as the default stderr ConsoleHandler, keeps a record
    // from being printed twice.
    for (Handler handler : rootLogger.getHandlers()) {
      rootLogger.removeHandler(handler);
    }
    Handler rootHandler = null;
    // "-", which is also the value when no destination is configured, means stdout.
    String logDestination = bootstrapConfiguration.getLogDestination().or("-");
    if (logDestination.equals("-")) {
      rootHandler = new StdoutConsoleHandler();
    } else {
      File logDirectoryPath = new File(logDestination);
      if (!logDirectoryPath.isAbsolute()) {
        logDirectoryPath = new File(bootstrapConfiguration.getHomeDirectoryPath(), logDestination);
      }
      // mkdir creates only the last path element, so a missing parent directory also falls back to
      // stdout.
      if (!logDirectoryPath.isDirectory() && !logDirectoryPath.mkdir()) {
        System.err.println("Unable to create log directory " + logDirectoryPath + ", falling back to stdout");
        rootHandler = new StdoutConsoleHandler();
      }
      if (rootHandler == null) {
        File logFilePath = new File(logDirectoryPath, LOG_FILE_NAME_PATTERN);
        try {
          // Append mode makes a restart add to the existing files instead of truncating them.
          rootHandler = new FileHandler(logFilePath.toString(), FILE_HANDLER_LIMIT, FILE_HANDLER_COUNT, true);
        } catch (SecurityException | IOException e) {
          System.err.println("Unable to open log " + logFilePath + ", falling back to stdout");
          rootHandler = new StdoutConsoleHandler();
        }
      }
    }
    rootHandler.setFormatter(new TsLikeFormatter());
    // Giving the handler the logger's level means that setting only the logger finer later will
    // not let more records through.
    rootHandler.setLevel(rootLevel);
    rootLogger.addHandler(rootHandler);
  }

  private BootstrapLogging() {
  }

  /**
   * Writes to stdout instead of ConsoleHandler's stderr. ConsoleHandler's constructor hands its stream to
   * setOutputStream, so stdout is swapped in there; setting it after would close the stderr writer, and System.err
   * with it.
   */
  private static final class StdoutConsoleHandler extends ConsoleHandler {
    @Override
    protected synchronized void setOutputStream(final OutputStream out) {
      super.setOutputStream(System.out);
    }
  }

  private static final class TsLikeFormatter extends Formatter {
    @Override
    public synchronized String format(final LogRecord record) {
      // The source is "Class method" when the record has a source class, and otherwise the logger
      // name.
      String source;
      if (record.getSourceClassName() != null) {
        source = record.getSourceClassName();
        if (record.getSourceMethodName() != null) {
          source += " " + record.getSourceMethodName();
        }
      } else {
        source = record.getLoggerName();
      }
      String message = formatMessage(record);
      String throwable = "";
      if (record.getThrown() != null) {
        StringWriter sw = new StringWriter();
        try (PrintWriter pw = new PrintWriter(sw)) {
          // The leading line break starts the stack trace on its own line below the message.
          pw.println();
          record.getThrown().printStackTrace(pw);
        }
        throwable = sw.toString();
      }
      // Produces MM/dd/yyyy HH:mm:ss.SSS, eight spaces, the level name left-padded to at least
      // four characters, the source, the message and any trace, then the platform line separator.
      return String.format(
          "%1$tm/%1$td/%1$tY %1$tH:%1$tM:%1$tS.%1$tL        %4$-4s %2$s %5$s%6$s%n",
          new Date(record.getMillis()), source, record.getLoggerName(), record.getLevel().getName(), message,
          throwable);
    }
  }
}
