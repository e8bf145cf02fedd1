/*
 * Declares the single entry point that fills dependencies on an MTCredentialErrorGuidanceActivity.
 */
package jp.ralralia.vault;

public interface MTCredentialErrorGuidanceActivityInjector {
	  void inject(MTCredentialErrorGuidanceActivity mTCredentialErrorGuidanceActivity);
}
