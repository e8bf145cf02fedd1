/*
 * build hands a fresh e_2 to the subclass's configure, then returns that object's d field.
 */
package app.core.base;

import S9.f_2;
import V9.c_2;
import Y9.d_2;
import na.e_2;

public abstract class ActionBase extends f_2 {

    public abstract void configure(d_2 consumer);

    public final c_2 build() {
        e_2 collector = new e_2();

        configure(collector);

        return collector.d;
    }
}
