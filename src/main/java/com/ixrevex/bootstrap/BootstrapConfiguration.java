package com.ixrevex.bootstrap;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import java.io.File;

/**
 * What {@link BootstrapLogging#configureBootstrapLogging} reads.
 */
public final class BootstrapConfiguration {
  private final File homeDirectoryPath;
  private final Optional<ImmutableMap<String, BootstrapLogLevel>> logLevel;
  private final Optional<String> logDestination;

  /**
   * @param homeDirectoryPath the directory that a relative log destination is resolved against
   * @param logLevel levels by marker, as {@link BootstrapLogMarkerLevelMap#valueOf} returns them
   * @param logDestination "-" or absent for stdout, else a log directory
   */
  public BootstrapConfiguration(final File homeDirectoryPath,
      final Optional<ImmutableMap<String, BootstrapLogLevel>> logLevel, final Optional<String> logDestination) {
    this.homeDirectoryPath = homeDirectoryPath;
    this.logLevel = logLevel;
    this.logDestination = logDestination;
  }

  public File getHomeDirectoryPath() {
    return homeDirectoryPath;
  }

  public Optional<ImmutableMap<String, BootstrapLogLevel>> getLogLevel() {
    return logLevel;
  }

  public Optional<String> getLogDestination() {
    return logDestination;
  }
}
