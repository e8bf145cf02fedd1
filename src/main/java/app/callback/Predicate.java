package app.callback;

/**
 * Single-method interface that takes no arguments and returns a boolean.
 */
public interface Predicate {
    boolean isEnabled();
}
