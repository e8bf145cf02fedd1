package app.claim.create;

/** Injects the fields of CreateClaimFragment (through ComponentFieldSetters); the app's fragment component implements it. */
public interface CreateClaimFragmentInjector {
  void inject(CreateClaimFragment instance);
}
