package app.settings;

import androidx.annotation.NonNull;

import jp.ralralia.setting.MTChangePasswordActivity;

/** Creating instances. */
public interface ChangePasswordInjector {
  /** Injection entry point. */
  void injectActivity(@NonNull MTChangePasswordActivity changePasswordActivity);
}
