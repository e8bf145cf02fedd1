/*
 * Supplies a Locale through its single method; each implementation decides where that Locale comes
 * from.
 */
package app.resources3;

import java.util.Locale;

public interface LocaleProvider2 {

    Locale getLocale();
}
