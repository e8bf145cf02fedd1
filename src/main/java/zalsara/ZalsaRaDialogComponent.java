package zalsara;

import jp.ralralia.setting.zalsara.ZalsaRaDialogFragment;

/** Injects the fields of ZalsaRaDialogFragment; the app's component implements it. */
public interface ZalsaRaDialogComponent {
  void injectZalsaRaDialogFragment(ZalsaRaDialogFragment fragment);
}
