/*
 * Declares one method through which a component injects a NotificationListFragment instance.
 */
package notification;

/** Fills NotificationListFragment's router. */
public interface NotificationListFragment_GeneratedInjector {
  void injectNotificationListFragment(NotificationListFragment instance);
}
