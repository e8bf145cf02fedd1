package app.injection.fragment;

import androidx.annotation.NonNull;

/**
 * Implemented by whatever H() returns; InjectableFragment casts to it.
 */
public interface FragmentInjector {

  /** Injects members into the fragment. */
  void injectFragment(@NonNull ReviewMatchedExpensesFragment reviewMatchedExpensesFragment);
}
