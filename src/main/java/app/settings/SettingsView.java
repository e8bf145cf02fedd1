package app.settings;

import app.security.LogoutType;

import ta.b_2;

/** Settings view. */
public interface SettingsView {
  /**
   * Loading state is toggled by separate show and hide calls.
   */
  void showLoading();

  void showItems(LogoutType data);

  void hideLoading();

  void showMessage(String message);

  b_2 getPresenter();
}
