/*
 * Contract for asking whether a user is currently signed in.
 */
package app.security;

public interface LoginChecker {
   boolean isLoggedIn();
}
