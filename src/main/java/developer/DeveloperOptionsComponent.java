package developer;

import jp.ralralia.setting.developer.DeveloperOptionsFragment;

/** Injects the fields of DeveloperOptionsFragment; the app's component implements it. */
public interface DeveloperOptionsComponent {
  void inject(DeveloperOptionsFragment fragment);
}
