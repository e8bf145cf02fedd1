package app.settings;

import androidx.annotation.NonNull;

import jp.ralralia.setting.AccountSettingsActivity;

/** Creating instances. */
public interface AccountSettingsInjector {

  /** Injection entry point. */
  void injectActivity(@NonNull AccountSettingsActivity activity);
}
