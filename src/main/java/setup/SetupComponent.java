package setup;

import jp.ralralia.ralralia.view.setup.MTEnterPasscodeActivity;

/** Injects the fields of the lock screen; the app's component implements it. */
public interface SetupComponent {
  void inject(MTEnterPasscodeActivity activity);
}
