package zalsara;

import jp.ralralia.setting.zalsara.GuestCountDialogFragment;

/** Injects the fields of GuestCountDialogFragment; the app's component implements it. */
public interface ZalsaRaPickerComponent {
  void injectGuestCountDialogFragment(GuestCountDialogFragment fragment);
}
