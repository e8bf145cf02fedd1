package app.settings;

import androidx.annotation.NonNull;

import jp.ralralia.network.client.RalraliaApi;
import jp.ralralia.setting.MTChangePasswordActivity;

/**
 * Change password activity injection with dependency injection.
 */
public abstract class ChangePasswordInjection {

  /**
   * Injects the API client into the activity.
   *
   * @param activity activity instance
   * @param api      API client
   */
  public static void setApi(@NonNull MTChangePasswordActivity activity, @NonNull RalraliaApi api) {
    // Overwrites any earlier api value; the activity field must be visible from this package.
    activity.api = api;
  }
}
