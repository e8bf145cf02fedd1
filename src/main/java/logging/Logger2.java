package logging;

import timber.log.Timber;

/** The log calls of {@link Logger} under the name some callers import; {@code logger} is Timber itself. */
public final class Logger2 extends Logger {
    public static final Timber.Forest logger = Timber.Forest;
}
