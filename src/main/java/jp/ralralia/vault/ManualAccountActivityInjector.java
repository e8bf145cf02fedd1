/*
 * Declares the single entry point that fills dependencies on a ManualAccountActivity.
 */
package jp.ralralia.vault;

public interface ManualAccountActivityInjector {
	  void inject(ManualAccountActivity manualAccountActivity);
}
