package zalsara;

import jp.ralralia.setting.zalsara.StartOfWeekDialogFragment;

/** Injects the fields of StartOfWeekDialogFragment; the app's component implements it. */
public interface ZalsaRaSheetComponent {
  void injectStartOfWeekDialogFragment(StartOfWeekDialogFragment fragment);
}
