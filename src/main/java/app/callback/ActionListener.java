package app.callback;

/**
 * Callback interface with three methods that take no arguments and return nothing.
 */
public interface ActionListener {

    void onOpen();

    void onClose();

    void onReset();

}
