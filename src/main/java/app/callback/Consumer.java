package app.callback;

/**
 * Callback that takes one String and returns nothing.
 */
public interface Consumer {
    void accept(String value);
}
