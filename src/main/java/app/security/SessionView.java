/*
 * View contract for setting enabled state and reporting whether it is ready or busy.
 */
package app.security;

public interface SessionView {
   void setEnabled(boolean enabled);

   boolean isReady();

   boolean isBusy();
}
