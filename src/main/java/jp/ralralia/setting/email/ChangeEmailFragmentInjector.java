package jp.ralralia.setting.email;

public abstract class ChangeEmailFragmentInjector {
  public static void injectViewModelFactory(ChangeEmailFragment fragment,
      ChangeEmailViewModel.Factory viewModelFactory) {
    // This writes the field directly, so the field must stay non-private. No null check is made.
    fragment.viewModelFactory = viewModelFactory;
  }
}
