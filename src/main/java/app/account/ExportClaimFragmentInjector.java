package app.account;

/** Injects the fields of ExportClaimFragment; the app's component implements it. */
public interface ExportClaimFragmentInjector {
  void inject(ExportClaimFragment instance);
}
