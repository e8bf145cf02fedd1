/*
 * Callbacks a settings screen implements to toggle loading, render a LogoutType or a message, and
 * expose a Disposable.
 */
package app.settings;

import app.security.LogoutType;

import io.reactivex.disposables.Disposable;

/** Settings view. */
public interface SettingsView {
  void showLoading();

  void showItems(LogoutType data);

  void hideLoading();

  void showMessage(String message);

  Disposable getPresenter();
}
