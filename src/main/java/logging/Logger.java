/*
 * Static log calls that each pass a fixed Android priority and the caller's arguments straight to
 * Timber.log, keeping no state of their own. Every name comes in three forms: a format string with
 * arguments, a throwable alone, and a throwable with a format string. Many names share one
 * priority, so callers may use any of them. Only the log name changes priority between its forms.
 */
package logging;

import android.util.Log;
import timber.log.Timber;

/**
 * The app's log calls, over Timber: each name logs at the priority it stands for (the trees that
 * the app plants decide where a line goes). logging.Logger2, logging.AppLogger, app.logging.Logger
 * and app.logging.Logger2 are the same calls under the names their callers import.
 */
public class Logger {
    /**
     * The message form logs at DEBUG, but both throwable forms log at ERROR, so log("x") and
     * log(e) land at different priorities.
     */
    public static void log(String message, Object... args) { Timber.log(Log.DEBUG, message, args); }
    /**
     * A throwable alone is logged with its stack trace and no message.
     */
    public static void log(Throwable t) { Timber.log(Log.ERROR, t); }
    /**
     * With both a throwable and a message, Timber writes the formatted message followed by the
     * throwable's stack trace.
     */
    public static void log(Throwable t, String message, Object... args) { Timber.log(Log.ERROR, t, message, args); }

    /**
     * VERBOSE is the lowest Android priority (2).
     */
    public static void v(String message, Object... args) { Timber.log(Log.VERBOSE, message, args); }
    public static void v(Throwable t) { Timber.log(Log.VERBOSE, t); }
    public static void v(Throwable t, String message, Object... args) { Timber.log(Log.VERBOSE, t, message, args); }

    /**
     * d, debug and logFormatted below are three names for the same DEBUG calls. For example,
     * d("loaded %d rows", 5) reaches Timber at DEBUG; because args is non-empty, Timber formats it
     * to "loaded 5 rows".
     */
    public static void d(String message, Object... args) { Timber.log(Log.DEBUG, message, args); }
    public static void d(Throwable t) { Timber.log(Log.DEBUG, t); }
    public static void d(Throwable t, String message, Object... args) { Timber.log(Log.DEBUG, t, message, args); }

    public static void debug(String message, Object... args) { Timber.log(Log.DEBUG, message, args); }
    public static void debug(Throwable t) { Timber.log(Log.DEBUG, t); }
    public static void debug(Throwable t, String message, Object... args) { Timber.log(Log.DEBUG, t, message, args); }

    /**
     * Behaves the same as d at DEBUG, since the formatting is done by Timber, as for every call
     * here.
     */
    public static void logFormatted(String message, Object... args) { Timber.log(Log.DEBUG, message, args); }
    public static void logFormatted(Throwable t) { Timber.log(Log.DEBUG, t); }
    public static void logFormatted(Throwable t, String message, Object... args) { Timber.log(Log.DEBUG, t, message, args); }

    /**
     * i and info below are the same INFO calls.
     */
    public static void i(String message, Object... args) { Timber.log(Log.INFO, message, args); }
    public static void i(Throwable t) { Timber.log(Log.INFO, t); }
    public static void i(Throwable t, String message, Object... args) { Timber.log(Log.INFO, t, message, args); }

    public static void info(String message, Object... args) { Timber.log(Log.INFO, message, args); }
    public static void info(Throwable t) { Timber.log(Log.INFO, t); }
    public static void info(Throwable t, String message, Object... args) { Timber.log(Log.INFO, t, message, args); }

    /**
     * w and the five names below it (warn, logWarning, logWarningWithCause, warnWithCause and
     * warnFormatted) all log at WARN with identical forms.
     */
    public static void w(String message, Object... args) { Timber.log(Log.WARN, message, args); }
    public static void w(Throwable t) { Timber.log(Log.WARN, t); }
    public static void w(Throwable t, String message, Object... args) { Timber.log(Log.WARN, t, message, args); }

    public static void warn(String message, Object... args) { Timber.log(Log.WARN, message, args); }
    public static void warn(Throwable t) { Timber.log(Log.WARN, t); }
    public static void warn(Throwable t, String message, Object... args) { Timber.log(Log.WARN, t, message, args); }

    public static void logWarning(String message, Object... args) { Timber.log(Log.WARN, message, args); }
    public static void logWarning(Throwable t) { Timber.log(Log.WARN, t); }
    public static void logWarning(Throwable t, String message, Object... args) { Timber.log(Log.WARN, t, message, args); }

    /**
     * This message-only form carries no throwable, so only the formatted text is logged.
     */
    public static void logWarningWithCause(String message, Object... args) { Timber.log(Log.WARN, message, args); }
    public static void logWarningWithCause(Throwable t) { Timber.log(Log.WARN, t); }
    public static void logWarningWithCause(Throwable t, String message, Object... args) { Timber.log(Log.WARN, t, message, args); }

    public static void warnWithCause(String message, Object... args) { Timber.log(Log.WARN, message, args); }
    public static void warnWithCause(Throwable t) { Timber.log(Log.WARN, t); }
    public static void warnWithCause(Throwable t, String message, Object... args) { Timber.log(Log.WARN, t, message, args); }

    public static void warnFormatted(String message, Object... args) { Timber.log(Log.WARN, message, args); }
    public static void warnFormatted(Throwable t) { Timber.log(Log.WARN, t); }
    public static void warnFormatted(Throwable t, String message, Object... args) { Timber.log(Log.WARN, t, message, args); }

    /**
     * e and the six names that follow it, through report, all log at ERROR with identical forms.
     */
    public static void e(String message, Object... args) { Timber.log(Log.ERROR, message, args); }
    public static void e(Throwable t) { Timber.log(Log.ERROR, t); }
    public static void e(Throwable t, String message, Object... args) { Timber.log(Log.ERROR, t, message, args); }

    public static void error(String message, Object... args) { Timber.log(Log.ERROR, message, args); }
    public static void error(Throwable t) { Timber.log(Log.ERROR, t); }
    public static void error(Throwable t, String message, Object... args) { Timber.log(Log.ERROR, t, message, args); }

    public static void logError(String message, Object... args) { Timber.log(Log.ERROR, message, args); }
    public static void logError(Throwable t) { Timber.log(Log.ERROR, t); }
    public static void logError(Throwable t, String message, Object... args) { Timber.log(Log.ERROR, t, message, args); }

    public static void logException(String message, Object... args) { Timber.log(Log.ERROR, message, args); }
    public static void logException(Throwable t) { Timber.log(Log.ERROR, t); }
    public static void logException(Throwable t, String message, Object... args) { Timber.log(Log.ERROR, t, message, args); }

    public static void logUnexpected(String message, Object... args) { Timber.log(Log.ERROR, message, args); }
    public static void logUnexpected(Throwable t) { Timber.log(Log.ERROR, t); }
    public static void logUnexpected(Throwable t, String message, Object... args) { Timber.log(Log.ERROR, t, message, args); }

    public static void logFailure(String message, Object... args) { Timber.log(Log.ERROR, message, args); }
    public static void logFailure(Throwable t) { Timber.log(Log.ERROR, t); }
    public static void logFailure(Throwable t, String message, Object... args) { Timber.log(Log.ERROR, t, message, args); }

    public static void report(String message, Object... args) { Timber.log(Log.ERROR, message, args); }
    public static void report(Throwable t) { Timber.log(Log.ERROR, t); }
    public static void report(Throwable t, String message, Object... args) { Timber.log(Log.ERROR, t, message, args); }

    /**
     * critical is the only name that uses ASSERT, Android's highest priority (7), above ERROR.
     */
    public static void critical(String message, Object... args) { Timber.log(Log.ASSERT, message, args); }
    public static void critical(Throwable t) { Timber.log(Log.ASSERT, t); }
    public static void critical(Throwable t, String message, Object... args) { Timber.log(Log.ASSERT, t, message, args); }
}
