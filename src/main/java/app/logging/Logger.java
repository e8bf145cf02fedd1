package app.logging;

/** The log calls of {@link logging.Logger} under the name some callers import. */
public final class Logger extends logging.Logger {
}
