package logging;

/** The log calls of {@link Logger} under the name some callers import. */
public final class AppLogger extends Logger {
}
