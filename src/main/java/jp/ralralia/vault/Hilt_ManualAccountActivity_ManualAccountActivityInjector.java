package jp.ralralia.vault;

/**
 * Single inject entry point taking the ManualAccountActivity to fill.
 */
public interface Hilt_ManualAccountActivity_ManualAccountActivityInjector {
	  void inject(ManualAccountActivity manualAccountActivity);
}
