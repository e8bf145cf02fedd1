package onboarding;

import jp.ralralia.onboarding.NotificationPermissionFragment;

/** Injects the fields of NotificationPermissionFragment; the app's component implements it. */
public interface NotificationPermissionFragment_GeneratedInjector {
  void injectNotificationPermissionFragment(NotificationPermissionFragment instance);
}
