package jp.ralralia.ralralia.view.notification;

/** Injects NotificationMatchedReceiptActivity, which has no injected fields. */
public interface NotificationMatchedReceiptActivity_GeneratedInjector {
  void injectNotificationMatchedReceiptActivity(NotificationMatchedReceiptActivity instance);
}
