package app.settings;

import androidx.annotation.NonNull;

import jp.ralralia.setting.AccountSettingsFragment;

/**
 * Field injection entry point; the fragment argument must not be null.
 */
public interface AccountSettingsFragmentInjector {

  /**
   * Fragment injection point.
   * Performs field-based dependency injection.
   */
  void injectFragment(@NonNull AccountSettingsFragment fragment);
}
