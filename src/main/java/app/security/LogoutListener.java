/*
 * Callback told which kind of logout took place.
 */
package app.security;

public interface LogoutListener {
   void onLogout(LogoutType type);
}
