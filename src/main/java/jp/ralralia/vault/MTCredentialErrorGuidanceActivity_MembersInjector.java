package jp.ralralia.vault;

/**
 * Each method stores one given value into a field of the instance, without checks.
 */
public abstract class MTCredentialErrorGuidanceActivity_MembersInjector {
  public static void injectErrorReporter(MTCredentialErrorGuidanceActivity instance,
      Pb.p_2 errorReporter) {
    instance.router = errorReporter;
  }

  public static void injectViewModelFactory(MTCredentialErrorGuidanceActivity instance,
      CredentialViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
