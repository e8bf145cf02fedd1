/*
 * InjectableHiltFragment casts its component to this type to inject an ExistingClaimFragment.
 */
package app.claim.create;

public interface FragmentInjector {
  void inject(ExistingClaimFragment fragment);
}
