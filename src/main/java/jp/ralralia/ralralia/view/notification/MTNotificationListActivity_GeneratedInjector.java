package jp.ralralia.ralralia.view.notification;

/** Injects MTNotificationListActivity, which has no injected fields. */
public interface MTNotificationListActivity_GeneratedInjector {
  void injectMTNotificationListActivity(MTNotificationListActivity instance);
}
