package app.serialization;

/**
 * Empty abstract base class.
 */
public abstract class PlaceholderBase {

}
