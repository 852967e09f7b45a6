/*
 * Runs BootstrapLogging.configureBootstrapLogging against the real java.util.logging root logger
 * and checks where records land: stdout, a log directory under a temporary home, or stdout again
 * with a stderr notice when that directory cannot be made. Each test swaps System.out and
 * System.err for buffers. Afterwards, restore puts back the root handlers, the root level and the
 * streams that the fields captured, because configuration changes state for the whole JVM.
 */
package com.ixrevex.bootstrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Optional;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BootstrapLoggingTest {
  /**
   * JUnit builds a new instance for each test method, so these fields hold the state from before
   * that test calls configure.
   */
  private final Logger rootLogger = Logger.getLogger("");
  private final Level rootLevel = rootLogger.getLevel();
  private final Handler[] rootHandlers = rootLogger.getHandlers();
  private final PrintStream systemOut = System.out;
  private final PrintStream systemErr = System.err;
  private final ByteArrayOutputStream stdout = new ByteArrayOutputStream();
  private final ByteArrayOutputStream stderr = new ByteArrayOutputStream();
  private final Logger logger = Logger.getLogger("test");
  @TempDir
  File home;

  @BeforeEach
  void captureStreams() {
    // The PrintStreams flush automatically, so printed lines are already in the buffers when the
    // asserts read them.
    System.setOut(new PrintStream(stdout, true));
    System.setErr(new PrintStream(stderr, true));
  }

  @AfterEach
  void restore() {
    // Handlers that configure added are closed as well as removed, so a file handler lets go of
    // its log file.
    for (Handler handler : rootLogger.getHandlers()) {
      rootLogger.removeHandler(handler);
      handler.close();
    }
    for (Handler handler : rootHandlers) {
      rootLogger.addHandler(handler);
    }
    rootLogger.setLevel(rootLevel);
    System.setOut(systemOut);
    System.setErr(systemErr);
  }

  private void configure(final String markerLevelMap, final Optional<String> logDestination) {
    BootstrapLogging.configureBootstrapLogging(new BootstrapConfiguration(home,
        Optional.of(BootstrapLogMarkerLevelMap.valueOf(markerLevelMap, BootstrapLogLevel.WARN)), logDestination));
  }

  @Test
  void logsToStdout() {
    configure("debug", Optional.absent());
    logger.fine("shown");
    logger.finest("hidden");
    // The expected line is the date, the time to milliseconds, the level padded on the left, the
    // caller's class and method, then the message. FINEST stays out because debug lets FINE
    // through but not FINEST.
    assertTrue(stdout.toString().matches(
        "\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d\\.\\d{3} +FINE " + getClass().getName() + " logsToStdout shown\\R"),
        stdout.toString());
    stdout.reset();
    // Only the NET marker is set here, so this logger, which has no marker, hides FINE and still
    // shows INFO.
    configure("net:trace", Optional.of("-"));
    logger.fine("hidden");
    logger.info("shown");
    assertTrue(stdout.toString().matches(".* INFO " + getClass().getName() + " logsToStdout shown\\R"),
        stdout.toString());
  }

  @Test
  void stdoutLeavesStderrOpen() {
    configure("", Optional.absent());
    System.err.println("still open");
    // Sending logs to stdout must not close or take over System.err.
    assertEquals("still open\n", stderr.toString());
  }

  @Test
  void logsToDirectoryUnderHome() throws IOException {
    configure("", Optional.of("logs"));
    logger.log(Level.WARNING, "failed", new IOException("boom"));
    // The relative destination logs is resolved under home, and the stack trace follows the
    // message.
    String log = Files.readString(new File(home, "logs/IxreVex_0.0.log").toPath());
    assertTrue(log.contains(" logsToDirectoryUnderHome failed\njava.io.IOException: boom\n\tat "), log);
    assertEquals("", stdout.toString());
  }

  @Test
  void fallsBackToStdoutWhenParentIsMissing() {
    configure("", Optional.of("missing/logs"));
    logger.warning("shown");
    // The missing parent is not created, so the failure is reported on stderr and records go to
    // stdout instead.
    assertEquals("Unable to create log directory " + new File(home, "missing/logs") + ", falling back to stdout\n",
        stderr.toString());
    assertTrue(stdout.toString().endsWith(" shown\n"), stdout.toString());
    assertFalse(new File(home, "missing").exists());
  }
}
