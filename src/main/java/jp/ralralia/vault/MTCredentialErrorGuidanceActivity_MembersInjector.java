/*
 * Static helpers that each store one dependency directly into a field of the given activity; the
 * error reporter parameter is written to the router field.
 */
package jp.ralralia.vault;

public abstract class MTCredentialErrorGuidanceActivity_MembersInjector {
  public static void injectErrorReporter(MTCredentialErrorGuidanceActivity instance,
      app.config2.NavigationIntentFactory errorReporter) {
    instance.router = errorReporter;
  }

  public static void injectViewModelFactory(MTCredentialErrorGuidanceActivity instance,
      CredentialErrorGuidanceViewModel.CredentialViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
