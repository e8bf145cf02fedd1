package jp.ralralia.ralralia.view;

/** Fills the injected fields of MTStartupActivity; the activity component implements it. */
public interface MTStartupActivityInjector {
  void injectMTStartupActivity(MTStartupActivity activity);
}
