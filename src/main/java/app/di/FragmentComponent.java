package app.di;

/**
 * Abstract. A concrete subclass must implement all three listed interfaces.
 */
public abstract class FragmentComponent implements
    v9.f_2,
    z9.c_2.d_2,
    D9.a_2 {
}
