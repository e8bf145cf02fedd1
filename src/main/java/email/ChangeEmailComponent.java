package email;

import jp.ralralia.setting.email.ChangeEmailFragment;

/** Injects the fields of ChangeEmailFragment; the app's component implements it. */
public interface ChangeEmailComponent {
  void injectChangeEmailFragment(ChangeEmailFragment fragment);
}
