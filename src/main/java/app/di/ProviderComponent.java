package app.di;

/**
 * Abstract. A concrete subclass must implement both listed interfaces.
 */
public abstract class ProviderComponent implements
    v9.g_2,
    D9.a_2 {
}
