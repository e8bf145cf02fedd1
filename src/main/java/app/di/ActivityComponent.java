package app.di;

/**
 * Abstract. A concrete subclass must implement every method of the four listed interfaces.
 */
public abstract class ActivityComponent implements
    v9.b_2,
    A9.a_2.a_3,
    A9.b_2.d_2,
    D9.a_2 {
}
