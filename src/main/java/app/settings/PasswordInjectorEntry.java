/*
 * Declares a single argument-free method, injectPassword, that returns nothing.
 */
package app.settings;

public interface PasswordInjectorEntry {

  void injectPassword();
}
