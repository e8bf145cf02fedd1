package jp.ralralia.vault;

/**
 * Single inject entry point taking the MTCredentialErrorGuidanceActivity to fill.
 */
public interface Hilt_MTCredentialErrorGuidanceActivity_MTCredentialErrorGuidanceActivityInjector {
	  void inject(MTCredentialErrorGuidanceActivity mTCredentialErrorGuidanceActivity);
}
