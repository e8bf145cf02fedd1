package app.callback;

import sa.b_2;

/**
 * Three lookups returning b_2: by name, by key, or with no filter.
 */
public interface Resolver {
    b_2 findByName(String value);
    b_2 findByKey(String key);
    b_2 findAll();
}
