/*
 * Callback that receives one message string.
 */
package app.security;

public interface MessageListener {
   void onMessage(String message);
}
