package app.query;

import Te.g_2;

import io.realm.O_2;
import io.realm.j0_2;
import io.realm.n_2;

/**
 * Declares two query methods; each takes two arguments and returns g_2.
 */
public interface QueryProvider {
    g_2 queryFirst(n_2 result, j0_2 profile);
    g_2 queryAll(O_2 configuration, j0_2 profile);
}
