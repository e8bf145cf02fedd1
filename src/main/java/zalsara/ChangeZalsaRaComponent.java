package zalsara;

import jp.ralralia.setting.zalsara.ChangeZalsaRaFragment;

/** Injects the spending period screen (BaseChangeZalsaRaFragment). */
public interface ChangeZalsaRaComponent {
  void injectChangeZalsaRaFragment(ChangeZalsaRaFragment fragment);
}
