package app.logging;

import timber.log.Timber;

/** The log calls of {@link logging.Logger}, with the planting of trees (Timber's). */
public final class Logger2 extends logging.Logger {
    public static void plant(Timber.Tree tree) { Timber.plant(tree); }

    /** A tree that receives every log line. */
    public abstract static class LogTree extends Timber.Tree {
    }
}
