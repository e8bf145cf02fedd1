/*
 * Abstract type that adds the widget injector to two other interfaces; a concrete subclass
 * implements all of them.
 */
package app.di;

import app.widget.WidgetInjector;

public abstract class ServiceComponent implements
    v9.d_2,
    D9.a_2,
    WidgetInjector {
}
