import com.google.common.base.Optional;
import com.ixrevex.bootstrap.BootstrapConfiguration;
import com.ixrevex.bootstrap.BootstrapLogLevel;
import com.ixrevex.bootstrap.BootstrapLogMarkerLevelMap;
import com.ixrevex.bootstrap.BootstrapLogging;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Plays the library's caller. Arguments: the marker map text, the default level text ("" means WARN) and an optional
 * destination ("-" or absent for stdout, else a log directory under the current directory).
 */
public final class BootstrapLoggingExample {
  public static void main(final String[] args) {
    BootstrapLogLevel defaultLevel = BootstrapLogLevel.valueOfV7(args[1]);
    BootstrapLogging.configureBootstrapLogging(new BootstrapConfiguration(new File(System.getProperty("user.dir")),
        Optional.of(BootstrapLogMarkerLevelMap.valueOf(args[0], defaultLevel)),
        args.length > 2 ? Optional.of(args[2]) : Optional.<String>absent()));
    Logger logger = Logger.getLogger(BootstrapLoggingExample.class.getName());
    logger.severe("a SEVERE record");
    logger.warning("a WARNING record");
    logger.info("an INFO record");
    logger.fine("a FINE record");
    logger.finest("a FINEST record");
    logger.log(Level.WARNING, "a WARNING record with an exception", new IllegalStateException("example failure"));
  }
}
