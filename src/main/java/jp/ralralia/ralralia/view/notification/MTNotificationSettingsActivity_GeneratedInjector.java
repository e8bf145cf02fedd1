/*
 * The activity component implements it; BaseNotificationSettingsActivity casts its component to
 * this type in inject.
 */
package jp.ralralia.ralralia.view.notification;

/** Fills MTNotificationSettingsActivity's router and featureAccessValidator. */
public interface MTNotificationSettingsActivity_GeneratedInjector {
  void injectMTNotificationSettingsActivity(MTNotificationSettingsActivity instance);
}
